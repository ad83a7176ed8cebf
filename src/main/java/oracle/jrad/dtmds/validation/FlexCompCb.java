/*
 * Validation callback for a flex component. It requires viewName, flexName and
 * flexFieldAppShortName, passing the exception through each check so every missing property is
 * added to the chain in that order.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.exception.MDSException;

public class FlexCompCb extends DefaultComponentCallback implements MDSConstants
{
  public FlexCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
     exception = component.validateRequiredProperty("viewName",exception);
     exception = component.validateRequiredProperty("flexName",exception);
     exception = component.validateRequiredProperty("flexFieldAppShortName",exception);
    return exception;
  }
}
