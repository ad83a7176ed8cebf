package oracle.jrad.dtmds.validation;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

/**
 * Component validation callback for oaSubTabLayout
 */
public class SubTabLayoutCompCb extends DefaultComponentCallback
                                implements MDSConstants
{
  /**
   * Checks text and prompt on region children, a selectedIndex within range, and that the
   * subTabBar child count matches this component's indexed children.
   */
  public MDSException validate(MDSComponent component,
                               MDSException mdsException)
  {
    boolean hasSubTabs = false;

    NodeList subTabNodes =
      component.getChildrenByTagName("subTabs", "http://xmlns.oracle.com/uix/ui");
    
    // With subTabs present, text and prompt are not required on the region children.
    if (subTabNodes.getLength() > 0) hasSubTabs = true;

    // If there is no subTabs child, validate that the 'text' and
    // 'prompt' properties of each region child are set

    Collection children =
      ((MDSUIComponent)component).getChildUIComponents(true);

    Iterator iter = children.iterator();
    // The loop is driven by size() while reading from the iterator, so the collection must not
    // change during the loop.
    for (int i=0; i<children.size(); i++)
    {
      MDSComponent child = (MDSComponent) iter.next();
      String localName = child.getLocalName();
      if (MDSMetadataManager.isRegionTag(localName))
      {
          if (!hasSubTabs) 
          {
            String text = "text";
            String prompt = "prompt";
          
            // A property is only required when the child declares it. Children without text or
            // prompt are skipped.
            if (child.hasProperty(text))
              mdsException = child.validateRequiredProperty(text, mdsException);
            if (child.hasProperty(prompt))
            mdsException = child.validateRequiredProperty(prompt, mdsException);
          }
        }
      }
      
    // selectedIndex must fit the number of indexed children, and if
    // subTabs is specified, its subTabBar must have as many indexed
    // children as this component.

    int indexedChildCount = ((MDSUIComponent)component).getIndexedChildren().size();

    // selectedIndex is parsed as an int, so it must hold a numeric value; an unset or empty one
    // counts as 0.
    String selectedIndex = component.getPropertyValue("selectedIndex");
    if (selectedIndex == null || selectedIndex.equals("")) selectedIndex = "0";
        
    // With no indexed children, only 0 or a negative index passes.
    if (indexedChildCount == 0 && Integer.parseInt(selectedIndex) > 0)
        mdsException = new MDSException(mdsException, 
                                    "VALID_SELECTEDINDEX_DEFAULT", 
                                     component.getAttributeDisplayName("selectedIndex"), 
                                     MDSMetadataManager.getFullName(component), null);
    // The valid range is 0 to count-1. For example, 3 indexed children accept 0 to 2 and flag 3.
    // Negative values are never flagged.
    if (indexedChildCount >= 1 && Integer.parseInt(selectedIndex) >= indexedChildCount)
        mdsException = new MDSException(mdsException, 
                                    "INVALID_SELECTEDINDEX", 
                                     component.getAttributeDisplayName("selectedIndex"), 
                                     MDSMetadataManager.getFullName(component), null);

    NodeList subTabs =
      component.getChildrenByTagName("subTabs", "http://xmlns.oracle.com/uix/ui");
    if (subTabs.getLength() > 0)
    {
      MDSComponent st = (MDSComponent) subTabs.item(0);
      // The first subTabBar at any depth under the first subTabs is used; without one there is
      // nothing to compare.
      NodeList stc = st.getElementsByTagName("subTabBar");
      MDSUIComponent subTabBar = (MDSUIComponent) stc.item(0);
      int subTabBarChildCount = subTabBar == null ? 0 : subTabBar.getIndexedChildren().size();
      // For example, 3 indexed children here against 2 in the subTabBar gives an
      // ERROR_SUBTAB_UNEQUAL_NUMBER entry.
      if (subTabBar != null && indexedChildCount != subTabBarChildCount)
      {
        ResourceBundle bundle =
          ResourceBundle.getBundle("oracle.jrad.dtmds.jrad.resource.OAResources");
        mdsException = new MDSException(mdsException,
                                        "ERROR_SUBTAB_UNEQUAL_NUMBER",
                                        bundle,
                                        new String[]{
          MDSMetadataManager.getFullName(component),
          MDSMetadataManager.getFullName(subTabBar)});
      }
    }

    return mdsException;
  }
}
