/*
 * Validates a property that names another document. After the superclass checks, a non-empty value
 * must resolve through the metadata manager's findOrLoadObject, otherwise an MDSException with
 * ERROR_DOCNAME_NOTLOADED and the value is thrown. Null or empty values skip this check.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

public class FlexibleContentViewSourceTargetRegionPropCb extends BasePropertyCallback {
    @Override
    public void isValid(BaseObject flexComp, String propName, String propValue, boolean show)
            throws MDSException {

        super.isValid(flexComp, propName, propValue, show);

        if (propValue != null && !propValue.equals("")) {
            MDSDocument document = flexComp.getParentDocument();
            Object referencedDocument =
                ((MDSMetadataManager) document.getMetadataManager()).findOrLoadObject(document, propValue, null,
                                                                               false);

            if (referencedDocument == null) {
                throw new MDSException(null, "ERROR_DOCNAME_NOTLOADED", propValue,
                                       null, null);
            }
        }

    }
}
