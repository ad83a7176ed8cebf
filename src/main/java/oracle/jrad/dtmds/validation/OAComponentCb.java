/*
 * Requires viewName on attachmentImage and attachmentTable components. Any other tag passes
 * through with the exception chain unchanged.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.exception.MDSException;


public class OAComponentCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    String tagName = mdsComp.getLocalName();
    // Tags are compared exactly by local name, and both branches apply the same viewName check.
    if (tagName.equals("attachmentImage"))
    {
      mdse = mdsComp.validateRequiredProperty("viewName", mdse);
    }
    else if (tagName.equals("attachmentTable"))
    {
      mdse = mdsComp.validateRequiredProperty("viewName", mdse);
    }
    return mdse;
  }
}
