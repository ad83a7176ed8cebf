/*
 * Detects a list-of-values button that would show stale data. validateLovActionButton reads
 * viewName and the nearest amDefName for an advancedTable two UI levels up. It then loads the
 * externalListOfValues document and reads the nearest amDefName and the distinct column viewNames
 * of that document's first table. An error is reported when both sides share the amDefName and a
 * viewName; if any piece is missing on either side, no error is added.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class LovActionButtonCompCb extends DefaultComponentCallback
                                implements MDSConstants 
{
  public LovActionButtonCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  { 
    return validateLovActionButton(component, e);
  }
  
    /**
* Reports stale data when the button sits in a flowLayout or rowLayout of an
* advancedTable whose amDefName and viewName match those of the table in the
* external list of values.
* @param MDSComponent component - The component to check
* @param MDSException e - currently thrown exceptions.  Add more e's to this object passed in
* @return MDSException - exception object of errors, if any.
*/
  private MDSException validateLovActionButton(MDSComponent component, MDSException e)
  {          
    // The owning document's metadata manager resolves the externalListOfValues reference below.
    MDSMetadataManager metaManager =
      component.getParentDocument().getMetadataManager();
    
    String parentAmDefName = null;
    String viewName = null;
    String amDefName = null;
    
    MDSComponent parentFlowOrRowLayout = component.getParentUIComponent();
    MDSUIComponent advancedTable = null;
    // Only the chain button, then flowLayout or rowLayout, then advancedTable is considered; any
    // other parent leaves viewName and parentAmDefName null.
    if(parentFlowOrRowLayout != null){
      if(parentFlowOrRowLayout.getLocalName().equals("flowLayout") || parentFlowOrRowLayout.getLocalName().equals("rowLayout")){
        advancedTable = parentFlowOrRowLayout.getParentUIComponent();
    
        if(advancedTable != null && advancedTable.getLocalName().equals("advancedTable")) {
          viewName = advancedTable.getPropertyValue("viewName");
          //Locate amdef name.
          MDSComponent currTarget = advancedTable;
          // Starting at the advancedTable itself, climbs ancestors until one has an amDefName;
          // reaching the root leaves it null.
          do {
            parentAmDefName = currTarget.getPropertyValue("amDefName");
            if(parentAmDefName == null) {
              currTarget = (MDSComponent) currTarget.getParent();
              if(currTarget == null) {
                break;
              }
            }//end if
          } while(parentAmDefName == null);
        }
      }
    }
    
    List externalViews = new ArrayList();
      
    String externalListOfValues = component.getPropertyValue("externalListOfValues");
    MDSComponent lovComp = null;
    if(externalListOfValues != null && !externalListOfValues.equals("")){
      lovComp = metaManager.findOrLoadObject(component.getParentDocument(), externalListOfValues);
      if(lovComp != null){
        NodeList tables = lovComp.getElementsByTagName("table");
        if(tables.getLength() != 0){
          // Only the first table found in the external document is used, and only if it has
          // indexed children.
          MDSComponent tableElement = (MDSComponent) tables.item(0);
          if(((MDSUIComponent)tableElement).getIndexedChildren().size() > 0) {
            MDSComponent currTarget = tableElement;
              do {
                amDefName = currTarget.getPropertyValue("amDefName");
                if(amDefName == null) {
                  currTarget = (MDSComponent) currTarget.getParent();
                  if(currTarget == null) {
                    break;
                  }
                }//end if
              } while(amDefName == null);
              // An empty amDefName found on the way up ends the climb but skips collecting view
              // names.
              if(amDefName != null && !amDefName.equals("")) {
                Collection children = ((MDSUIComponent)tableElement).getIndexedChildren();
                Iterator iter = children.iterator();
                while(iter.hasNext()) {
                  String vn = ((MDSComponent)iter.next()).getPropertyValue("viewName");
                  // Duplicates and empty names are dropped, so externalViews holds the distinct
                  // viewNames of the table's indexed children.
                  if(vn != null && !vn.equals("") && !externalViews.contains(vn)) {
                    externalViews.add(vn);
                  }
                }
              }
          }
        }
      }
    }
    
    if(parentAmDefName != null && !parentAmDefName.equals("") && viewName != null && !viewName.equals("")
         && amDefName != null && !amDefName.equals("") && !externalViews.isEmpty()) {
      // For example, the advancedTable has viewName ViewA under amDefName AppA, and the
      // list-of-values table also resolves AppA and has a child with viewName ViewA.
      // STALE_DATA_ERROR is then added, naming the advancedTable, the externalListOfValues
      // property and the button.
      if(amDefName.equals(parentAmDefName) && externalViews.contains(viewName)) {
        e = new MDSException(e, "STALE_DATA_ERROR", 
                             MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                             new String[]{"advancedTable", 
                               MDSMetadataManager.getFullName(advancedTable),
                               "listOfValues",
                               component.getAttributeDisplayName("externalListOfValues"),
                               MDSMetadataManager.getFullName(component)}); 
      }
    }

    return e;
  }
}
