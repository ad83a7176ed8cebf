/*
 * Supplies the English texts for design-time validation errors and warnings, plus a few labels
 * such as scope names and search header captions, as a Java list resource bundle keyed by message
 * IDs. ListResourceBundle calls getContents to build its key lookup, so the static contents table
 * is the only source of every entry this bundle can answer. Most values are message templates with
 * numbered placeholders, and the code that raises a message supplies the values for them in order.
 * For example, the userCustomizable validator asks for the key
 * INVALID_TABULAR_REG_CUSTOMIZABLE_VALUE from this bundle.
 */
package oracle.jrad.dtmds.jrad.resource;

import java.util.ListResourceBundle;

/**
 * The userCustomizable validator fetches this bundle by the literal string
 * oracle.jrad.dtmds.jrad.resource.OAResources. Moving or renaming the class therefore has to be
 * matched in that string, or the bundle lookup there will no longer find these texts.
 */
public class OAResources extends ListResourceBundle {

  /**
   * The standard ListResourceBundle machinery calls this, not application code, when it first
   * needs a key. It expects every row to be a two-element pair: a String key, then its value. A
   * row with a null key or null value makes that first load throw a NullPointerException, which
   * fails every key of the bundle, not just the bad row.
   */
  public Object[][] getContents() {
    // Hands back the shared static array itself, not a copy. ListResourceBundle copies the pairs
    // into its own lookup map once, so changes made to the array after the first lookup would not
    // show up in lookups.
    return contents;
  }

