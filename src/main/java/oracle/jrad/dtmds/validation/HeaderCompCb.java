/*
 * Restricts which children are accepted for a component that sits directly inside the header of a
 * search panel. isValidChild returns true or false for the two panel kinds and null in every other
 * case, giving no verdict.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.xml.parser.v2.XMLNode;

public class HeaderCompCb extends DefaultComponentCallback
                          implements MDSConstants
{
  public HeaderCompCb() 
  {
    super();
  }
  public Boolean isValidChild(MDSComponent component, String namespaceURI, String name) 
  { 
    Boolean value = null;
    
    //inside the header of a search panel only certain children are valid
    XMLNode parentNode = (XMLNode)component.getParentNode();
    // The rule applies only when the component's parent node is a header element; that header's
    // own parent then decides which names the proposed child may have.
    if(parentNode.getLocalName().equals("header")) {
      BaseObject searchPanel = ((MDSComponent)parentNode).getParent();
      if(searchPanel !=null){
        if(searchPanel.getLocalName().equals("simpleSearchPanel")) {
          boolean isValid;
          isValid = name.equals("defaultSingleColumn") || name.equals("defaultDoubleColumn") ||
                    name.equals("defaultStack") || name.equals("defaultFormStack") ||
                    name.equals("messageComponentLayout");
          value = new Boolean(isValid);
        } else if(searchPanel.getLocalName().equals("advancedSearchPanel")) {
          // Under an advancedSearchPanel header, advancedSearch is the only accepted child name.
          value = new Boolean(name.equals("advancedSearch"));
        }
      }
    }  
    
    return value; 
  }
}
