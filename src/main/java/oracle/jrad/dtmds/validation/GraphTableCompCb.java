/*
 * Checks that every data-bound piece of a graph table reads from the same view object.
 * validateGraphTable gathers the items of the table under tabularFormat and every graphData under
 * graphs. It takes the first non-empty viewName among them as the reference and reports each
 * collected item whose viewName differs.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class GraphTableCompCb extends DefaultComponentCallback
                                 implements MDSConstants 
{
  public GraphTableCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  { 
    return validateGraphTable(component, e);
  }
  
  /**
  * Validate if the components viewName properties are equal
  * @param MDSComponent component - The component to check
  * @param MDSException e - currently thrown exceptions.  Add more e's to this object passed in
  * @return MDSException - exception object of errors, if any.
  */
  protected MDSException validateGraphTable(MDSComponent component, MDSException e)
  {    
    String viewName = null;
    ArrayList components = new ArrayList();
    NodeList children = component.getChildElements();
    for(int i=0; i<children.getLength(); i++) {
      MDSComponent child = (MDSComponent)children.item(i);
      String localName = child.getLocalName();
      // A tabularFormat contributes only when its first child element is a table;
      // getAllItems(true) collects that table's items.
      if(localName.equals("tabularFormat") && child.getFirstChildElement() != null) {
        String type = child.getFirstChildElement().getLocalName();
        if(type.equals("table")) {
          components.addAll(((MDSUIComponent)child.getFirstChildElement()).getAllItems(true));
        }
      } else if(localName.equals("graphs")) {
        // Matches graphData at any depth below graphs, following DOM getElementsByTagName.
        NodeList graphDataList = child.getElementsByTagName("graphData");
        for(int j=0; j<graphDataList.getLength(); j++) {
          components.add(graphDataList.item(j));
        }
      }
    }
    if(components.size() > 0) {
      // The loop stops at the first non-empty viewName, so collection order picks the reference:
      // table items come first only when tabularFormat precedes graphs among the children.
      for(int i=0; i<components.size(); i++) {
        MDSComponent comp = (MDSComponent)components.get(i);
        viewName = comp.getPropertyValue("viewName");
        if(viewName != null && !viewName.equals("")) {
          break;
        }
      }
      // If no item has a viewName, nothing is reported. Otherwise every item with a different,
      // empty or missing viewName is flagged; with viewNames ViewA, empty and ViewB, the second
      // and third fail.
      if(viewName != null && !viewName.equals("")) { 
        for(int i=0; i<components.size(); i++) {
          MDSComponent comp = (MDSComponent)components.get(i);
          if(!viewName.equals(comp.getPropertyValue("viewName"))) {
            // The error names the offending item, not the graph table.
            e = new MDSException(e, "INCORRECT_VIEW_NAME", component.getAttributeDisplayName("viewName"), 
                    MDSMetadataManager.getFullName(comp), null);
          }
        }
      }
    }
    return e;
  }
}
