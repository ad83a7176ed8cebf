/*
 * Requires viewAttr, viewName and contentViewAttributeName on a download component, threading the
 * exception chain through three nested checks.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.exception.MDSException;


public class MessageDownloadCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    // The nested calls run innermost first: viewAttr, then viewName, then
    // contentViewAttributeName.
    mdse = mdsComp.validateRequiredProperty("contentViewAttributeName", 
           mdsComp.validateRequiredProperty("viewName", 
           mdsComp.validateRequiredProperty("viewAttr", mdse)));
    return mdse;
  }
}
