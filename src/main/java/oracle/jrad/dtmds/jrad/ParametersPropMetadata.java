/*
 * Describes the parameters property for editing: its name, its label and description from the
 * resource bundle, the dialog class that edits it, and its place in the display order.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;

/*
This meta data class is for the "parameters" property.
*/
public class ParametersPropMetadata extends ClientActionPropMetadata {

    public ParametersPropMetadata() {
        // The superclass gets no namespace or tag, only the property name.
        super(null, null, "parameters");
    }


    public int getEditorType() {
        return 100;
    }

    public String getEditorClass() {
        return "oracle.jrad.design.ui.jide.dialog.ParametersEditor";
    }

    public String getDisplayName() {
        return BaseMetadataManager.getResourceString("parameters");
    }

    public String getPropertyName() {
        return "parameters";
    }

    public String getDescription() {
        return BaseMetadataManager.getResourceString("PARAMETERS_DESC");
    }

    public int getDisplayOrder() {
        // 30 lies between PartialActionPropMetadata's 10 and UnvalidatedPropMetadata's 9000.
        return 30;
    }
}
