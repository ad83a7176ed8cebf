/*
 * Checks a query component's metadata and returns an MDSException value that starts as the
 * caller's argument and is replaced each time a check builds a new MDSException from it. validate
 * runs the steps in a fixed order. First, validateMode compares the mode, defaultPanel and
 * dispSimple/dispAdvanced/dispCustomized properties with the search panels and mappings that are
 * present. Then panel contents and queryCriteriaMap properties are checked. Last,
 * validateSearchRegion collects the items of each search panel and results table and passes them
 * to validateSearchItems. No step returns early, so later checks still run after an earlier one
 * has produced a warning.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

/**
 * Extended component validation callback for oaQuery to handle simple and
 * advanced search panel area and Search Maps validation.
 */
public class QueryCompCb extends DefaultComponentCallback
                         implements MDSConstants 
{
    /**
     * Each step may return a different MDSException object built from the one passed in, so the
     * caller has to use this method's return value, not its own argument.
     */
    public MDSException validate(MDSComponent component, 
                                 MDSException mdsException) 
    {
        // validations that depend on the mode and display properties
        mdsException = validateMode(component, mdsException);

        // If the simpleSearchPanel contains a messageComponentLayout,
        // throw a warning
        NodeList simpleSearchPanels =
            component.getChildrenByTagName("simpleSearchPanel",
                                           "http://xmlns.oracle.com/oa");
        // Only the first simpleSearchPanel match, item(0), is inspected; any further matches are
        // not looked at.
        if (simpleSearchPanels.getLength() != 0)
        {
            MDSComponent panel =
                (MDSComponent) simpleSearchPanels.item(0);
                
            // The lookup uses the same namespace as the panel lookup, so a messageComponentLayout
            // in another namespace does not trigger the warning.
            NodeList messageComponentLayouts =
                panel.getChildrenByTagName(
                             "messageComponentLayout",
                             "http://xmlns.oracle.com/oa");
                
            if (messageComponentLayouts.getLength() != 0)
            {
                // The arguments are the panel tag, the query's full name and the offending child
                // tag, filled into the QUERY_PANEL_WARNING message from the OAResources bundle.
                mdsException =
                    new MDSException(mdsException,
                                     "QUERY_PANEL_WARNING",
                                     MDSMetadataManager.getResourceBundle(
                                             "oracle.jrad.dtmds.jrad.resource.OAResources"),
                                     new String[]{
                                       "simpleSearchPanel",
                                       MDSMetadataManager.getFullName(component),
                            "messageComponentLayout"});
            }
        }
        
        // If the advancedSearchPanel contains an advancedSearch,
        // throw a warning
        NodeList advSearchPanels =
            component.getChildrenByTagName("advancedSearchPanel",
                                           "http://xmlns.oracle.com/oa");
          if (advSearchPanels.getLength() != 0)
          {
            // As with the simple panel, only the first advancedSearchPanel is examined.
            MDSComponent panel = (MDSComponent)advSearchPanels.item(0);
            NodeList advancedSearchs =
                panel.getChildrenByTagName(
                             "advancedSearch", "http://xmlns.oracle.com/oa");
                
            if (advancedSearchs.getLength() != 0)
            {
                // This uses the same QUERY_PANEL_WARNING key as the simple panel case, so only the
                // argument array tells the two warnings apart.
                mdsException = new MDSException(mdsException,
                              "QUERY_PANEL_WARNING",
                              MDSMetadataManager.getResourceBundle(
                                         "oracle.jrad.dtmds.jrad.resource.OAResources"),
                              new String[]{
                           "advancedSearchPanel",
                           MDSMetadataManager.getFullName(component),
                           "advancedSearch"});
            }
        }

        // If queryCriteriaMaps exist, verify that their "resultsItem"
        // and "criteriaItem" properties are set.
        NodeList queryCriteriaMaps = 
            component.getElementsByTagName("queryCriteriaMap");
        // Unlike the panel lookups, this call takes no namespace, so queryCriteriaMap elements are
        // matched by tag name alone.
        if (queryCriteriaMaps.getLength() > 0)
        {
            // Both properties are checked for every map. A map missing both therefore goes through
            // two separate required-property checks.
            for (int i = 0; i < queryCriteriaMaps.getLength(); i++)
            {
                MDSComponent queryCriteriaMap =
                                (MDSComponent) queryCriteriaMaps.item(i);
    
                // resultsItem
                mdsException = 
                     queryCriteriaMap.validateRequiredProperty(
                               "resultsItem", mdsException);
    
                // criteriaItem
                mdsException = 
                    queryCriteriaMap.validateRequiredProperty(
                                  "criteriaItem", mdsException);
            }
        }

        // validate the search region
        mdsException = validateSearchRegion(component, mdsException);

        return mdsException;
    }

    /**
     * Reports two kinds of conflict. The first is a defaultPanel that names a panel whose disp
     * flag is not "true". The second applies only in modes autoCustomizationCriteria and none:
     * search panels or mappings that are missing or extra given the disp flags.
     */
    protected MDSException validateMode(MDSComponent component, 
                                        MDSException mdsException)
    {
        // Each value read here is later used as the receiver of equals. So mode, defaultPanel,
        // dispSimple, dispAdvanced and dispCustomized must all come back non-null, or this method
        // throws NullPointerException.
        String mode = component.getPropertyValue("mode");
        // The DN strings are the attributes' display names, placed in the warning messages next to
        // the raw values.
        String modeDN = component.getAttributeDisplayName("mode");
        String defPanel = component.getPropertyValue("defaultPanel");
        String defPanelDN = component.getAttributeDisplayName("defaultPanel");
        String showSimple = component.getPropertyValue("dispSimple");
        String showSimpleDN = component.getAttributeDisplayName("dispSimple");
        String showAdvanced = component.getPropertyValue("dispAdvanced");
        String showAdvancedDN = component.getAttributeDisplayName("dispAdvanced");
        String showCustomized = component.getPropertyValue("dispCustomized");
        // The three defaultPanel checks form an else-if chain, so at most one can fire. For
        // example, defaultPanel "advanced" with dispAdvanced "false" yields
        // WARNING_CONFLICT_PROPERTY_VALUES with {"advanced", its display name, "false",
        // dispAdvanced's display name, the full name}. Any value other than exactly "true",
        // including "TRUE", counts as not showable.
        String showCustomizedDN = component.getAttributeDisplayName("dispCustomized");
        
        // verify that the defaultPanel is showable
        if (defPanel.equals("simple") && 
                       !showSimple.equals("true"))
            mdsException = new MDSException(mdsException,
                            "WARNING_CONFLICT_PROPERTY_VALUES",
                              new String[]{defPanel,
                                           defPanelDN,
                                           showSimple,
                                           showSimpleDN,
                                           MDSMetadataManager.getFullName(component)});
        else if (defPanel.equals("advanced") && 
                            !showAdvanced.equals("true"))
            mdsException = new MDSException(mdsException,
                            "WARNING_CONFLICT_PROPERTY_VALUES",
                              new String[]{defPanel,
                                           defPanelDN,
                                           showAdvanced,
                                           showAdvancedDN,
                                           MDSMetadataManager.getFullName(component)});
        else if (defPanel.equals("customized") && 
                            !showCustomized.equals("true"))
            mdsException = new MDSException(mdsException,
                            "WARNING_CONFLICT_PROPERTY_VALUES",
                              new String[]{defPanel,
                                           defPanelDN,
                                           showCustomized,
                                           showCustomizedDN,
                                           MDSMetadataManager.getFullName(component)});

        // if the mode is autoCustomizationCriteria or none
        if (mode.equals("autoCustomizationCriteria") ||
            mode.equals("none"))
        {
          // find which search panels and mappings are present
          boolean simplePanel = false;
          boolean advancedPanel = false;
          boolean simpleMapping = false;
          boolean advancedMapping = false;

          // Children are matched by local name only, ignoring namespace. Duplicate tags simply
          // leave the matching flag true.
          NodeList children = component.getChildElements();
          for (int i = 0; i < children.getLength(); i++)
          {
            MDSComponent child = (MDSComponent) children.item(i);
            String tagName = child.getLocalName();
            if (tagName.equals("simpleSearchPanel"))
              simplePanel = true;
            else if (tagName.equals("advancedSearchPanel"))
              advancedPanel = true;
            else if (tagName.equals("simpleSearchMappings"))
              simpleMapping = true;
            else if (tagName.equals("advancedSearchMappings"))
              advancedMapping = true;
          }

          // if dispSimple = true, the simple panel is required
          // if dispAdvanced = true, the advanced panel is required
          // if dispSimple = false and simplePanel = true, then it's an error
          // if dispAdvanced = false and advancedPanel = true, then it's an error

          if (showSimple.equals("true") && !simplePanel)
          {
            // The arguments are the missing child tag, the query's full name, then mode's display
            // name and value, then the disp flag's display name and value.
            mdsException = new MDSException(mdsException,
                                  "WARNING_REQUIRED_CHILD_FOR_QUERY",
                                  new String[]{"simpleSearchPanel", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showSimpleDN,
                                               showSimple});
          }
          // This is independent of the simple check, so a query missing both panels gets two
          // separate warnings.
          if (showAdvanced.equals("true") && !advancedPanel)
          {
            mdsException = new MDSException(mdsException,
                                  "WARNING_REQUIRED_CHILD_FOR_QUERY",
                                  new String[]{"advancedSearchPanel", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showAdvancedDN,
                                               showAdvanced});
          }

          // only need to check simpleMappings and advancedMappings if 
          // the mode is autoCustomizationCriteria.
          if (mode.equals("autoCustomizationCriteria"))
          {
            // Mappings are required only in autoCustomizationCriteria. In mode none their presence
            // is reported as extra further down.
            if (showSimple.equals("true") && !simpleMapping)
            {
              mdsException = new MDSException(mdsException,
                                    "WARNING_REQUIRED_CHILD_FOR_QUERY",
                                    new String[]{"simpleSearchMappings", 
                                                 MDSMetadataManager.getFullName(component),
                                                 modeDN,
                                                 mode,
                                                 showSimpleDN,
                                                 showSimple});
            }
            if (showAdvanced.equals("true") && !advancedMapping)
            {
              mdsException = new MDSException(mdsException,
                                    "WARNING_REQUIRED_CHILD_FOR_QUERY",
                                    new String[]{"advancedSearchMappings", 
                                                 MDSMetadataManager.getFullName(component),
                                                 modeDN,
                                                 mode,
                                                 showAdvancedDN,
                                                 showAdvanced});
            }
          }
          // The extra-child checks compare against exactly "false". A disp flag that is neither
          // "true" nor "false" therefore triggers neither a required-child nor an extra-child
          // warning for that panel.
          if (showSimple.equals("false") && simplePanel)
          {
            mdsException = new MDSException(mdsException,
                                  "WARNING_EXTRA_CHILD_FOR_QUERY",
                                  new String[]{"simpleSearchPanel", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showSimpleDN,
                                               showSimple});
          }
          if (showAdvanced.equals("false") && advancedPanel)
          {
            mdsException = new MDSException(mdsException,
                                  "WARNING_EXTRA_CHILD_FOR_QUERY",
                                  new String[]{"advancedSearchPanel", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showAdvancedDN,
                                               showAdvanced});
          }

          // if the mode is none, simpleMappings and advancedMappings should
          // not be there.
          if ((showSimple.equals("false") || mode.equals("none")) &&
               simpleMapping)
          {
            // Example: mode none, dispSimple "true", with both simpleSearchPanel and
            // simpleSearchMappings present. No required warning fires, and this extra-child
            // warning is raised for simpleSearchMappings only because mode is none.
            mdsException = new MDSException(mdsException,
                                  "WARNING_EXTRA_CHILD_FOR_QUERY",
                                  new String[]{"simpleSearchMappings", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showSimpleDN,
                                               showSimple});
          }
          // In mode none an advancedSearchMappings child is always reported as extra, whatever
          // dispAdvanced says.
          if ((showAdvanced.equals("false") || mode.equals("none")) &&
              advancedMapping)
          {
            mdsException = new MDSException(mdsException,
                                  "WARNING_EXTRA_CHILD_FOR_QUERY",
                                  new String[]{"advancedSearchMappings", 
                                               MDSMetadataManager.getFullName(component),
                                               modeDN,
                                               mode,
                                               showAdvancedDN,
                                               showAdvanced});
          }
        }

        return mdsException;
    }
  
    /**
     * Walks the direct children once and records the items of the simpleSearchPanel and
     * advancedSearchPanel layouts. In resultsBasedSearch mode it also validates the items of any
     * table, advancedTable, hGrid or gantt grandchild on the spot. The panel item lists are
     * validated only after the loop, and the check for a results table comes last.
     */
    protected MDSException validateSearchRegion(MDSComponent component,
                                                MDSException mdsException)
    {
        // These stay null when no matching panel with a child element is found. That causes the
        // later validateSearchItems calls for that panel to be skipped.
        ArrayList simpleSearchItems = null, advancedSearchItems = null;
        String simpleSearchItemsFullName = null;
        String advSearchItemsFullName = null;
        String resultsBasedSearchItemsFullName = null;
        
        // search simple and advanced search items
        NodeList facet = component.getChildElements();

        for (int i=0; i<facet.getLength(); i++)
        {
            MDSComponent panelComponent =
                               (MDSComponent) facet.item(i);
            // A childless direct child, such as an empty mappings element, is passed over.
            if (panelComponent.getChildElements().getLength()==0) 
              continue;

            // Only the first child element of a panel is treated as its layout. Later children do
            // not contribute to the simple or advanced item lists.
            MDSUIComponent panelLayout = 
              (MDSUIComponent) panelComponent.getChildElements().item(0);
            
            if (panelLayout != null)
            {
                // If several simpleSearchPanel children exist, the last one processed overwrites
                // the earlier item list and full name; the same holds for advancedSearchPanel.
                if (panelComponent.getLocalName().equals("simpleSearchPanel")) 
                {
                  // The list returned by getAllItems(false) is later read by validateSearchItems,
                  // which casts each element to MDSComponent.
                  simpleSearchItems = panelLayout.getAllItems(false);
                  simpleSearchItemsFullName = MDSMetadataManager.getFullName(panelLayout);
                }
                if (panelComponent.getLocalName().equals("advancedSearchPanel")) 
                {
                  advancedSearchItems = panelLayout.getAllItems(false);
                  advSearchItemsFullName = MDSMetadataManager.getFullName(panelLayout);
                }
            
            // In resultsBasedSearch mode, the results table is considered
            // the actual search panel. The search items have to come from
            // the results table and its columns.
                NodeList children = panelComponent.getChildElements();
            // This inner scan runs for every non-empty direct child, not only for search panels.
            // Each grandchild is cast to MDSUIComponent before its name is checked, so every
            // grandchild reached here must be an MDSUIComponent.
            for (int j=0; j<children.getLength(); j++)
            {
                    MDSUIComponent child = (MDSUIComponent)children.item(j);
                    String localName = child.getLocalName();
                    if (localName.equals("table") || 
                        localName.equals("advancedTable") || 
                        localName.equals("hGrid") || 
                        localName.equals("gantt"))
                {
                   
                        // The full name is overwritten for each table found, but each table is
                        // validated right away with its own name, so no table's name is lost.
                        ArrayList resultsBasedSearchItems = child.getAllItems(false);
                        resultsBasedSearchItemsFullName = MDSMetadataManager.getFullName(child);
                    // In resultsBasedSearch mode, check if there are items
                    // that are selectiveSearchCriteria=true or required=yes
                        if (component.getPropertyValue("mode").equals(("resultsBasedSearch")))
                    {
                      // The mode lookup on the line above calls equals on the returned value, so
                      // mode must be non-null here as well.
                      mdsException = 
                         validateSearchItems(component,
                                             resultsBasedSearchItems,
                                             mdsException, 
                                             resultsBasedSearchItemsFullName);
                    }
                }
            }
        }
            
        }

        // check if there are items that are selectiveSearchCriteria=true
        // or required=yes in the simple and advanced search panels
                  
        if (simpleSearchItems != null)
           mdsException = validateSearchItems(component,
                                             simpleSearchItems,
                                             mdsException, 
                                             simpleSearchItemsFullName);
        
        // Each panel is validated on its own. A query whose simple panel has a required item but
        // whose advanced panel has none still gets an INVALID_SEARCH_INPUT warning for the
        // advanced panel.
        if (advancedSearchItems != null)
           mdsException = validateSearchItems(component,
                                             advancedSearchItems,
                                             mdsException, 
                                             advSearchItemsFullName);
        
        // if there is no results table child tag, it is an error
        if (component.getElementsByTagName("table").getLength() == 0 &&
            component.getElementsByTagName("hGrid").getLength() == 0 &&
            component.getElementsByTagName("gantt").getLength() == 0 &&
            component.getElementsByTagName("advancedTable").getLength() == 0)
        {
            // This test looks up result tags on the query itself rather than reusing the
            // grandchild scan above. One table, advancedTable, hGrid or gantt returned by any of
            // these calls is enough to avoid NO_QUERY_CHILD.
            mdsException = new MDSException(mdsException,
                                        "NO_QUERY_CHILD",
                                        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                        new String[]{MDSMetadataManager.getFullName(
                                                                          component)});
        }
         
        return mdsException;
    }

    /**
     * Requires a non-empty list to contain at least one item with selectiveSearchCriteria "true"
     * or required "yes". A null or empty list passes without a warning.
     */
    protected MDSException validateSearchItems(MDSComponent component,
                                               ArrayList searchItems,
                                               MDSException mdsException,
                                               String searchItemsFullName)
    {
        int selectiveSearchItems =  0;
        int requiredItems = 0;

        if (searchItems != null && searchItems.size() > 0)
        {   
        for (int i=0; i<searchItems.size(); i++)
        {
        String selectiveCriteria = 
                       ((MDSComponent) searchItems.get(i)).getPropertyValue("selectiveSearchCriteria");
        String required = 
                      ((MDSComponent) searchItems.get(i)).getPropertyValue("required");
            // "true".equals tolerates a null property value and is case-sensitive, while required
            // is compared case-insensitively on the next check.
            if ("true".equals(selectiveCriteria))
        ++selectiveSearchItems;
          // Example: three items where only one has required "YES". requiredItems becomes 1 and
          // selectiveSearchItems stays 0, so no warning is produced.
          if ("yes".equalsIgnoreCase(required))
        ++requiredItems;
      }
      if ((selectiveSearchItems < 1) && (requiredItems < 1)) 
      {
        // The arguments are the layout's or table's full name, then the display names of
        // selectiveSearchCriteria and required, taken from the query component.
        mdsException = 
            new MDSException(mdsException,
                             "INVALID_SEARCH_INPUT",
                             MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                             new String[]{
            searchItemsFullName,
            component.getAttributeDisplayName("selectiveSearchCriteria"),             component.getAttributeDisplayName("required")
                             });
            
      }
    }
        return mdsException;
    }
}
