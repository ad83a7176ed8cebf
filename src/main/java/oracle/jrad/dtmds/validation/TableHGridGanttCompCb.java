/*
 * Validates a table, hGrid or gantt component at design time, adding each problem it finds onto
 * the incoming MDSException instead of stopping at the first one. validate first checks the
 * required id, the gantt scale settings, and the viewName and prompt of item and region children.
 * It then hands the view attribute and view property checks on the children to
 * AdvancedTableCompCb. When the component sits directly under a listOfValues or a results-based
 * query, it also checks the queryable items, their prompts and rendering, and the presence of a
 * messageStyledText. For an hGrid or gantt it finally reports the viewInHierarchyDest property
 * when a viewInHierarchy child is also present.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

/**
* ComponentCallback for Table, HGrid and Gantt.
*/
public class TableHGridGanttCompCb extends DefaultComponentCallback 
    implements MDSConstants
{
    //==========================================================================
    // CONSTRUCTORS
    //==========================================================================
    public TableHGridGanttCompCb()
    {
        // nothing to do here
    }

    //==========================================================================
    // PUBLIC METHODS
    //==========================================================================
     /**
      * Performs additional validation after default validation was performed.
      *
      * @param component the component being validated.
      * @param exception the exception that was caught during default validation.
      * @return the current exception, which includes the exception that was
      *         caught during default validation.
      */
    public MDSException validate(MDSComponent component,
                                 MDSException exception)
    {
        // propName is only used for the display name in the error; the value tested is read
        // through getName, not by looking this property up.
        String propName = "id";
        // Every type-specific branch below compares this tag name exactly and case-sensitively, so
        // only "gantt", "hGrid" and "table" match.
        String name = component.getLocalName();  // e.g. "table", "hGrid", "gantt"

        // The name property is required and must not be empty.
        String id = component.getName();
        // Null and empty both count as missing, but a name of only whitespace passes.
        if ((id == null) || id.equals(""))
        {
            String compPropName = component.getAttributeDisplayName(propName);
            String fullName = MDSMetadataManager.getFullName(component);
            // Each new MDSException takes the previous one as its first argument, so earlier
            // errors stay chained rather than being replaced.
            exception =
              new MDSException(exception, "INVALID_REQ_PROP_IN_PAGE", 
                               compPropName, fullName, null);                   
        }

        // This namespace is used to find the descriptionColumns and viewInHierarchy child elements
        // by tag name.
        String namespaceURI = "http://xmlns.oracle.com/oa";
        // This is set once any indexed child is visited, so it stays false when the collection is
        // null or empty. That leads to NO_CHILD_INSIDE further down unless the component is inside
        // a listOfValues.
        boolean foundChildren = false;
        MDSUIComponent uiComp = (MDSUIComponent)component;
        // This collection feeds the viewName and prompt loop below; for a gantt, description
        // columns are appended first so they get the same checks.
        Collection indexedChildren = uiComp.getIndexedChildren();

        // For a gantt with the descChildrenVis property set to true, 
        // add any columns under descriptionColumns to the children as well.
        if (name.equals("gantt") && 
            component.getPropertyValue("descChildrenVis").equals("true"))
        {
            NodeList descColNodes =
              component.getChildrenByTagName("descriptionColumns", namespaceURI);
            // There is only one, so just check the first one.
            if (descColNodes.getLength() != 0)
            {
                // Only the first descriptionColumns element is read, and its child components are
                // appended. For example, a gantt with two indexed columns and three description
                // columns yields five children to check.
                MDSComponent descColComp = (MDSComponent)descColNodes.item(0);
                indexedChildren.addAll(descColComp.getChildComponents());
            }
        }

        // When a gantt auto-scales, both the majorScale and minorScale
        // properties are ignored.  
        // Warn the developer if this is the case.
        if (name.equals("gantt"))
        {
            // autoScale is compared with the literal "true", so any other value, "false" included,
            // falls through to the ordering check.
            String autoScale = component.getPropertyValue("autoScale");
            if (autoScale.equals("true"))
            {
                // Give a warning if either of the properties is set.
                if (!component.isPropertyDefault("majorScale") ||
                    !component.isPropertyDefault("minorScale"))
                {
                    // The warning names the component, then majorScale and minorScale joined by a
                    // slash, then autoScale.
                    exception =
                      new MDSException(exception, "IGNORE_SCALE_VALUES", 
                               MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                               MDSMetadataManager.getFullName(component),
                               component.getAttributeDisplayName("majorScale")+ "/" + 
                               component.getAttributeDisplayName("minorScale"),
                               component.getAttributeDisplayName("autoScale"));
                }
            }
            else
            {
                // Compare majorScale with minorScale by their position
                // in the allowed values list.
                PropertyValueMap allowedVals =
                  component.getPropertyAllowedValueList("majorScale");                  
                // The setable list of majorScale also gives the order for minorScale, since both
                // values are ranked by their index in this one list.
                ArrayList allowCol = 
                  new ArrayList(Arrays.asList(allowedVals.getSetableList()));
                String majorScaleVal = component.getPropertyValue("majorScale");
                String minorScaleVal = component.getPropertyValue("minorScale");
                // An error is reported when the major scale comes later in the list than the minor
                // scale. With a list [days, weeks, months], major=months (index 2) and minor=weeks
                // (index 1) gives 2 > 1, so it is reported. A value missing from the list has
                // index -1, so an unknown major value never fails this test, while an unknown
                // minor value paired with a listed major value always does.
                if (allowCol.indexOf(majorScaleVal) > allowCol.indexOf(minorScaleVal))
                {
                    exception =
                      new MDSException(exception, "MISMATCH_SCALE_VALUES",
                                 MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                 MDSMetadataManager.getFullName(component),
                                 component.getAttributeDisplayName("majorScale"),
                                 component.getAttributeDisplayName("minorScale"));
                }
            }
        }
        
        // The null checks let a component without indexed children skip straight to the view
        // checks.
        if (indexedChildren != null)
        {
            Iterator iter = indexedChildren.iterator();
            if (iter != null)
            {
                MDSUIComponent child;
                String localName;
                String childNSUri;
                while (iter.hasNext())
                {
                    // Each element is cast to MDSUIComponent, which includes any description
                    // columns added above.
                    child = (MDSUIComponent)iter.next();
                    localName = child.getLocalName();
                    childNSUri = child.getNamespaceURI();
                    // Images are not checked for a view name.
                    if (MDSMetadataManager.isItemTag(localName, childNSUri) &&
                        !child.getLocalName().equals("image"))
                    {
                        // Every item except an image must have a viewName.
                        // validateRequiredProperty returns the exception with any new error
                        // chained on.
                        exception = child.validateRequiredProperty("viewName",
                                                                   exception);
                        String promptPropName = "prompt";
                        String promptValue = child.getPropertyValue(promptPropName);
                        // A missing prompt is only reported under a gantt, and only when the
                        // prompt property applies to that child's type.
                        if ((promptValue == null || promptValue.equals("")) &&
                            name.equals("gantt") &&
                            child.doesPropertyApply(promptPropName))
                        {
                            exception =
                              new MDSException(exception, "MISSING_PROMPT_VALUE", 
                                    MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                    MDSMetadataManager.getFullName(child), 
                                    child.getAttributeDisplayName(promptPropName),
                                    null);
                        }
                    }
                    else if (MDSMetadataManager.isRegionTag(localName, childNSUri))
                    {
                        // Regions must have a viewName too, except hideShow and switcher.
                        if (!localName.equals("hideShow") && 
                            !localName.equals("switcher"))
                        {
                            exception =
                              child.validateRequiredProperty("viewName", exception);
                        }
                    }
                    // Any child counts here, even one that is neither an item tag nor a region
                    // tag.
                    foundChildren = true;
                }
            }
        }
        // Now check view properties on the children as well.
        exception =
          AdvancedTableCompCb.validateViewAttributeOnItems(component, exception);
        // Both AdvancedTableCompCb helpers take the current chain and return it with their
        // findings added, so their order only affects the order of messages.
        exception =
          AdvancedTableCompCb.validateViewPropsOnRegions(component, exception);

        // A component nested anywhere under a listOfValues is exempt from the no-child error.
        if (!foundChildren && !component.isDescendantOf("listOfValues"))
        {
            // No child found inside the component
            exception = 
              new MDSException(exception, "NO_CHILD_INSIDE", 
                               component.getName(), null, null);              
        }

        //////////////////////////////////////////////////////
        //  LOV Logic Section Follows
        //////////////////////////////////////////////////////

        // Throw an exception for an LOV if no queryable item, or 
        // a form value has been added.
        MDSUIComponent parent = component.getParentUIComponent();
        // These three flags sum up the indexed children for the LOV checks and are only updated
        // inside the branch below.
        boolean hasQueryableItems = false;
        boolean isQueryableItemRendered = false;
        boolean hasMessageStyledText = false;
        // The LOV checks apply only when the direct parent is a listOfValues, or a query whose
        // mode is resultsBasedSearch.
        if ((parent != null) && (parent.getLocalName().equals("listOfValues") ||
             ((parent.getLocalName().equals("query") && 
               ((parent.getPropertyValue("mode").equals("resultsBasedSearch")))))))
        {
            Collection children = ((MDSUIComponent)component).getIndexedChildren();
            if (children != null)
            {
                Iterator iter = children.iterator();
                if (iter != null)
                {
                    MDSComponent child;
                    while (iter.hasNext())
                    {
                        child = (MDSComponent)iter.next();
                        String promptPropName = "prompt";
                        // Only children whose queryable value equals "true", in any letter case,
                        // take part in the prompt, queryable and rendered checks.
                        if (child.getPropertyValue("queryable").equalsIgnoreCase("true"))                        
                        {
                            String value = child.getPropertyValue(promptPropName);
                            // A queryable child without a prompt gets INVALID_PROMPT naming that
                            // child.
                            if ((value == null) || value.equals(""))
                            {
                                exception = 
                                  new MDSException(exception, "INVALID_PROMPT",
                                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                            component.getAttributeDisplayName(promptPropName),
                                            component.getAttributeDisplayName("queryable"),
                                            MDSMetadataManager.getFullName(child)); 
                            }
                    
                            // Display an error for formValue items except when the
                            // table is only being used for the results search.
                            if (!child.getLocalName().equals("formValue") || 
                                (parent.getLocalName().equals("listOfValues") && 
                                 parent.getPropertyValue("advancedSearchAllowed").equals("false")))
                            {
                                // A listOfValues with advancedSearchAllowed set to true whose only
                                // queryable child is a formValue still ends up with
                                // hasQueryableItems false and gets INVAID_QUERYABLE_LOVITEM.
                                hasQueryableItems = true;                            
                            }
                            String renderedValue = child.getPropertyValue("rendered");
                            // Any queryable child rendered as "true" sets this flag, a formValue
                            // included, even when that child did not count toward
                            // hasQueryableItems.
                            if (renderedValue.equals("true"))
                            {
                                isQueryableItemRendered = true;
                            }
                        }
                        // messageStyledText is looked for among all indexed children, queryable or
                        // not.
                        if (child.getLocalName().equals("messageStyledText"))
                        {
                            hasMessageStyledText = true;
                        }
                    }
                }
                if (!hasQueryableItems)
                {
                    exception =
                      new MDSException(exception, "INVAID_QUERYABLE_LOVITEM",
                           MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                           new String[]{ component.getAttributeDisplayName("queryable"),
                                         name, parent.getLocalName(), 
                                         MDSMetadataManager.getFullName(component) });
                }
                // This check runs only for a listOfValues parent and only when some queryable item
                // exists, so a table with none gets the queryable error alone.
                if (hasQueryableItems && !isQueryableItemRendered && 
                    parent.getLocalName().equals("listOfValues"))
                {
                    exception =
                      new MDSException(exception, "INVALID_RENDERED_PROPERTY", 
                            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                            new String[]{ component.getAttributeDisplayName("rendered"),
                                          name, parent.getLocalName(), 
                                          MDSMetadataManager.getFullName(component) });
                }
                // Any table in either LOV context that lacks a messageStyledText child is
                // reported, whatever the outcome of the checks above.
                if (!hasMessageStyledText)
                {
                    exception =
                      new MDSException(exception, "NO_MESSAGESTYLEDTEXT_IN_LOVTABLE", 
                                       MDSMetadataManager.getFullName(component), 
                                       parent.getLocalName(), 
                                       "messageStyledText");
                }
            }
        } 

        // A table directly under a listOfValues may not have tableActions or tableSelection named
        // children; each kind found adds its own INVALID_ITEM_IN_LOVTABLE error.
        if ((parent != null) && 
            parent.getLocalName().equals("listOfValues") && 
            name.equals("table"))
        {
            Collection namedChildren = 
                uiComp.getNamedChildren("tableActions");
            if (namedChildren != null && namedChildren.size() > 0)
            {
                exception =
                  new MDSException(exception, "INVALID_ITEM_IN_LOVTABLE", 
                        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                        MDSMetadataManager.getFullName(component), 
                        parent.getLocalName(), "tableActions");
            }
            namedChildren = uiComp.getNamedChildren("tableSelection");
            if (namedChildren != null && namedChildren.size() > 0)
            {
                exception =
                  new MDSException(exception, "INVALID_ITEM_IN_LOVTABLE", 
                        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                        MDSMetadataManager.getFullName(component), 
                        parent.getLocalName(), "tableSelection");
            }
        }
        
        // For an hGrid or gantt, report the deprecated viewInHierarchyDest
        // property when a viewInHierarchy child is also present.
        if (name.equals("hGrid") || name.equals("gantt"))
        {
            String viewInHierarchyDestProp = component.getPropertyValue("viewInHierarchyDest");            
            // The deprecation error needs both a non-empty viewInHierarchyDest value and at least
            // one viewInHierarchy child element.
            if (viewInHierarchyDestProp != null && 
                !viewInHierarchyDestProp.equals(""))
            {
                NodeList viewinHierColl = 
                  component.getChildrenByTagName("viewInHierarchy", namespaceURI);
                if (viewinHierColl.getLength() > 0)
                {
                    exception =
                      new MDSException(exception, "DEPRECATED_PROP", 
                          MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                          MDSMetadataManager.getFullName(component), 
                          "viewInHierarchy", "viewInHierarchyDest");
                }
            }
        }
        // When no check failed, the incoming exception is returned unchanged.
        return exception;
    } 
    
    /**
     * Looks up the ObjectDef by the component's namespace URI and local name and returns whether
     * the named property's definition is visible. It returns false when no ObjectDef exists for
     * that component type.
     */
    private boolean isPropertyVisible(MDSComponent comp, String propName)
    {
        MDSDocument doc = comp.getParentDocument();
        MDSMetadataManager mdm = doc.getMetadataManager();
        ObjectDef od = mdm.getObjectDef(comp.getNamespaceURI(), 
                                        comp.getLocalName());

        if (od != null)
        {
            return od.getPropertyDef(propName).isVisible();
        }

        return false;
    }
}