  /**
   * Each key must be unique within the table, and the key must match exactly the message ID that
   * callers pass in. Placeholders are numbered by argument position, and a template may use one
   * more than once. For example, REQUIRED_WHEN_PROP_SET uses {0} and {3} twice each, so four
   * arguments fill six places in the text. In INVALID_TABULAR_REG_CUSTOMIZABLE_VALUE, the
   * validator passes the display name of the userCustomizable attribute as {0} and the component's
   * full name as {1}. The result reads: the userCustomizable display name should not be set to
   * True on that component. Embedded \n breaks and trailing spaces are part of the stored text and
   * appear wherever the message is shown.
   */
  static final Object[][] contents =
    {
      //Resources for Scope Labels
      {"SCOPE_CURR_PACKAGE", "Current Package [{0}]"},
      {"SCOPE_PUBLIC_PACKAGE", "Public"},

      {"MISSING_PROMPT_VALUE",
       "The \"{1}\" property should be set on component \"{0}\" to avoid an empty column in the Gantt region. "},
      {"ERROR_SUBTAB_UNEQUAL_NUMBER",
       "Number of children under the subTabLayout region \"{0}\" should be equal to the number of \"link\" style children under the subTabBar child, \"{1}\", of subTabs named child."},
      {"SET_ACTIONTYPE_PROPS",
       "The property \"{0}\" for component \"{1}\" must be set because the link component has indexed children."},
      {"QUERY_PANEL_WARNING",
       "The \"{0}\" under \"{1}\" has a \"{2}\" region directly under it. The \"{2}\" region should be moved inside a \"header\" region under a \"{0}\"."},
      {"NO_CASE_CHILD",
       "The case component \"{0}\" under switcher region \"{1}\" must have at least one region or item under it."},
      {"NO_QUERY_CHILD",
       "The query region \"{0}\" must contain at least one child of style table, advancedTable, hGrid or gantt."},
      {"WARNING_COMP_NOT_ALLOWED_REGIONMAP",
       "This package file \"{0}\" contains components other than Regions. Apps guidelines \n" +
       "recommend that Region Map files should not contain page/item/Attribute Set components. These \n" +
       "components should be deleted manually."},
      {"WARNING_COMP_NOT_ALLOWED_NONREGIONMAP",
       "This package file \"{0}\" contains components other than Attribute Sets. Apps guidelines \n" +
       "recommend that package files should not contain page/region/item components. These \n" +
       "components should be deleted manually."},
      {"ADVANCEDSEARCH_HEADER_TEXT", "Advanced Search"},
      {"SIMPLESEARCH_HEADER_TEXT", "Simple Search"},
      {"OR", "or "},
      {"IGNORE_DESTINATION",
       "The \"{0}\" property is populated on Link item \"{1}\" but will be ignored because the item is inside a subTabBar. The \"{0}\" property on 'links' is set automatically by the OA Extension."},
      {"SET_INSTRUCTION_TEXT",
       "A client action of type fireAction is defined on the item \"{0}\".  You must create an item above this " +
       "that shows instructional text which describes what happens when \"{0}\" " + "is selected or activated."},
      {"EMPTY_TEXT",
       "The \"{0}\" property is not set on Link item \"{1}\" inside the subTabBar. The user will not be able to navigate between the tabs at runtime."},
      {"INVALID_LINK_PROPS",
       "The link component \"{0}\" must have only the \"{1}\",\"{2}\",\"{3}\",\"{4}\",\"{5}\", \"{6}\" properties set, because the component has an indexed child."},
      {"REQUIRED_WHEN_PROP_SET",
       "The \"{0}\" property is required because the \"{1}\" property has been set to \"{2}\" for component \"{3}\". Please set the \"{0}\" property on component \"{3}\"."},
      {"INVALID_FUNCTION_VALUE",
       "The property \"{0}\"  for component \"{1}\" must be an expression of the form \"{2}\" or the property \"{3}\" must be set because the property \"{4}\" has been set to \"{5}\"."},
      {"INVALID_QUERYCRITMAPS_PROP",
       "Items with ID {0} are used by the \"{1}\" property of queryCriteriaMap in the query region \"{2}\" but are not found in \"{2}\""},
      {"WARNING_NO_INDEXED_CHILDREN",
       "Component \"{1}\" does not have any indexed children. This component requires at least one indexed child under it."},
      {"EMPTY_DESTINATION",
       "The \"{0}\" property for \"{1}\" is empty.  Please create a staticStyledText item under the link item if you do not want to use the \"{0}\" property."},
      {"INVALID_CLIENTACTION_PROPS",
       "The Client Action properties should not be set on the \"{0}\" component of the \"{1}\" item style. Remove these properties from \"{0}\" manually."},
      {"DEPRECATED_PROP",
       "The component \"{0}\" should not have both the \"{1}\" child and the \"{2}\" property set on it. The \"{2}\" property is deprecated and should be removed."},
      {"INVALID_ITEM_IN_LOVTABLE", "\"{2}\" is not allowed in \"{0}\" under \"{1}\"."},
      {"SET_CLIENTACTIONPROPS_ON_PARENT",
       "The Client Action properties should not be set on the \"{0}\" component of the \"{1}\" item style. Set these properties on the parent component \"{2}\" and remove them from \"{0}\" manually."},
      {"WARNING_INVALID_CHILD_INSIDE", "\"{0}\" component \"{1}\" can not be inside \"{2}\"."},
      {"WARNING_INVALID_CHILD_INSIDE_UICOMPONENT", "\"{0}\" component \"{1}\" can not be inside \"{2}\" component \"{3}\"."},
      {"WARNING_NO_TABLE_CHILDREN", "The listOfValues component \"{0}\" must have a {1} child under it."},
      {"INVAID_QUERYABLE_LOVITEM",
       "The \"{0}\" property must be set to True for at least one visible UI item, other than the formValue item in the {1} used in {2}. Please set the \"{0}\" property on an item in component {3}. "},
      {"EMPTY_NAME", "The value of the \"{0}\" property should not be empty."},
      {"CBAND_INVALID_CHILD", "The \"corporateBranding\" named child must be defined for component \"{0}\"."},
      {"WARNING_NO_COLUMN_HEADER",
       "Component \"{0}\" does not have a \"{1}\" child. This component must have a \"{1}\" child under it."},
      {"WARNING_NO_COLUMN_HEADER_TEXT", "Please set the \"{0}\" property on component \"{1}\"."},
      {"WARNING_UNUSED_NODEDEF_ATTRS",
       "The property \"{0}\" on component \"{1}\" will not take effect since it is valid only when the tree is a child of either hGrid or gantt."},
      {"INVALID_POST_DEFAULT",
       "The region \"{0}\" should have the same value for the \"{1}\" property as the pageLayout region \"{2}\"."},
      {"STALE_DATA_ERROR",
       "Same view instance should not be used for the {0} region \"{1}\" as well as the {2} region pointed to by \"{3}\" property on \"{4}\"."},
      {"MISSING_SECONDARY_AXIS",
       "The component \"{0}\" must have at least two data columns and at least one column with the \"{1}\" property set to True."},
      {"INVALID_EXPRESSION_VALUE",
       "The value of the \"{0}\" property for component \"{1}\" must be in the format \"{2}\" or \"{3}\"."},
      {"WARNING_NO_COLUMN_HEADER_CHILD",
       "The \"{0}\" child of component \"{1}\" does not have a \"{2}\" child. \"{0}\" must have a \"{2}\" child under it."},
      {"INVALID_SECRET_DATATYPE_PROPS",
       "The \"{0}\" property for \"{1}\" should not be set to True because the \"{2}\" property has been set to \"{3}\"."},
      {"INVALID_SECRET_VIEWATTR_PROPS",
       "The \"{0}\" property for \"{1}\" should not be set to True because the \"{2}\" property has been set."},
      {"INVALID_FORMVALUE_LOVMAP_RESULTTO",
       "At least one \"lovMap\" under {2} must have the \"{0}\" property set to \"{1}\" on it."},
      {"PBAND_INVALID_TEXT_CHILD",
       "The \"productBranding\" named child can only contain the \"image\" item style because \"inContextBranding\" is not defined for component {0}."},
      {"INVALID_AUTOFOOTER_VALUE",
       "The copyright/privacy components defined for component \"{0}\" will not be rendered at runtime unless its \"{1}\" property is set to False."},
      {"INVALID_TABULAR_REG_CUSTOMIZABLE_VALUE",
       "The \"{0}\" property should not be set to True on \"{1}\" because this property can be set to True only on table/hGrid/advancedTable/gantt components which are standalone or under a query region.   "},
      {"INVALID_PROMPT",
       "The \"{0}\" property is required because the \"{1}\" property has been set to True for component \"{2}\". Please set the \"{0}\" property on component {2}."},
      {"INVALID_FLEXIBLELAYOUT_REFERENCE",
       "The value entered for the Flexible Layout Reference property of component \"{0}\", refers to a non-existent flexibleLayout component. This component will not be displayed in the page/UI."},
      {"PBAND_INVALID_IMAGE_CHILD",
       "The \"productBranding\" named child can only contain the \"formattedText\" item style because \"inContextBranding\" is defined for component {0}."},
      {"INVALID_RENDERED_VALUE",
       "The property \"{0}\" for component \"{1}\" must be an expression of the form \"{2}\" because the property \"{3}\" has been set to \"{4}\"."},
      {"INVALID_MIN_COUNT", "The component \"{0}\" must have atleast {1} {2} child component(s)."},
      {"INVALID_STANDALONE_VALUE",
       "The property \"{0}\" for component \"{1}\" must be set because the property \"{2}\" has been set to \"{3}\".  "},
      {"INVALID_RENDERED_EXPRESSION_VALUE",
       "The value of the \"{0}\" property for component \"{1}\" must be in the format \n\"{2}\" or \"{3}\" or \"{4}\"."},
      {"INVALID_GRAPHDATA_PROP",
       "The property \"{0}\" for component \"{1}\" is valid only if the property \"{2}\" is set to \"data\" and the property \"{3}\" is set to True. "},
      {"INVALID_WARNABOUTCHANGES_VALUE",
       "The property \"{0}\" for component \"{1}\" will not take effect unless the \"{0}\" property for component \"{2}\" is set to True. "},
      {"INVALID_ROWS_PROPERTY",
       "The value of the \"{0}\" property for component \"{1}\" must be less than or equal to the \"{2}\" " +
       "property on the advancedTable component."},
      {"INVALID_EXT_LOV_CHILD",
       "{2} region \"{3}\" cannot contain {0} component \"{1}\" because it is inside {4} region \"{5}\"."},
      {"INVALID_LINK_INDEXEDCHILDREN",
       "The indexed child \"{0}\" of style \"{1}\" under \"{2}\" will not be rendered as HTML link, but as plain text."},
      {"INVALID_CHILD", "The component \"{0}\" cannot contain \"{1}\" of {2} style because it is inside \"{3}\"."},
      {"INVALID_RTE_COMPONENT",
       "The component \"{0}\" of the {1} item style is deprecated. Use the messageRichTextEditor item style instead."},
      {"INVALID_FLEXIBLELAYOUT_LEAF_NODE",
       "The derived value of the Rows*Columns properties for the component \"{0}\"  is 1, indicating that it is a leaf node and therefore cannot contain any child flexibleLayout(s). No regions under the component \"{0}\" will be displayed.  To create child flexibleLayouts under this component, change the Rows or Columns properties to a value greater than 1."},
      {"INVALID_ROWSCOLUMNS_PROPERTY",
       "Invalid value \"{0}\" for the \"{1}\" property of \"{2}\" component. It should be more than or equal to 1 and less than {3}."},
      {"INVALID_GRAPHDATA_COUNT",
       "Graph component \"{0}\" must have four graphData children because its style is set to \"{1}\". Three of the children should have \"{2}\" entered as the value for the \"{3}\" property and one child should have \"{4}\" entered as the value for this property."},
      {"INVALID_NUMBER_OF_FLEXIBLELAYOUT_CHILDREN",
       "The value derived from the Rows * Columns properties does not match the number of flexibleLayout children for component \"{0}\".  Please change the value of the Rows or Columns property as needed to generate the correct number of indexed children flexibleLayout(s)."},
      {"INVALID_CRITERIAROW_CHILD",
       "The component \"{0}\" can have \"{1}\" child only when it has a \"{2}\" child."},
      {"MISSING_REQUIRED_CHILD", "The component \"{0}\" must have at least one \"{1}\" under it."},
      {"INVALID_ADDFORM_VALUE",
       "The property \"{0}\" for component \"{1}\" must be set to True because the property \"{2}\" has been set to True for component \"{3}\"."},
      {"INVALID_GRAPHTYPE",
       "The property \"{0}\" for component \"{1}\" will be ignored since the graph type of the component is not set to either \"absolute line\", \"stacked line\" or \"percent line\"."},
      {"INVALID_INCTX_BRANDING",
       "The \"productBranding\" named child must be defined because \"inContextBranding\" is defined for component {0}."},
      {"INVALID_RENDERED_PROPERTY",
       "The \"{0}\" property must be set to True for at least one queryable item in the {1} used in {2}. Please set the \"{0}\" property on an item in component {3}.  "},
      {"INVALID_GRAPH_PROP",
       "The property \"{0}\" for component \"{1}\" must be set to False because the property \"{0}\" is not applicable for the selected graph type."},
      {"INVALID_SEARCH_INPUT",
       "For search region \"{0}\", the search does not have any required search criteria, and blind queries are not allowed. Please ensure that the underlying query is performant, or designate at least one search criteria item as \"{1}\" or the \"{2}\" property is set to yes. "},
      {"TEXT_VALUE_NOEFFECT",
       "The value of the \"{0}\" property for component \"{1}\" will be ignored because the \"{2}\" and \"{3}\" properties will override the \"{0}\" property. "},
      {"INVALID_MAX_CHILD_COUNT", "The component \"{0}\" cannot have more than {1} child component(s)."},
      {"INVALID_MIN_CHILD_COUNT", "The component \"{0}\" must have atleast {1} child component(s)."},
      {"INVALID_MAX_COUNT", "The component \"{0}\" cannot have more than {1} {2} child component(s)."},
      {"INVALID_UNVALIDATED_VALUE",
       "The property \"{0}\" can be set to True only if \"{1}\" is set to True for component \"{2}\"."},
      {"INVALID_SCOPE_REF",
       "Invalid value \"{0}\" for property \"{1}\" on component \"{2}\". Component \"{0}\" cannot be referenced from \"{2}\" because it violates scope restrictions."},
      {"MISMATCH_SCALE_VALUES", "\"{1}\" must be greater than or equal to \"{2}\" in \"{0}\"."},
      {"IGNORE_SCALE_VALUES", "\"{1}\" in \"{0}\" will be ignored. \"{2}\" is set to true."},

      {"WARNING_NO_DEVELOPERDOC_TEMPLATE",
       "Warning: Template file for \"Documentation Comment\", {0} , was not found. Components will be created with empty \"Documentation Comment\"."},};

}
