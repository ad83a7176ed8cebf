/*
 * Requires pickListDispAttr, pickListValAttr and pickListViewName on a radio group, returning the
 * exception chain after all three checks.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.exception.MDSException;


public class MessageRadioGroupCompCb extends DefaultComponentCallback
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    // The nested calls run innermost first, starting with pickListDispAttr and ending with
    // pickListViewName.
    mdse = mdsComp.validateRequiredProperty("pickListViewName", 
           mdsComp.validateRequiredProperty("pickListValAttr",
           mdsComp.validateRequiredProperty("pickListDispAttr", 
                                            mdse)));
    return mdse;
  }
}
