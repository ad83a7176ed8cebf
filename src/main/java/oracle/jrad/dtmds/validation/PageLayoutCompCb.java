package oracle.jrad.dtmds.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;


public class PageLayoutCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    mdse = mdsComp.validateRequiredProperty("amDefName", mdse);                                                    
    String title = mdsComp.getPropertyValue("title");
    // A title is required only when a pageStatus child from the uix ui namespace exists; an empty
    // title with no pageStatus passes.
    if (title == null || title.equals(""))
    {
      NodeList pageStatusDS = 
               mdsComp.getChildrenByTagName("pageStatus", "http://xmlns.oracle.com/uix/ui");
      if (pageStatusDS != null && pageStatusDS.getLength() >= 1)
      {
        mdse = new MDSException(mdse, "EMPTY_TITLE", 
                                mdsComp.getName(),
                                mdsComp.getAttributeDisplayName("title"), null);
      }
    }
    String addFormAttr        = mdsComp.getPropertyValue("addForm");
    String warnChangesAttr    = mdsComp.getPropertyValue("warnAboutChanges");
    ArrayList allMDSCompChildren 
                              = ((MDSUIComponent)mdsComp).getAllItems(true);
    // The nodeDef elements are appended to the item list so they go through the same addForm and
    // warnAboutChanges checks as the other items.
    NodeList nodeDefChildren  = mdsComp.getElementsByTagName("nodeDef");
    for (int i = 0; i < nodeDefChildren.getLength(); i++)
    {
      allMDSCompChildren.add(nodeDefChildren.item(i));
    }
    int i = 0;
    while (i < allMDSCompChildren.size())
    {
      MDSComponent childMDSComp 
                              = (MDSComponent)allMDSCompChildren.get(i);
      String formSubmitted    = null;
      // formSubmitted stays null for items it does not apply to, so those items never match "true"
      // below.
      if (childMDSComp.doesPropertyApply("formSubmitted"))
      {
        formSubmitted         = childMDSComp.getPropertyValue("formSubmitted");
      }
      String actionType       = childMDSComp.getPropertyValue("actionType");
      // Constant-first equals lets null values simply fail to match. With page addForm "false", a
      // child whose formSubmitted is "true" is reported unless its actionType is exactly "none". A
      // null actionType still counts as not "none".
      if (!"none".equals(actionType) && "false".equals(addFormAttr) && "true".equals(formSubmitted))
      {
        mdse = new MDSException(mdse, "INVALID_ADDFORM_VALUE", 
                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                new Object[]
                                { 
                                  mdsComp.getAttributeDisplayName("addForm"),
                                  MDSMetadataManager.getFullName(mdsComp), 
                                  childMDSComp.getAttributeDisplayName("formSubmitted"), 
                                  MDSMetadataManager.getFullName(childMDSComp)
                                });
      }
      // A child's "true" is reported only when isPropertyDefault says it is not the default value,
      // and only under a page whose warnAboutChanges is "false".
      if ("false".equals(warnChangesAttr) && "true".equals(childMDSComp.getPropertyValue("warnAboutChanges")) && !childMDSComp.isPropertyDefault("warnAboutChanges"))
      {
        mdse = new MDSException(mdse, "INVALID_WARNABOUTCHANGES_VALUE", 
                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                new Object[]
                                { 
                                  mdsComp.getAttributeDisplayName("warnAboutChanges"),
                                  MDSMetadataManager.getFullName(childMDSComp), 
                                  MDSMetadataManager.getFullName(mdsComp)
                                });
      }
      i++;
    }
    List pgLayoutChildren = mdsComp.getAllChildUIComponents();
    for (int j = 0; j < pgLayoutChildren.size(); j++)
    {
      MDSComponent curPgLChild = (MDSComponent)pgLayoutChildren.get(j);
      // Only child UI components whose getType() returns 3 take part in the postDefault check.
      if (curPgLChild.getType() == 3)
      {
         // an explicit or inherited postDefault must match the page's value
         if (mdsComp.getPropertyValue("postDefault").equals(curPgLChild.getPropertyValue("postDefault")) ||
             (!curPgLChild.isPropertyInherited("postDefault") && curPgLChild.isPropertyDefault("postDefault")))
         {
           // This continue has the same effect as falling through, since nothing follows the
           // if-else in the loop body.
           continue;
         }
         else
         {
           // Reached when the child's postDefault differs from the page's and is either inherited
           // or not the default. For example, page "true" with a child explicitly "false" is
           // reported.
           mdse = new MDSException(mdse, "INVALID_POST_DEFAULT",                
                                   MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                   new String[] 
                                   {
                                    MDSMetadataManager.getFullName(curPgLChild), 
                                    curPgLChild.getAttributeDisplayName("postDefault"),
                                    MDSMetadataManager.getFullName(mdsComp)
                                   });
         }
      }
    }
    NodeList pBrandingDS  = mdsComp.getElementsByTagName("productBranding");
    NodeList icBrandingDS = mdsComp.getElementsByTagName("inContextBranding");
    // With inContextBranding present, a productBranding must exist and its first element must not
    // contain an image. Without inContextBranding, the first productBranding must not contain
    // formattedText.
    if (icBrandingDS.getLength() > 0)
    {
      if (pBrandingDS.getLength() > 0)
      {
        // Only the first productBranding is inspected; later ones are never examined.
        NodeList pBImage = ((MDSComponent)pBrandingDS.item(0)).getElementsByTagName("image");
        if (pBImage.getLength() > 0)
        {
          mdse = new MDSException(mdse, "PBAND_INVALID_IMAGE_CHILD", 
                                  MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                  new Object[] 
                                  {
                                    MDSMetadataManager.getFullName(mdsComp)
                                  });          
        }
      }
      else
      {
        mdse = new MDSException(mdse, "INVALID_INCTX_BRANDING", 
                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                new Object[] 
                                { 
                                  MDSMetadataManager.getFullName(mdsComp)     
                                });       
      }
    }
    else
    {
      if (pBrandingDS.getLength() > 0)
      {
        NodeList pBText = ((MDSComponent)pBrandingDS.item(0)).getElementsByTagName("formattedText");
        if (pBText.getLength() > 0)
        {
          mdse = new MDSException(mdse, "PBAND_INVALID_TEXT_CHILD", 
                                  MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                  new Object[]
                                  { 
                                    MDSMetadataManager.getFullName(mdsComp)     
                                  }); 
        }        
      }
    }
    NodeList cBrandingDS  = mdsComp.getElementsByTagName("corporateBranding");
    // A corporateBranding element is required somewhere under the page, and its absence adds
    // CBAND_INVALID_CHILD.
    if (cBrandingDS.getLength() == 0)
    {
      mdse = new MDSException(mdse, "CBAND_INVALID_CHILD", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new Object[] 
                              {
                                MDSMetadataManager.getFullName(mdsComp)
                              });
    }
    
    NodeList privacyDS = mdsComp.getElementsByTagName("privacy");             
    NodeList copyrightDS = mdsComp.getElementsByTagName("copyright");  
    String autoFooterAttr = mdsComp.getPropertyValue("autoFooter");           
    if ((privacyDS.getLength() > 0 || copyrightDS.getLength() > 0) &&
         autoFooterAttr.equals("true"))
    {
      mdse = new MDSException(mdse, "INVALID_AUTOFOOTER_VALUE", 
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new Object[] 
                              {
                                MDSMetadataManager.getFullName(mdsComp), 
                                mdsComp.getAttributeDisplayName("autoFooter")
                              });
    }
    
    NodeList flexibleLayoutNL = mdsComp.getElementsByTagName("flexibleLayout");
    NodeList flexibleContentsNL = mdsComp.getElementsByTagName("flexibleContent");
    // The flexible layout check runs last and receives the chain built so far.
    mdse = validateFlexibleLayoutReference(mdsComp, flexibleLayoutNL, flexibleContentsNL, mdse);
    return mdse;
  }
  
  /**
   * Leaves the chain unchanged unless both lists are non-null and nonempty. It first gathers the
   * ids of every flexibleLayout and of the flexibleLayouts nested in them. Then each
   * flexibleContent with a non-null flexibleLayoutRef that matches none of those ids adds
   * INVALID_FLEXIBLELAYOUT_REFERENCE.
   */
  private MDSException validateFlexibleLayoutReference(MDSComponent mdsComp, NodeList flexibleLayoutNL, NodeList flexibleContentsNL, MDSException mdse)
  {
    if (flexibleLayoutNL != null && flexibleContentsNL != null && flexibleLayoutNL.getLength() > 0 && flexibleContentsNL.getLength() > 0)
    {
      int flexLength = flexibleLayoutNL.getLength();
      // Keys and values are the same id, so the map serves only as a set for the containsKey
      // lookup.
      HashMap<String, String> flexLayoutIdsMap = new HashMap<String, String>();
      for (int i = 0; i < flexLength; i++)
      {
        MDSComponent flexLayout = (MDSComponent)flexibleLayoutNL.item(i);
        HashMap<String, String> extendedFlexLayouts = getExtendedFlexLayouts(flexLayout);
        if (extendedFlexLayouts != null && !extendedFlexLayouts.isEmpty())
        {
          flexLayoutIdsMap.putAll(extendedFlexLayouts);
        }
        // The layout's own id is registered too, whether or not it holds nested layouts.
        {
          String flexLayoutId = flexLayout.getPropertyValue("id");
          // A layout's own id is registered only when it is non-blank after trimming; a
          // whitespace-only id is skipped.
          if (flexLayoutId != null && flexLayoutId.trim().length() > 0)
          {
            flexLayoutIdsMap.put(flexLayoutId, flexLayoutId);
          }
        }
        
      }
      int contentLength = flexibleContentsNL.getLength();
      MDSUIComponent curFlexContent = null;
      String curContentID = null;
      String curContentFlexReference = null;
      boolean foundFlexReference = false;
      for (int i = 0; i < contentLength; i++)
      {
        curFlexContent = (MDSUIComponent)flexibleContentsNL.item(i);
        curContentID = curFlexContent.getPropertyValue("id");
        curContentFlexReference = curFlexContent.getPropertyValue("flexibleLayoutRef");
        foundFlexReference = false;
        // A content without flexibleLayoutRef passes. For example, refs "main" and "side" against
        // layouts {main} report only the content referring to "side".
        if (curContentFlexReference != null)
        {
          if(flexLayoutIdsMap.containsKey(curContentFlexReference))
          {
            foundFlexReference = true;
          }
          else
          {
            foundFlexReference = false;
          }
          if (!foundFlexReference)
          {
            // The entry names the content by its own id, not the reference that failed to match.
            mdse = new MDSException(mdse, "INVALID_FLEXIBLELAYOUT_REFERENCE", 
                                    MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                    new String[]
                                    {
                                      curContentID
                                    });
          }
        }
      }
    }
    return mdse;
  }
  
  // Collects the ids of nested flexibleLayout children, recursively; null if there are no children.
  private HashMap<String, String> getExtendedFlexLayouts(BaseObject obj)
  {

    HashMap<String, String> flexLayoutIds =null;
    // Only entries of this list named flexibleLayout are recorded and recursed into. Entries with
    // other names are skipped together with everything under them.
    MDSUIComponent[] all = (MDSUIComponent[])((MDSUIComponent)obj).getChildUIComponents(false).toArray(new MDSUIComponent[0]);
    if (all != null && all.length > 0)
    {
      // The map is created whenever there are any children, so a layout whose children include no
      // flexibleLayout yields an empty map rather than null.
      flexLayoutIds = new HashMap<String, String>(5);
      for (int i = 0;i < all.length ; i++)
      {
        String localName = all[i].getLocalName();
        if ("flexibleLayout".equals(localName))
        {
          // A nested layout with a null id is skipped along with its own nested layouts. Unlike
          // the caller's check, an empty or blank id here is still registered.
          if (all[i].getPropertyValue("id") != null)
          {
            flexLayoutIds.put(all[i].getPropertyValue("id"), all[i].getPropertyValue("id"));
            HashMap<String, String> nestedFlexes = getExtendedFlexLayouts(all[i]);
            if (nestedFlexes != null)
            {
              flexLayoutIds.putAll(nestedFlexes);
            }
          }
        }
      }      
    }
    
    return flexLayoutIds;
  }
}
