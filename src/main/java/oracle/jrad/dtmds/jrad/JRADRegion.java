/*
 * Region-level UI component that creates default children for new regions, validates a region tree
 * before it is run, and adjusts properties on insert and in the property inspector.
 * createDefaultChildren fills pageLayout and header regions before the base defaults are made.
 * isRunable chains the required app-module check, general validation, a recursive app-module walk
 * over nested JRADRegion children and per-component viewName/viewAttr checks onto one
 * MDSException, which is returned rather than thrown. Attribute and load-time validation add sort,
 * accessibility and query rules, while isPropertyVisible hides properties that do not fit the
 * region's position.
 */
package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class JRADRegion
  extends MDSUIComponent
{
  public JRADRegion(String localName, MDSDocument document)
  {
    super(localName, document);
  }

  public JRADRegion(String localName, String namespaceURI, String prefix,
                    MDSDocument document)
  {
    super(localName, namespaceURI, prefix, document);
  }

  public JRADRegion(String localName, MDSDocument document, MDSComponent parent,
                    MDSUIComponent uiParent)
    throws MDSException
  {
    super(localName, document, parent, uiParent);
  }

  public JRADRegion(String localName, String namespaceURI, String prefix,
                    MDSDocument document,
                    MDSComponent parent,
                    MDSUIComponent uiParent)
    throws MDSException
  {
    super(localName, namespaceURI, prefix, document, parent, uiParent);
  }

  /**
   * Gives a pageLayout region a corporateBranding named child, an image named
   * corporateBrandingImage whose source is set to a fixed media path; reached from
   * createDefaultChildren.
   */
  public void initializePageLayoutRegion() throws MDSException {
      MDSDocument parentDoc = getParentDocument();  
     
      MDSUIComponent comp = parentDoc.createNamedChild("image", 
                                     "corporateBrandingImage",this,
                                     "corporateBranding",null);
      comp.setPropertyValue("source", "/OA_MEDIA/FNDSSCORP.gif");  
  }
  
  /**
   * Under simpleSearchPanel a header gets its text from SIMPLESEARCH_HEADER_TEXT plus a
   * messageComponentLayout indexed child; under advancedSearchPanel only its text from
   * ADVANCEDSEARCH_HEADER_TEXT is set. A null or other parent leaves the header untouched.
   */
  void initializeHeaderRegion(MDSComponent parent) throws MDSException {
    MDSDocument parentDoc = getParentDocument();  
  
  if(parent != null) {
    if(parent.getLocalName().equals("simpleSearchPanel")){
  	    // getString throws MissingResourceException if the key is absent from the OAResources
  	    // bundle.
  	    setPropertyValue("text", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources").getString("SIMPLESEARCH_HEADER_TEXT"));
        parentDoc.createIndexedChild("messageComponentLayout",null,this, null);
  	}
    else if(parent.getLocalName().equals("advancedSearchPanel"))
        setPropertyValue("text", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources").getString("ADVANCEDSEARCH_HEADER_TEXT"));
  }
}
  /**
   * Fixed type code for regions; findNodes handles search type 3 itself.
   */
  public int getType()
  {
    return 3;
  }
  
  /**
   * localName is matched ignoring case, so "PageLayout" also gets the branding image; the
   * superclass defaults then run for every local name.
   */
  public void createDefaultChildren(String localName, MDSComponent parent, MDSDocument parentDoc) throws MDSException 
  {
     if(localName.equalsIgnoreCase("pageLayout"))     
        initializePageLayoutRegion();
     else if(localName.equalsIgnoreCase("header"))
        initializeHeaderRegion(parent);
     
    super.createDefaultChildren(localName, parent, parentDoc);
  }
  
  /**
   * Starts the recursive app-module walk at this region with empty accumulators and this region's
   * display names for amDefName and amUsageName.
   */
  protected MDSException appModuleValidation(MDSException exception) {
    
    return collectAppModuleInfo(new Vector(), new Vector(), 
      new Vector(), getAttributeDisplayName("amDefName"),getAttributeDisplayName("amUsageName"),exception); 
  }
  
   /*
    *  Validates the application module settings of this region and,
    *  recursively, of its child regions.
    */
  protected MDSException collectAppModuleInfo(Vector names, Vector usages, Vector components, 
    String amDefNameDispName, String amUsageNameDispName, MDSException exception) {
    
    String currName = getPropertyValue("amDefName");
    String currUsage = getPropertyValue("amUsageName");
    String fullName = MDSMetadataManager.getFullName(this);
  
   // A listOfValues region and its whole subtree are skipped: nothing is checked or recorded for
   // them, so their app modules are never compared with the rest of the tree.
   if(this.getLocalName().equals("listOfValues"))
     return exception;
  
    // Compares this region's definition and usage with every region already recorded in the walk.
    exception = MDSMetadataManager.appModuleValidate(currName, currUsage, names, usages, 
      fullName, components,
      amDefNameDispName, amUsageNameDispName, exception);

    // names, usages and components are parallel, index i of each describing one region, so these
    // three adds must stay together; recording after the check keeps a region from being compared
    // with itself, and because the vectors are shared, later siblings see entries from earlier
    // siblings as well as from ancestors.
    names.add(currName);
    usages.add(currUsage);
    components.add(fullName)  ;
              
    Collection children = getChildUIComponents();  
    if(children != null) {  
        Iterator iterator = children.iterator();
        if(iterator == null)
            return exception;
        
        while(iterator.hasNext()) {
          MDSComponent child = (MDSComponent)iterator.next();
          // Only JRADRegion children are descended into, each with its own display names; other UI
          // components and anything beneath them are not visited by this walk.
          if(child instanceof JRADRegion)  {
              exception = ((JRADRegion)child).collectAppModuleInfo(names, usages, components, 
                child.getAttributeDisplayName("amDefName"),
                child.getAttributeDisplayName("amUsageName"), exception);
          }
        }
	} 
    return exception;
  }
  
  /**
   * Each step below receives the exception built by the previous one, so errors pile up in one
   * chain: required app module, validate, the app-module walk, then per-component view binding
   * checks.
   */
  public MDSException isRunable(MDSException exception) {

    BaseMetadataManager mdsMgr = getParentDocument().
          getMetadataManager(); 
    
    String defName = getPropertyValue("amDefName");
    String usageName = getPropertyValue("amUsageName");
    
    String localName = getLocalName();
    String namespace = getNamespaceURI();
    String AMdisplayName = 
       mdsMgr.getPropertyDisplayName(namespace, localName,"amDefName");
    String AMUsagedisplayName = 
       mdsMgr.getPropertyDisplayName(namespace, localName,"amUsageName");
    
    // Raises INVALID_REQ_PROP_IN_PAGE only when both amDefName and amUsageName apply and are null
    // or empty and the region is not a pageLayout; setting either one avoids it, and the message
    // joins the two display names with a quoted " or ".
    if( (
      ((doesPropertyApply("amDefName")) && (defName=="" || defName==null || defName.equalsIgnoreCase(""))
         && ((doesPropertyApply("amUsageName")) 
           && (usageName == "" || usageName==null || usageName.equalsIgnoreCase("")))
         && (!getLocalName().equals("pageLayout"))))
      ){
      
          exception = new MDSException(exception,"INVALID_REQ_PROP_IN_PAGE", 
                AMdisplayName + "\" or \"" + AMUsagedisplayName, 
                 MDSMetadataManager.getFullName(this),null);
    }
    
    exception = validate(exception);
    exception = appModuleValidation(exception);
    
    ArrayList<MDSComponent> kids = getAllChildUIComponents();   
    
    
    if(kids != null){
       MDSComponent aKid = null; 
       String viewAttr= "", viewName="";
       MDSUIComponent myParent=null;
       
       for(int i = 0; i < kids.size(); i++)
        {
        
          aKid = kids.get(i);
          myParent = aKid.getParentUIComponent(); 
          
          // Used to tell whether the component's direct UI parent is one of the tabular regions.
          ArrayList tabularRegions =    new ArrayList(Arrays.asList(MDSConstants.TABULAR_REGIONS_LIST));
          // Images skip both the view binding check and the staticStyledText check.
          if(aKid.getLocalName().equals("image")){
              continue;
          }
          
          boolean containerDisAllowAttr =false;
          boolean tabularRegionChild    =false;
          
          // A switcher or hideShow anywhere under a table, hGrid or gantt is exempt from
          // validateViewProperty.
          if(((aKid.getLocalName().equals("switcher") || aKid.getLocalName().equals("hideShow")) 
            && (aKid.isDescendantOf("table") ||
               ((aKid.isDescendantOf("hGrid") || aKid.isDescendantOf("gantt")))))){
            containerDisAllowAttr=true;
          }
          
          // An item whose direct UI parent is a tabular region is exempt too; both flags lead to
          // the same skip below.
          if(MDSMetadataManager.isItemTag(aKid.getLocalName()) && myParent!=null && tabularRegions.contains(myParent.getLocalName())){
            containerDisAllowAttr=true;
            tabularRegionChild=true;
          }
          
          // Items in a tabular region with their own viewName are not validated here.
          if(MDSMetadataManager.isItemTag(aKid.getLocalName()) && aKid.isDescendantOfTabularRegion()){
             // Here the item may sit deeper inside a tabular region; it is exempt only when
             // viewName applies, is visible and holds a non-empty value.
             if(aKid.isPropertyApplicable("viewName") && aKid.isPropertyVisible("viewName") && aKid.getPropertyValue("viewName") != null 
                && !aKid.getPropertyValue("viewName").equals(""))
               containerDisAllowAttr = true;
          }
          
          // Every remaining component has its viewName/viewAttr pair checked by
          // validateViewProperty.
          if(!containerDisAllowAttr && !tabularRegionChild)
              exception = aKid.validateViewProperty("viewName", "viewAttr", exception);
        
            
            // viewName and viewAttr are not allowed on staticStyledText items.
          
          
          if( aKid.doesPropertyApply("viewName") && 
                aKid.isPropertyVisible("viewName") && 
                  aKid.doesPropertyApply("viewAttr") && 
                  aKid.isPropertyVisible("viewAttr") ) {
              
             // Reached only when viewName and viewAttr both apply and are visible on this
             // component.
             viewName = aKid.getPropertyValue("viewName");
             viewAttr = aKid.getPropertyValue("viewAttr");
             String itemStyleVal = aKid.getPropertyValue("itemStyle");
             // On a staticStyledText item each non-null binding adds its own
             // ERROR_PROP_NOT_ALLOWED, so setting both gives two chained errors; only null counts
             // as unset here.
             if("staticStyledText".equals(itemStyleVal)){
                  if(viewName !=null )    
                    exception = new MDSException(exception,"ERROR_PROP_NOT_ALLOWED","viewName" , MDSMetadataManager.getFullName(aKid), "staticStyledText");
                  if(viewAttr !=null)
                    exception = new MDSException(exception,"ERROR_PROP_NOT_ALLOWED","viewAttr" , MDSMetadataManager.getFullName(aKid), "staticStyledText");
             }        
           }
        }
     }
     
    
    return exception;
  }

// Search objects of type 3 only match this region itself.
   public List findNodes(MDSSearchObject sobj)
 {
   // Every other search type is handled by the superclass.
   if (sobj.getType() != 3)
     return super.findNodes(sobj);
     
   // JRADRegion-specific types
   List found = new ArrayList();
   // matchSearchArgs decides the match; with no match an empty list is returned, not null.
   if (matchSearchArgs(sobj))
     found.add(this);
   return found;
}
/////////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////// Object Type Specific Validations//////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////
protected MDSException validateForAttributes(MDSException exception)
{  
  // Order of checks: inherited attribute rules, the table shortDesc requirement, userCustomizable,
  // then the sort rule, each adding to the same exception.
  exception = super.validateForAttributes(exception);
  exception = validateForAccessibility(exception);
  
  // Ensure userCustomizable has the correct value.
  exception = UserCustomizablePropCb.validateUserCustomizableProp(this, getPropertyValue("userCustomizable"), exception);
  
  // Ensure that whenever sortable state is set, sortByViewAttr is also set.
  if (doesPropertyApply("sortState") && doesPropertyApply("sortByViewAttr"))
  {
    String propValue = getPropertyValue("sortState");
    // Any sortState other than null or "no" (case ignored) counts as sortable; for example "yes"
    // under a table with no sortByViewAttr raises REQUIRED_WHEN_PROP_SET, while "NO" does not.
    if (propValue != null && !propValue.equalsIgnoreCase("no"))
    {
      MDSUIComponent parent = getParentUIComponent();
      if (parent != null)
      {
        String parentLocalName = parent.getLocalName();
        // The sort rule applies only when the direct UI parent is table, advancedTable, gantt or
        // hGrid.
        if (parentLocalName.equals("table") || (parentLocalName.equals("advancedTable"))
          || parentLocalName.equals("gantt") || parentLocalName.equals("hGrid"))
        {
          
          String alternateNameValue = getPropertyValue("sortByViewAttr");
          if (alternateNameValue == null || alternateNameValue.equals(""))
          {
            ResourceBundle bundle = MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources");
            // Message arguments are sortByViewAttr's display name, sortState's display name, the
            // set value and this region's full name, in that order.
            exception = new MDSException(exception, "REQUIRED_WHEN_PROP_SET",
              bundle, new String[]{getAttributeDisplayName("sortByViewAttr"), 
              getAttributeDisplayName("sortState"), propValue, 
              MDSMetadataManager.getFullName(this)});
          }
        }
      }
    }
  }
  
  return exception;
}

private MDSException validateForAccessibility(MDSException exception)
{
  // Only table regions must have shortDesc; other local names pass through unchanged.
  if (getLocalName().equals("table"))
    exception = validateRequiredProperty("shortDesc", exception);   
  return exception;
}

/**
   * Load time validation; query regions also get their queryCriteriaMap
   * children checked.
   * 
   */
protected MDSException postLoadValidate(MDSException exception, boolean deepCheckNeeded)
{
  exception = super.postLoadValidate(exception, deepCheckNeeded);
  
  // Runs after the inherited load checks, and only for query regions.
  if (this.getLocalName().equals("query"))
    exception = validateQueryCriteriaMappings(exception);
  
  return exception;
}

////////////////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////// Event Listener Implementation ///////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////
protected void processComponentInsert()
  throws MDSException
{
  // Sets related properties from this region's local name and its UI parent, then syncs the name
  // property and leaves the base insert handling for last.
  String lname = getLocalName();
  if (lname.equals("listOfValues"))
  {
    MDSUIComponent parent = getParentUIComponent();
    if (parent != null)
    {
      String parentLname = parent.getLocalName();
      // A listOfValues placed under a messageLovInput or messageLovChoice re-defaults that
      // parent's externalListOfValues property.
      if (parentLname.equals("messageLovInput") || parentLname.equals("messageLovChoice"))
        parent.directDefaultProperty("externalListOfValues");
    }
  }
  else if (lname.equals("table"))
  {
    // Set 'name' if the parent of 'table' is a 'listOfValues'.
    MDSUIComponent parent = getParentUIComponent();
    if (parent != null)
    {
      if (parent.getLocalName().equals("listOfValues"))
        setPropertyValue("name", parent.getName());
    }
  } 
  else if (lname.equals("tree"))
  {
    // A tree under hGrid or gantt gets usage "hGrid", under any other parent "tree"; with no
    // parent usage is left as it is.
    MDSUIComponent parent = getParentUIComponent();
    if (parent != null)
    {
      String parentLname = parent.getLocalName();
      if (parentLname.equals("hGrid") ||
        parentLname.equals("gantt"))
        setPropertyValue("usage", "hGrid");
      else
        setPropertyValue("usage", "tree");
    }
  }
  // Runs for every local name, after the specific adjustments and before the superclass handling.
  syncNamePropertyOnCase();
  super.processComponentInsert();
}

/**
   * Ensures that queryCriteriaMap children have the correct values.
   * 
   */
private MDSException validateQueryCriteriaMappings(MDSException ex)
{
    NodeList list = getElementsByTagName("queryCriteriaMap");
    ResourceBundle bundle = MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"); 
    String propName = "criteriaItem";
    // criteriaItem and resultsItem are checked separately over the same list, each giving at most
    // one INVALID_QUERYCRITMAPS_PROP error that names every bad value for that property.
    String nodeName = validateQueryCriteriaMapProp(list, propName, ex);
    if (!nodeName.equals(""))
      ex = new MDSException(ex, "INVALID_QUERYCRITMAPS_PROP", bundle, 
        nodeName, getAttributeDisplayName(propName), MDSMetadataManager.getFullName(this));
        
    propName = "resultsItem";
    nodeName = validateQueryCriteriaMapProp(list, propName, ex);
    if (!nodeName.equals(""))
      ex = new MDSException(ex, "INVALID_QUERYCRITMAPS_PROP", bundle, 
        nodeName, getAttributeDisplayName(propName), MDSMetadataManager.getFullName(this));
        
    return ex;
}


/**
 * Returns the invalid non-empty values of propName as a quoted, comma-separated string, for
 * example "a", "b" for bad values a and b, or an empty string when all are valid or the list is
 * empty.
 */
private String validateQueryCriteriaMapProp(NodeList list, String propName, MDSException ex)
{
  StringBuffer errorNodeNames = new StringBuffer();
  if (list.getLength() > 0)
  {
    // Get property value list from its callback.
    BaseObject node = (BaseObject)list.item(0);
    // The allowed values come from the callback of the first node's property definition and are
    // reused for every node, so the list is expected to hold a single element type.
    MDSMetadataManager mgr = this.getParentDocument().getMetadataManager();
    PropertyValueMap pvm = mgr.getPropertyDef(node.getNamespaceURI(), node.getLocalName(), propName)
      .getCallBackObj().getAllowedValueList(node, propName);
    // Check the property values.
    for (int i=0; i < list.getLength(); i++)
    {
      node = (BaseObject)list.item(i);
      String propValue = node.getPropertyValue(propName);
      // Null and empty values are never reported.
      if (propValue != null && !propValue.equals("") && !pvm.isValidSetableValue(propValue, 3))
        errorNodeNames.append("\"").append(propValue).append("\", ");
    }
  }
	  
  String errorNodeNamesList = errorNodeNames.toString();
  // Remove the trailing comma.
  if (errorNodeNamesList.endsWith(", "))
    errorNodeNamesList = errorNodeNamesList.substring(0, errorNodeNamesList.length() - 2 );
  return errorNodeNamesList;
}
public boolean isPropertyVisible(String propName) 
 {
      // Hide "viewInHierarchyDest" for hGrid and gantt while it has no value.
      if (propName.equals("viewInHierarchyDest")) {
          // Each branch handles one property name; a property not hidden by its branch still goes
          // through the column-children rule and then the superclass.
          String localName = getLocalName();
          if (localName.equals("hGrid") || localName.equals("gantt")) {
              String destValue = getPropertyValue(propName);
              if (destValue == null || destValue.equals("")) {
                  return false;
              }
          }
      }
      // Hide "shortDesc" property for hideShow tag if it is under advancedTable
      else if (propName.equals("shortDesc") && getLocalName().equals("hideShow")
        && isDescendantOf("advancedTable"))
        return false;
      // Hide "prompt" property for appropriate tags. 
      else if (propName.equals("prompt")) {
          // On a flowLayout, prompt is hidden unless the parent is gantt, hGrid or table, and
          // stays visible with no parent; a rowLayout hides it when there is no parent or the
          // parent is not table, hGrid, advancedTable or gantt.
          if( getLocalName().equals("flowLayout")){
            MDSUIComponent parent = getParentUIComponent();
            if( parent != null && !parent.getLocalName().equals("gantt") &&
                !parent.getLocalName().equals("hGrid") &&
                !parent.getLocalName().equals("table"))
              return false;  
          }else if (getLocalName().equals("rowLayout")){
            MDSUIComponent parent = getParentUIComponent();
            if( parent == null ||
                (!parent.getLocalName().equals("table") &&
                 !parent.getLocalName().equals("hGrid") &&
                 !parent.getLocalName().equals("advancedTable") &&
                 !parent.getLocalName().equals("gantt")))
              return false;          
          }
      } else if (propName.equals("searchRegion")) {
            // searchRegion is hidden on a messageComponentLayout inside a simpleSearchPanel.
            if ((getLocalName().equals("messageComponentLayout")) &&
                (isDescendantOf("simpleSearchPanel"))) 
                 return false;
      
      } else if (propName.equals("rendered") && getLocalName().equals("tree")) {
          // rendered is hidden on a tree whose direct parent is gantt or hGrid.
          MDSUIComponent parent = getParentUIComponent();
          if (parent != null) {
              String parentLname = parent.getLocalName();
              if (parentLname.equals("gantt") || parentLname.equals("hGrid"))
              return false;
          }
      }else if (propName.equals("amDefName") || propName.equals("amUsageName")) {
          // Under advancedTable, show amDefName and amUsageName only for 'listOfValues'.
          if (isDescendantOf("advancedTable") && !getLocalName().equals("listOfValues"))
            return false;
      } else if (propName.equals("disclosedText") || propName.equals("undisclosedText")){
          // disclosedText and undisclosedText are hidden on a hideShow directly under a column or
          // table.
          if (getLocalName().equals("hideShow")) {
              MDSUIComponent parent = getParentUIComponent();
              if (parent != null) {
                  String localName = parent.getLocalName();
                  if (localName.equals("column") ||
                      localName.equals("table"))
                      return false;
              }
          }
      } else if ((propName.equals("childViewUsageName")) ||
                 (propName.equals("childViewAttrName"))) {
          // Both child view properties are hidden anywhere inside a tabular region.
          if (isDescendantOfTabularRegion())
            return false;
      }
      
      // Do not show common column properties for column children
      // that are descendants of advancedTable. 
      List colChildren = new ArrayList(Arrays.asList(MDSConstants.COLUMN_CHILDREN));
      List hiddenPropNames = new ArrayList(Arrays.asList(MDSConstants.COLUMN_REGION_HIDE_PROPS));
      // A region listed in COLUMN_CHILDREN that sits under an advancedTable hides every property
      // in COLUMN_REGION_HIDE_PROPS, whatever branch ran above.
      if (colChildren.contains(getLocalName()) && hiddenPropNames.contains(propName) &&
        isDescendantOf("advancedTable"))
        return false;
      
      // Reached only when no rule above hid the property; the superclass may still hide it.
      return super.isPropertyVisible(propName);
    
  }
}
