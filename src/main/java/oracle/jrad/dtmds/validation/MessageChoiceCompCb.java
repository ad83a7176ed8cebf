/*
 * Requires pickListDispAttr and pickListValAttr on a choice component, returning the exception
 * chain produced by the two checks.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.exception.MDSException;


public class MessageChoiceCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    // The inner pickListDispAttr check runs first, and its result becomes the input to the
    // pickListValAttr check.
    mdse = mdsComp.validateRequiredProperty("pickListValAttr", mdsComp.validateRequiredProperty("pickListDispAttr", 
                                                                                        mdse));
    return mdse;
  }
}
