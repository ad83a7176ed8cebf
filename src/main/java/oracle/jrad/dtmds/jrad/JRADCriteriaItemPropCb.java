package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

import org.w3c.dom.NodeList;

public class JRADCriteriaItemPropCb extends BasePropertyCallback
{

  public PropertyValueMap getAllowedValueList ( BaseObject pBaseObject,
                                                String     pPropertyName )
  {
    MDSComponent    component = (MDSComponent)pBaseObject;
    MDSUIComponent  query     = component.getParentUIComponent(); 
    String          queryName = query.getLocalName();
    ArrayList       criteriaItemNames = new ArrayList();

    if ( queryName.equals( "query" ))
    {
      NodeList queryChildNodes = query.getChildNodes();
      for ( int i = 0; i < queryChildNodes.getLength(); i++ )
      {
        MDSComponent childsBaseComponent = (MDSComponent) queryChildNodes.item(i);
        String       childsBaseFacet     = childsBaseComponent.getLocalName();

        //Search panels: simpleSearchPanel and advancedSearchPanel
        if ( childsBaseFacet.equals( "simpleSearchPanel" ) || childsBaseFacet.equals( "advancedSearchPanel" ))
        {
          MDSUIComponent simpleAdvancedChild = (MDSUIComponent) childsBaseComponent.getChildNodes().item(0);
          if ( simpleAdvancedChild != null)
          {
            Hashtable allSearchPanelItems = simpleAdvancedChild.getAllItemsWithNames();
            for ( Enumeration e = allSearchPanelItems.keys(); e.hasMoreElements(); )
            {
              String          itemName   = (String) e.nextElement();
              MDSUIComponent  item       = (MDSUIComponent) allSearchPanelItems.get( itemName );
              MDSUIComponent  itemParent = item.getParentUIComponent();

              if ( itemParent.getLocalName().equals( "criteriaRow" ) )
              {
                //Notice that "messageStyledText" is a part of criteriaRow, and then we have to avoid it as a 
                //possible selection, so we restrict the boundary of the selection to the first level of item names.
                if ( !item.getLocalName().equals( "messageStyledText" ) )
                  criteriaItemNames.add( itemName );
              }
              else if ( !itemParent.getLocalName().equals( "advancedSearch" ) )
                //Items outside a criteriaRow count unless they sit directly under advancedSearch.
                criteriaItemNames.add( itemName );
            }
          }
        }
      }
    }
   
    //Convert the allowed values into a String array and return them.
    String[] allowedValues = (String[])criteriaItemNames.toArray( new String[0] );
    return new PropertyValueMap( allowedValues );
  }

  public String getImplicitDefaultLabel ( BaseObject pBaseObject,
                                          String     pPropertyName )
  {
    return "";
  }
}
