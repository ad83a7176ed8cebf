/*
 * Metadata for the unvalidated property, placed in the functional group and ordered at 9000, far
 * after the other metadata classes here.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyDef;

public class UnvalidatedPropMetadata extends ClientActionPropMetadata {

    public UnvalidatedPropMetadata() {
        // Like the event and formSubmitted properties, this one is bound to firePartialAction in
        // the UIX ui namespace.
        super("http://xmlns.oracle.com/uix/ui", "firePartialAction", "unvalidated");
    }

    public String getDisplayName() {
        return BaseMetadataManager.getResourceString("unvalidated");
    }

    public String getPropertyName() {
        return "unvalidated";
    }

    public String getGroupName() {
        // The group label comes from the resource bundle under the key functional.
        return BaseMetadataManager.getResourceString("functional");
    }
    
    public String getDescription() {
        // The description text goes through PropertyDef.formatDescription with the property name
        // and the isTranslatable flag, rather than being returned raw as in the other metadata
        // classes.
        return PropertyDef.formatDescription(BaseMetadataManager.getResourceString("UNVALIDATED_DESC"), "unvalidated", isTranslatable());
    }
    
    public int getDisplayOrder() {
        // 9000 is far above the 10 and 30 used by the other metadata classes here.
        return 9000;
    }
}
