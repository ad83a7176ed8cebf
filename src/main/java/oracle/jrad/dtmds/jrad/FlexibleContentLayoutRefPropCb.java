/*
 * Builds the choice list for a flexible content's layout property from the oa flexibleLayout
 * elements in the same document. Each layout with a non-blank id contributes either the ids
 * gathered by getExtendedFlexLayouts, which recurses through child flexibleLayouts, or its own id
 * when it has no nested flexibleLayout at all. Any exception is logged and null is returned
 * instead of a list.
 */
package oracle.jrad.dtmds.jrad;

import java.util.HashMap;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

import org.w3c.dom.NodeList;

/**
 * PropertyCallback that provides the property value list for the
 * layout property on concrete flexible contents.
 * 
 *
 */

public class FlexibleContentLayoutRefPropCb extends BasePropertyCallback {

  /**
   * This method builds the valueList for the layout property of the 
   * concrete flexible-content components.
   **/
  @Override
  public PropertyValueMap getAllowedValueList(BaseObject baseObject, String propName) {
    try
    {
      NodeList flexLayouts = baseObject.getParentDocument().getElementsByTagNameNS( "http://xmlns.oracle.com/oa",
                                                         "flexibleLayout" );
      HashMap flexLayoutIds = new HashMap();
      if (flexLayouts != null)
      {
        int len = flexLayouts.getLength();   
        for (int i = 0; i < len; i++) 
        {
          BaseObject flexLayout = (BaseObject)flexLayouts.item(i);
          String id = flexLayout.getPropertyValue("id");
          if (id != null && id.trim().length() > 0)
          {
            HashMap extendedLayouts = getExtendedFlexLayouts(flexLayout);
            if (extendedLayouts != null && ! extendedLayouts.isEmpty())
            {
              flexLayoutIds.putAll(extendedLayouts);
            } else if (isLeafNode(flexLayout)) {
              flexLayoutIds.put(id, id);
            }
          }
        }
      }
      // Ids are keyed by themselves, so an id reached more than once appears only once; the order
      // follows the HashMap, not the document.
      String[] ret = (String[])flexLayoutIds.values().toArray(new String[]{});
      return new PropertyValueMap(ret); 
    }catch(Exception e)
    {
      Debug.printException(e);
      if (Debug.DEBUG)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public String getImplicitDefaultLabel(BaseObject baseObject, String propName)
  {
    return "";
  }

  /**
   * Returns null when the layout has no child UI components; otherwise returns a map that is empty
   * when no child is a flexibleLayout with an id. A child whose own result is null adds its id,
   * while a child with any children adds its descendants' ids instead, even when that map is
   * empty.
   */
  private HashMap getExtendedFlexLayouts(BaseObject layout) {
    HashMap embeddableFlexLayouts = null;
    MDSUIComponent mdsLayout = (MDSUIComponent)layout;
    // collect the ids of the nested flexible layouts
    MDSUIComponent[] flexArray = (MDSUIComponent[])mdsLayout.getChildUIComponents(false).toArray(new MDSUIComponent[0]);
    if (flexArray != null && flexArray.length > 0)
    {
      embeddableFlexLayouts = new HashMap(2);
      for (int i = 0; i < flexArray.length; i++) {        
          String id = flexArray[i].getPropertyValue("id");
          if (("flexibleLayout".equals(flexArray[i].getLocalName()))
                  && (id != null)){
            HashMap map = getExtendedFlexLayouts(flexArray[i]);
            if (map != null)
            {
              embeddableFlexLayouts.putAll(map);
            }else
            {
              embeddableFlexLayouts.put(id, id);
            }
          }
      }
    }
    return embeddableFlexLayouts;
  }
  
  
  /**
   * Searches all descendants, not just direct children, so a flexibleLayout nested at any depth
   * makes this false.
   */
  private boolean isLeafNode(BaseObject flexLayout)
  {
    boolean isLeaf = true;
    NodeList nestedFlexLayouts = flexLayout.getElementsByTagNameNS("http://xmlns.oracle.com/oa",
                                                  "flexibleLayout");
    if (nestedFlexLayouts != null && nestedFlexLayouts.getLength() > 0)
    {
      isLeaf = false;
    }
    return isLeaf;
  }

}
