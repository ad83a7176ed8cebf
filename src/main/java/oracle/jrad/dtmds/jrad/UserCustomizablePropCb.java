package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class UserCustomizablePropCb extends BasePropertyCallback {
  public void isValid(BaseObject comp, String propName, String propValue, boolean show) throws MDSException
  {
    super.isValid(comp, propName, propValue, show);
  }

  /**
   * Adds an error to me when the userCustomizable value is not allowed on comp, and returns me
   * unchanged when it is allowed. Any value other than null or exactly "false" counts as set, so
   * "true", "False" and "yes" are all checked. comp must be an MDSComponent, or the cast fails.
   */
  static MDSException validateUserCustomizableProp(BaseObject comp, String propValue, MDSException me) 
  {
    String compName = comp.getLocalName();
    if(propValue != null && !propValue.equals("false")){
      boolean enabledForCompDesigner = false;
      MDSComponent mdsComp = (MDSComponent)comp;
      mdsComp.getParentUIComponent();
      MDSMetadataManager manager = (MDSMetadataManager)comp.getParentDocument().getMetadataManager();
      MDSUIComponent top = comp.getParentDocument().getTopLevelComponent();
      // The constant is copied into a list only so that contains() can be used on it below.
      List<String> tabularRegions = new ArrayList(Arrays.asList(MDSConstants.TABULAR_REGIONS_LIST));
      // Flexible layouts, and items of tabular regions inside a query or a tabular page, may always be customizable
      if((compName != null && compName.equals("flexibleLayout")) || compName.equals("flexibleContent")){
        enabledForCompDesigner = true;
        }
      // An item tag under a table, hGrid, gantt or advancedTable is allowed only when a query is
      // above it or the top-level component is itself a tabular region.
      if((mdsComp.isDescendantOf("table") || mdsComp.isDescendantOf("hGrid") || mdsComp.isDescendantOf("gantt") || mdsComp.isDescendantOf("advancedTable")) 
          && manager.isItemTag(compName)){
        if(mdsComp.isDescendantOf("query") || tabularRegions.contains(top.getLocalName())){
          enabledForCompDesigner = true;
          }
      }
      // A tabular region inside a query, or under a tabular top-level component, passes without an
      // error. Any other component that was not allowed above gets the generic error.
      if(!enabledForCompDesigner){
        if(tabularRegions.contains(compName)){
          if(!mdsComp.isDescendantOf("query") && !tabularRegions.contains(top.getLocalName())){
            // The message arguments fill {0} with the attribute's display name and {1} with the
            // component's full name. The bundle name must match the OAResources class's fully
            // qualified name.
            me = new MDSException(me, "INVALID_TABULAR_REG_CUSTOMIZABLE_VALUE",MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), mdsComp.getAttributeDisplayName("userCustomizable"), MDSMetadataManager.getFullName(mdsComp),null);
          }
        }
        else{
          me = new MDSException(me, "INVALID_CUSTOMIZABLE_VALUE", mdsComp.getAttributeDisplayName("userCustomizable"), MDSMetadataManager.getFullName(mdsComp),null);
        }
      }
    }
    // Each new exception wraps the incoming me, so earlier errors stay chained. The result is null
    // only if me was null and the value passed.
    return me;
  }

}
