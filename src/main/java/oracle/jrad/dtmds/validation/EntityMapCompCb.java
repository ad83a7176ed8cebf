/*
 * Validation callback for an entityMap. When its parent's local name starts with "attachment" and
 * showAll is set to anything other than "true", it looks for a categoryMappings child that holds
 * at least one categoryMap. Each categoryMap must then have a categoryName. The entityId check
 * runs last, so its error is added after any category errors.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class EntityMapCompCb extends DefaultComponentCallback implements MDSConstants
{
  /* This is a simple implementation of EntityMapCompCb
     The entityMap requires to have an entityId */
  public EntityMapCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
    // An entityId is required in every case; attachment entity maps that
    // don't show all categories also need category maps.
    MDSUIComponent parentUIComponent = component.getParentUIComponent();
    if (parentUIComponent != null &&
    parentUIComponent.getLocalName().startsWith ("attachment"))
    {
      String showAllPropertyValue = component.getPropertyValue("showAll");
      // A missing showAll counts as showing everything. Only an explicit value other than "true",
      // such as "false", triggers the category checks.
      if (!(showAllPropertyValue == null ||
            showAllPropertyValue.equals("true")))
      {
        NodeList categoryMappings = component.getChildrenByTagName("categoryMappings","http://xmlns.oracle.com/oa");
        if (categoryMappings == null ||
            categoryMappings.getLength()<1 )
        {
          // A missing categoryMappings and one with no categoryMap produce the same
          // NO_CATEGORY_MAP message. It is built from the names of the entity map and its parent,
          // and unlike the other callbacks it passes no resource bundle.
          exception = new MDSException (exception, "NO_CATEGORY_MAP",
            component.getName(), parentUIComponent.getName(), null);
        }
        else
        {
          // Only the first categoryMappings element is inspected; every categoryMap inside it is
          // checked.
          MDSComponent categoryMappingsElement =
            (MDSComponent)categoryMappings.item(0);
          NodeList categoryMap = categoryMappingsElement.getChildrenByTagName("categoryMap","http://xmlns.oracle.com/oa");
          if (categoryMap == null ||
            categoryMap.getLength()<1 )
          {
          exception = new MDSException (exception, "NO_CATEGORY_MAP",
            component.getName(), parentUIComponent.getName(), null);
          }
          else
          for (int i = 0; i< categoryMap.getLength(); i++)
          {
            MDSComponent categoryMapElement = (MDSComponent)categoryMap.item(i);
            exception = categoryMapElement.validateRequiredProperty(
              "categoryName", exception);
          }
        }
      }
    }
    return component.validateRequiredProperty("entityId",exception);
  }

}
