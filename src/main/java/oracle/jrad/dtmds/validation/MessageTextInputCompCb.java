/*
 * Flags two invalid combinations on a text input whose secret property is "true": a DATE or
 * DATETIME dataType, and a nonempty viewAttr. Each combination adds its own exception carrying the
 * display names and the offending value, so both can be reported for one component.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;


public class MessageTextInputCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    String dataTypeAttr     = mdsComp.getPropertyValue("dataType");
    String viewAttr         = mdsComp.getPropertyValue("viewAttr");
    // The dataType match ignores case, so "date" or "DateTime" trigger it as well, while any other
    // type passes.
    if (mdsComp.getPropertyValue("secret").equals("true") &&
        (dataTypeAttr.equalsIgnoreCase("DATE") ||
         dataTypeAttr.equalsIgnoreCase("DATETIME"))) 
    {
      mdse = new MDSException(mdse, "INVALID_SECRET_DATATYPE_PROPS", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new String[] 
                                {
                                  mdsComp.getAttributeDisplayName("secret"),
                                  MDSMetadataManager.getFullName(mdsComp),
                                  mdsComp.getAttributeDisplayName("dataType"),
                                  dataTypeAttr
                                });
    }                                        
    // Independent of the dataType check. For example, secret "true", dataType "DATE" and viewAttr
    // "Name" add two entries to the chain.
    if (mdsComp.getPropertyValue("secret").equals("true") && 
        viewAttr != null && !viewAttr.equals(""))
    {
      mdse = new MDSException(mdse, "INVALID_SECRET_VIEWATTR_PROPS", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new String[] 
                              {
                                mdsComp.getAttributeDisplayName("secret"),
                                MDSMetadataManager.getFullName(mdsComp),
                                mdsComp.getAttributeDisplayName("viewAttr"),
                                viewAttr
                              });
    }
    return mdse;
  }
}
