/*
 * Validates a list-of-values input and returns the exception chain with any new entries. If
 * externalListOfValues is set, it checks that reference. Otherwise it requires an inline
 * listOfValues under the first lovContents child. It then flags LOVITEM_NOT_WORK when the nearest
 * pageLayout ancestor has addForm "false". It requires the pick-list attributes on a
 * messageLovChoice. Finally it requires a lovMappings element holding at least one lovMap.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;


public class MessageLovCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    String              extLov      = mdsComp.getPropertyValue("externalListOfValues");
    if (extLov != null && !extLov.equals(""))
    {
      try
      {
        // The return value is ignored. Only a thrown MDSException counts, and it is replaced by an
        // ERROR_INVALID_PROPERTY entry naming the value, the property and the component.
        mdsComp.isValidProperty("externalListOfValues", extLov, true);
      }
      catch (MDSException nme)
      {
        mdse = new MDSException(mdse, "ERROR_INVALID_PROPERTY", 
                                extLov, 
                                mdsComp.getAttributeDisplayName("externalListOfValues"), 
                                mdsComp.getName());
      }
    }
    else
    {
      // without an external LOV, an inline listOfValues is required
      NodeList  lovContentsList = mdsComp.getChildrenByTagName("lovContents", "http://xmlns.oracle.com/jrad");
      // lovContents is looked up in the jrad namespace and listOfValues in the oa namespace.
      // Changing either URI changes which children are found.
      if (lovContentsList != null && lovContentsList.getLength() != 0)
      {
        // Only the first lovContents child is inspected.
        MDSComponent lovContents = (MDSComponent)lovContentsList.item(0);
        NodeList     lovNList = lovContents.getChildrenByTagName("listOfValues", "http://xmlns.oracle.com/oa");
        if (lovNList == null || lovNList.getLength() == 0)
        {
          mdse = new MDSException(mdse, "NO_LIST_OF_VALUES", 
                                  mdsComp.getName(),
                                  mdsComp.getAttributeDisplayName("externalListOfValues"), null);
        }
      }
      else
      {
        // A missing lovContents produces the same NO_LIST_OF_VALUES entry as a lovContents without
        // listOfValues.
        mdse = new MDSException(mdse, "NO_LIST_OF_VALUES", 
                                mdsComp.getName(),
                                mdsComp.getAttributeDisplayName("externalListOfValues"), null);
      }
    }
    MDSUIComponent  curComp     = (MDSUIComponent)mdsComp;
    // Climbs the ancestors and stops at the nearest pageLayout. Only the exact value "false" of
    // its addForm adds an entry.
    while ((curComp = curComp.getParentUIComponent()) != null)
    {
      if (curComp.getLocalName().equals("pageLayout"))
      {
        String addFormValue = curComp.getPropertyValue("addForm");
        if (addFormValue != null && addFormValue.equals("false"))
        {
          mdse = new MDSException(mdse, "LOVITEM_NOT_WORK",  
                                  mdsComp.getLocalName(),
                                  mdsComp.getName(),
                                  curComp.getName());
        }
        // The break ensures any outer pageLayout is never consulted.
        break;
      }
    }                                                                               
                                    
    // Only a messageLovChoice also needs the pick-list attributes, checked pickListDispAttr first.
    if (mdsComp.getLocalName().equals("messageLovChoice"))
    {
      mdse = mdsComp.validateRequiredProperty("pickListValAttr", 
             mdsComp.validateRequiredProperty("pickListDispAttr", 
             mdse));
    }    
    // lovMap is searched only when some lovMappings exists. A component with neither therefore
    // gets one MISSING_REQUIRED_CHILD entry naming lovMappings, not two.
    int mapChildren = mdsComp.getElementsByTagName("lovMappings").getLength();
    if (mapChildren == 0)
    {
      mdse = new MDSException(mdse, "MISSING_REQUIRED_CHILD", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new String[] {MDSMetadataManager.getFullName(mdsComp), 
                                            "lovMappings"});
    }
    else
    {
      NodeList mapDS = mdsComp.getElementsByTagName("lovMap");
      if (mapDS.getLength() == 0)
      {
        mdse = new MDSException(mdse, "MISSING_REQUIRED_CHILD", 
                                 MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                 new String[] {MDSMetadataManager.getFullName(mdsComp), 
                                               "lovMap"});
      }
    }    
    return mdse;
  }
}
