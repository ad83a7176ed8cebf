// Stand-in for the metadata framework's MDSConstants: tag and property lists shared by the
// design-time classes.
package oracle.adf.mds.dt.mds.generic;

public interface MDSConstants
{
  String PACKAGE_SEPARATOR_STR = "/";

  /** Regions that lay out their children as rows. */
  String[] TABULAR_REGIONS_LIST = {"table", "advancedTable", "hGrid", "gantt"};

  /** Regions that can stand for a column of an advanced table. */
  String[] COLUMN_CHILDREN = {"column", "columnGroup"};

  /** Properties those column regions do not show inside an advanced table. */
  String[] COLUMN_REGION_HIDE_PROPS = {"width", "columnDataFormat", "bandingShade"};

  /** The client action properties of an item. */
  String[] ACTIONTYPE_PROPS =
    {"actionType", "firePartialActionEvent", "formSubmitted", "parameters", "unvalidated"};

  /** Properties a link child does not show because the link has them. */
  String[] HIDE_ON_LINKCHILD_PROPS = {"destination", "targetFrame"};

  /** Tip properties, not shown under a footnote or copyright. */
  String[] TIP_RELATED_PROPS = {"tipType", "tipMessageName", "tipMessageAppShortName", "longTipRegion"};

  /** Graph types that can show a secondary Y axis. */
  String[] GRAPH_TYPES =
    {"absolute line", "stacked line", "percent line", "vertical clustered bar",
     "vertical stacked bar", "horizontal clustered bar"};
}
