/*
 * Metadata for the actionType property: a choice among none, fireAction and firePartialAction that
 * defaults to none, with its label and description from the resource bundle.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

/**
 * For the property actionType.
 */

public class PartialActionPropMetadata extends ClientActionPropMetadata {

    public PartialActionPropMetadata() {
        // No namespace or tag is given to the superclass.
        super(null, null, "actionType");
    }
    
    public String getDisplayName() {
        return BaseMetadataManager.getResourceString("actionType");
    }

    public String getPropertyName() {
        return "actionType";
    }

    public String getDescription() {
        return BaseMetadataManager.getResourceString("ACTIONTYPE_DESC");
    }

    public String getDefaultValue() {
        return "none";
    }
    
    public int  getEditorType() {
        return 2;
    }

    public PropertyValueMap getAllowedValueList() {
        // One array serves as both labels and values, so the raw strings are what is shown; the
        // default none is one of them.
        String[] vals = new String[] {"none", "fireAction", "firePartialAction"};
        return new PropertyValueMap(vals, vals);
    }
    public int getDisplayOrder() {
        // 10 is the lowest display order of the three metadata classes here.
        return 10;
    }
}
