/*
 * Validates a list of values. amDefName is required depending on the parent UI component's type,
 * and a warning is added when no table element appears anywhere beneath the component.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class ListOfValuesCompCb extends DefaultComponentCallback
                                implements MDSConstants 
{
  public ListOfValuesCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  {     
    MDSUIComponent parent = component.getParentUIComponent();

    //amDefName is required unless the parent UI component is of type 4
    if(parent == null || parent.getType() != 4)
      e = component.validateRequiredProperty("amDefName", e);
    
    // getElementsByTagName searches all descendants, so a deeply nested table still satisfies
    // this; the warning names the component and the expected table element.
    if(component.getElementsByTagName("table").getLength() == 0) {
      e = new MDSException(e, "WARNING_NO_TABLE_CHILDREN", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                         new Object[]{MDSMetadataManager.getFullName(component),
                                         "table"});
    }
    return e;
  }
}
