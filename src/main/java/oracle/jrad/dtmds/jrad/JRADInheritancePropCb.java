/*
 * Handles the inheritance properties (such as "extends") of a design-time component. preSet
 * resolves the referenced object through the document's metadata manager, copies its regionStyle
 * or itemStyle onto this object, and for "extends" clears the extending component's children; it
 * always ends by moving the document reference from the old value to the new one. isValid rejects
 * inherited list-of-values styles and re-checks the inherited style with the region or item style
 * callback. shouldDefaultProperty turns off defaulting in one containment case.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSInheritancePropCb;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

/**
 * The JRAD-specific sub-class of the MDSInheritancePropCb class.
 * See MDSInheritancePropCb for API description.
 */

public class JRADInheritancePropCb extends MDSInheritancePropCb
{
  public boolean preSet(BaseObject baseobject, String propertyName, String newValue) throws MDSException
  {
    // Read before the base preSet runs so the old reference can be removed from the document at
    // the end.
    String oldValue = baseobject.getPropertyValue(propertyName);
    super.preSet(baseobject, propertyName, newValue);
    MDSDocument mdsdocument = baseobject.getParentDocument();
    // An empty or null value has no object to resolve, so only the references are swapped;
    // addReference receives the value exactly as given.
    if(newValue == null || newValue.equals("")){
      mdsdocument.removeReference(oldValue);
      mdsdocument.addReference(newValue);
      return true;
    }
    // retrieve the inherited object
    MDSMetadataManager mdsmetadatamanager = (MDSMetadataManager)mdsdocument.getMetadataManager();
    // A null result skips the style copy and child removal; the references are still updated
    // below.
    MDSUIComponent inheritedObject = mdsmetadatamanager.findOrLoadObject(mdsdocument, newValue, null);
    if(inheritedObject != null){
      String name = baseobject.getName();
      MDSUIComponent parentUIComponent = ((MDSUIComponent)baseobject).getParentUIComponent();
      // Type 3 objects take the regionStyle and type 4 objects take the itemStyle
      // (JRADItem.getType returns 4); other types copy nothing.
      if(baseobject.getType() == 3 && inheritedObject.hasProperty("regionStyle")){
        // copy the regionStyle from the inherited object to the current object
        baseobject.setPropertyValue("regionStyle", inheritedObject.getPropertyValue("regionStyle"));
      } else if(baseobject.getType() == 4 && inheritedObject.hasProperty("itemStyle")){
        // copy the itemStyle from the inherited object to the current object
        baseobject.setPropertyValue("itemStyle", inheritedObject.getPropertyValue("itemStyle"));
      }
      // The extending component is looked up again by name, at the document's top level when there
      // is no parent UI component, otherwise among the parent's children.
      if(propertyName.equals("extends")){
        MDSUIComponent extendingComponent;
        if(parentUIComponent == null){
          // This is the top-level component of the document.
          extendingComponent = mdsdocument.getUIComponent(name, true);
        } else {
          // Get the component among the children of its parent.
          extendingComponent = parentUIComponent.getChildUIComponent(name, true);
        }
        // Drops this component's own children once it extends another object.
        extendingComponent.removeChildComponents();
      }
    }
    mdsdocument.removeReference(oldValue);
    mdsdocument.addReference(newValue);
    return true;
  }
  
  public void isValid(BaseObject baseobject, String propertyName, String propertyValue, boolean show) throws MDSException
  {
    super.isValid(baseobject, propertyName, propertyValue, show);
    // Empty or null values pass after the base checks, since nothing is inherited.
    if(propertyValue == null || propertyValue.equals(""))
      return;
    MDSDocument mdsdocument = baseobject.getParentDocument();
    MDSMetadataManager mdsmetadatamanager = (MDSMetadataManager)mdsdocument.getMetadataManager();
    MDSUIComponent inheritedObject = mdsmetadatamanager.findOrLoadObject(mdsdocument, propertyValue, null);
    // The style checks apply only to "extends" and only when the target can be found or loaded.
    if(propertyName.equals("extends") && inheritedObject != null){
      int type = baseobject.getType();
      if(type == 3 && inheritedObject.hasProperty("regionStyle")){
        String regionStyle = inheritedObject.getPropertyValue("regionStyle");
        if(regionStyle.equals("listOfValues")){
          // verify the new style of the inherited object
          throw new MDSException(null, "ERROR_EXTEND_REGION_TYPE", regionStyle, null, null);
        }
        JRADRegionStylePropCb jradregionstylepropcb = new JRADRegionStylePropCb();
        String displayStyleName = mdsmetadatamanager.getDisplayStyleName(inheritedObject.getNamespaceURI(), inheritedObject.getLocalName(), "regionStyle", regionStyle);
        try{
          // Validates the inherited style as if it were being set on this object, so containment
          // rules of the current parent apply; a failure is rethrown as ERROR_INHERITED_STYLE
          // carrying the style's display name and the extends value, with the original error as
          // cause.
          jradregionstylepropcb.isValid(baseobject, "regionStyle", regionStyle, true);
        } catch(MDSException styleError){
          throw new MDSException(styleError, "ERROR_INHERITED_STYLE", displayStyleName, propertyValue, null);
        }
      }else if(type == 4 && inheritedObject.hasProperty("itemStyle")){
        String itemStyle = inheritedObject.getPropertyValue("itemStyle");
        // The two list-of-values item styles cannot be inherited.
        if(itemStyle.equals("messageLovInput") || itemStyle.equals("messageLovChoice")){
          // verify the new style of the inherited object
          throw new MDSException(null, "ERROR_EXTEND_ITEM_TYPE", itemStyle, null, null);
        }
        JRADItemStylePropCb jradItemstylepropcb = new JRADItemStylePropCb();
        String displayStyleName = mdsmetadatamanager.getDisplayStyleName(inheritedObject.getNamespaceURI(), inheritedObject.getLocalName(), "itemStyle", itemStyle);
        try{
          jradItemstylepropcb.isValid(baseobject, "itemStyle", itemStyle, true);
        } catch(MDSException styleError){
          throw new MDSException(styleError, "ERROR_INHERITED_STYLE", displayStyleName, propertyValue, null);
        }
      }
    }
  }

  protected boolean shouldDefaultProperty(BaseObject baseobject, String propertyName)
  {
    // Returns false only for searchRegion on a messageComponentLayout whose parent is
    // simpleSearchPanel; every other combination is defaulted.
    if(baseobject.getLocalName().equals("messageComponentLayout") && baseobject.getParent() != null && baseobject.getParent().getLocalName().equals("simpleSearchPanel") && propertyName.equals("searchRegion"))
      return false;
    else
      return true;
  }
}
