/*
 * Requires pickListDispAttr, pickListValAttr, pickListViewName and shortDesc on a list component;
 * each check receives the previous result, so all missing properties are reported together.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.exception.MDSException;

public class ListCompCb extends DefaultComponentCallback
{
  public ListCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e)
  { 
    e = component.validateRequiredProperty("pickListDispAttr", e);
    e = component.validateRequiredProperty("pickListValAttr", e);
    e = component.validateRequiredProperty("pickListViewName", e);
    e = component.validateRequiredProperty("shortDesc", e);

    return e;
  }
}
