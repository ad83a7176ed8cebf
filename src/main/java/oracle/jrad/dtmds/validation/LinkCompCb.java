/*
 * Validates a link's destination, text, view binding and child actions, with separate rules for
 * links in a subTabBar. The view binding is viewAttr together with a viewName found through
 * getViewNameValue, which may come from an enclosing advancedTable. Links with indexed children
 * are also checked for a primaryClientAction and for valid link properties. Every error is chained
 * onto the exception passed in.
 */
package oracle.jrad.dtmds.validation;

import java.util.List;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class LinkCompCb extends DefaultComponentCallback implements MDSConstants {


  public LinkCompCb() {
  }

  public MDSException validate(MDSComponent component, MDSException e) {
    String labelProp = component.getPropertyValue("text");
    String viewNameProp = getViewNameValue(component);
    String viewAttrProp = component.getPropertyValue("viewAttr");
    String destination = component.getPropertyValue("destination");
    MDSUIComponent parent = component.getParentUIComponent();
    
    if (!parent.getLocalName().equals("subTabBar")) {

      // Outside a subTabBar, a visible destination must be set unless the link has a
      // primaryClientAction descendant; inside an advancedTable a different message key is used
      // for the same condition.
      if (component.isPropertyVisible("destination") &&
          (destination == null ||
           destination.equals("")) &&
          component.getElementsByTagName("primaryClientAction").getLength() == 0) {
        if (component.isDescendantOf("advancedTable")) {
          e =
            new MDSException(e, "INVALID_REQ_PROP_IN_PAGE", component.getAttributeDisplayName("destination"),
                                                       MDSMetadataManager.getFullName(component), null);
        } //end if

        else {
          e = new MDSException (e, "EMPTY_DESTINATION",
                                             MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                             component.getAttributeDisplayName("destination"), 
                                                        MDSMetadataManager.getFullName(component), null);
        } //end else
      } //end if

      // Text is required unless viewName and viewAttr both supply the value; for example, a
      // viewName inherited from the table plus a set viewAttr makes text optional.
      if ((viewNameProp == null || viewNameProp.equals("")) || (viewAttrProp == null ||
          viewAttrProp.equals(""))) {
        e = component.validateRequiredProperty("text", e);
      } //end if
    }
    //If in a subtabBar, then...
    else {

      // In a subTabBar, a destination is reported as ignored rather than required.
      if (destination != null
          && !destination.equals("")) {
        e = new MDSException(e, "IGNORE_DESTINATION",
                                           MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                           component.getAttributeDisplayName("destination"),
                                           MDSMetadataManager.getFullName(component), null);
      }      
      // Same text rule as outside a subTabBar, but reported with the EMPTY_TEXT message instead of
      // the generic required-property check.
      if ((viewNameProp == null || viewNameProp.equals(""))||(viewAttrProp == null ||
                                                       viewAttrProp.equals(""))) {
        if (labelProp == null ||
            labelProp.equals("")) {
          e =
            new MDSException(e, "EMPTY_TEXT", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                             component.getAttributeDisplayName("text"),
                             MDSMetadataManager.getFullName(component), null);
        } //end if
      }      
    } 
    
     
    // A link with no indexed children, a full view binding and a text value is warned that the
    // text has no effect.
    if(((MDSUIComponent)component).getIndexedChildren().size() == 0) {
      if(viewNameProp != null && !viewNameProp.equals("") 
           && viewAttrProp != null && !viewAttrProp.equals("")
           && labelProp != null && !labelProp.equals("")) {
        e = new MDSException(e, "TEXT_VALUE_NOEFFECT",MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                           new Object[]{component.getAttributeDisplayName("text"),
                                                   MDSMetadataManager.getFullName(component),
                                                   component.getAttributeDisplayName("viewName"),
                                                   component.getAttributeDisplayName("viewAttr")});
      }
    } 
    if(((MDSUIComponent)component).getIndexedChildren().size() > 0) {
      if(component.getElementsByTagName("primaryClientAction").getLength() == 0){
        e = new MDSException(e, "SET_ACTIONTYPE_PROPS", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                           component.getAttributeDisplayName("actionType"),
                                           MDSMetadataManager.getFullName(component), null);
      }
      if(!component.getInvalidLinkProperties().isEmpty() || component.getAttributeNode("id") == null) {
        List validPropsList = component.getValidLinkProperties();
        // The full name is inserted at index 0 so it becomes the first message argument, followed
        // by the valid property names.
        validPropsList.add(0, MDSMetadataManager.getFullName(component));
        Object[] validPropsArray = validPropsList.toArray();
        e =
          new MDSException(e, "INVALID_LINK_PROPS", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), validPropsArray);
      } //end if
    } //end if

    return e;
  }
  /**
   * Walks up from the link while viewName is null. After reading each ancestor, it stops if that
   * ancestor is not inside an advancedTable, so outside tables only the immediate parent is
   * consulted. A link under a column with no viewName continues up to the advancedTable's value;
   * reaching the root ends the walk and returns null.
   */
  private static String getViewNameValue(MDSComponent component) {
    //check 'viewName' in ancestor nodes, continuing only while inside an advancedTable
    String vn = component.getPropertyValue("viewName");
    while(vn == null) {
      component = (MDSComponent) component.getParent();
      if(component != null) {
        vn = component.getPropertyValue("viewName");
        if(!component.isDescendantOf("advancedTable")) {
          break;
        }
      } else {
        break;
      }
    }
    return vn;
  }

}
