/*
 * Limits the allowed values to none and fireAction, each used as both the value and its label.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

public class FireActionPropMetadata
    extends PartialActionPropMetadata {
    @Override
    public PropertyValueMap getAllowedValueList()
    {
        String[] values =
        {
            "none", 
            "fireAction"
        };
        return new PropertyValueMap( values, values );
    }
}
