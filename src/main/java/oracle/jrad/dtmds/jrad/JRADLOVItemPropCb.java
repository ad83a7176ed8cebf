package oracle.jrad.dtmds.jrad;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

/**
  * The JRAD-specific sub-class of the BasePropertyCallback.class.
  * See BasePropertyCallback for API description.
  */
  
public class JRADLOVItemPropCb extends BasePropertyCallback
{
    /**
       * Returns the names of the items in the list of values region.
       */
  public PropertyValueMap getAllowedValueList(BaseObject baseobject, String propertyName){
    // Lists the item names from the LOV region reached through the parent. Returns null when the
    // parent is not one of the three LOV holders or no region is found.
    MDSDocument mdsdocument = baseobject.getParentDocument();
    MDSMetadataManager mdsmetadatamanager = (MDSMetadataManager)mdsdocument.getMetadataManager();
    MDSComponent item = (MDSComponent)baseobject;
    MDSUIComponent parent = item.getParentUIComponent();
    String parentLocalName = parent.getLocalName();
    //Only messageLovInput, messageLovChoice and lovActionButton parents
    //support the LOV item shuttle.
    if (!(parentLocalName.equals("messageLovInput") || 
      parentLocalName.equals("messageLovChoice") ||
      parentLocalName.equals("lovActionButton"))){
      return null;
    }
    JRADRegion listOfValuesRegion = null;
    //if we have an lov action button, its "lov region" is actually an external list of values region.
    if(!parentLocalName.equals("lovActionButton")){
      //get list of values region from the item
      listOfValuesRegion = ((JRADItem)parent).getListOfValuesRegion();
    }else{
      //get external list of values region name from the lovActionButton and get that region
      String externalLOVName = parent.getPropertyValue("externalListOfValues");
      if(externalLOVName != null && !externalLOVName.equals("")){
        listOfValuesRegion = (JRADRegion)mdsmetadatamanager.findOrLoadObject(mdsdocument, externalLOVName, null);
      }
    }
    if(listOfValuesRegion != null){
      Collection comps = listOfValuesRegion.getIndexedChildren();
      // Hashtable keys remove duplicates: a name found under several indexed children appears
      // once. Result order follows Hashtable enumeration, not document order.
      Hashtable childrenWithNames = new Hashtable();
      if(comps.size() > 0){
        Iterator iter = comps.iterator();
        for(int i=0; i<comps.size(); i++){
          MDSUIComponent indexedChild = (MDSUIComponent)iter.next();
          //add all named items of each indexed child of the list of values region.
          childrenWithNames.putAll(indexedChild.getAllItemsWithNames());
        }
      }
      String propValues[] = new String[childrenWithNames.size()];
      int i = 0;
      Enumeration enumer = childrenWithNames.keys();
      while(enumer.hasMoreElements()){
        propValues[i] = (String)enumer.nextElement();
        i++;
      }
      return new PropertyValueMap(propValues, propValues);
    }
    return null;
  }

  /**
   * Returns the empty string as the implicit default.
   */  
  public String getImplicitDefaultLabel(BaseObject baseobject, String propertyName)
  {
    // An empty label, so no implicit default is shown.
    return "";
  }
}
