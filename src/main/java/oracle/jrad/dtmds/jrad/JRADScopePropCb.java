/*
 * Offers two scope choices: the value . labelled with the component's owning package, and /
 * labelled as public, with both label texts taken from the OAResources bundle.
 */
package oracle.jrad.dtmds.jrad;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.util.ReferenceUtils;

public class JRADScopePropCb extends BasePropertyCallback {

    public PropertyValueMap getAllowedValueList(BaseObject baseobject, String propName) {

        MDSMetadataManager metaManager = (MDSMetadataManager)baseobject.getParentDocument().getMetadataManager();

        // Values and labels pair by index: . with the current-package label, / with the
        // public-package label.
        String[] scopeValues = new String[] {".", "/"};

        ResourceBundle aResourceBundle = (ResourceBundle) MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources");

        // The owning package is derived from the component's full name and inserted into the
        // SCOPE_CURR_PACKAGE pattern through MessageFormat.
        String currentPackage = ReferenceUtils.getOwningPackage(MDSMetadataManager.getFullName((MDSComponent)baseobject));
        String currentPackageLabel = MessageFormat.format(aResourceBundle.getString("SCOPE_CURR_PACKAGE"),
                                                                        currentPackage);
        String[] scopeLabels = new String[] {currentPackageLabel, aResourceBundle.getString("SCOPE_PUBLIC_PACKAGE")};
        return new PropertyValueMap(scopeLabels, scopeValues, false);
    }
}
