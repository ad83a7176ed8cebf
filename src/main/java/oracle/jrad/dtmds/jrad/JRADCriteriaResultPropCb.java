package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

public class JRADCriteriaResultPropCb extends BasePropertyCallback
{

  public PropertyValueMap getAllowedValueList ( BaseObject pBaseObject,
                                                String     pPropertyName )
  {

    MDSDocument document = pBaseObject.getParentDocument(); 
    MDSUIComponent topLevelComponent = document.getTopLevelComponent();
    MDSUIComponent parent = ((MDSComponent)pBaseObject).getParentUIComponent();
    String parentLocalName = parent.getLocalName();
    JRADRegion listOfValuesRegion = null;
    MDSUIComponent itemComp;          
    MDSMetadataManager metadataManager = null;
    
    
    // we may have a combobox or lov
    if ( parentLocalName.equals("messageLovInput") || parentLocalName.equals("messageLovChoice") )
    {
      // we have a combo box
      listOfValuesRegion = ((JRADItem)parent).getListOfValuesRegion();
      // for combo boxes and lov's, we need all the items that are part of the package and see if the user
      // wants to bind the combo box (view attribute) to those values
      while (!(parent == topLevelComponent || parent.getParentNode().getLocalName().equals("package")))
      {
        parent = parent.getParentUIComponent();
      }
    }
    else if ( parentLocalName.equals("lovActionButton") )
    {
      // we have a lov
      // walk up two levels from the button to the item that holds the LOV region reference
      MDSUIComponent buttonParent = parent.getParentUIComponent();
      if (buttonParent != null)
      {
        parent = buttonParent.getParentUIComponent();
      }
      metadataManager = (MDSMetadataManager)document.getMetadataManager();
      String nodeID = parent.getPropertyValue("externalListOfValues");
      if (nodeID != null && !nodeID.equals(""))
        listOfValuesRegion = (JRADRegion)metadataManager.findOrLoadObject(document,nodeID, null);
    }
    
    ArrayList allItems = document.getAllItems( parent, true);
    //Exclude items belonging to the lov or CCLOV's region
    ArrayList viewObjectItems = new ArrayList(allItems.size());
    for (int i = 0; i < allItems.size(); i++)
    {
      itemComp = (MDSUIComponent)allItems.get(i);
      if (listOfValuesRegion == null || !itemComp.isChildOf(listOfValuesRegion))
        viewObjectItems.add( itemComp.getName());
    }
    
    String[] viewObjectItemArray = new String[viewObjectItems.size()];
    
    for( int i=0; i<viewObjectItems.size(); i++)
      viewObjectItemArray[i] = (String) viewObjectItems.get(i);
            
    return new PropertyValueMap( viewObjectItemArray, viewObjectItemArray);
  }

  public String getImplicitDefaultLabel ( BaseObject pBaseObject,
                                          String     pPropertyName )
  {
    return "";
  }
}
