/*
 * Validates a graph component by checking the graphData children it directly contains and then the
 * graph's own properties. validate counts the graphAs roles and assignedToY2 flags of those
 * children and reports count and dual-axis errors. It then always hands off to
 * validateForAttributes, which checks the title, rules tied to the graph type, and custom size.
 * Every failing check builds a new MDSException from the one received so far, so all problems
 * found in one pass come back as a single chain.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class GraphCompCb extends DefaultComponentCallback
  implements MDSConstants 
{
  public GraphCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  { 
    //Iterate through the graphData elements and make sure there is only one 
    //graph as group labels and one or more graph as data
    int groupCount = 0;
    int dataCount = 0;
    int seriesCount = 0;
    // Only direct child UI components are counted here. When this is null, the count and dual-axis
    // checks are skipped, but validateForAttributes still runs.
    ArrayList children = component.getAllChildUIComponents();
    if(children != null) {
      boolean yAxis2Set = false;
      for(int i=0; i<children.size(); i++) {
        MDSComponent child = (MDSComponent)children.get(i);
        String localName = child.getLocalName();
        if(localName.equals("graphData")){
          String graphAs = child.getPropertyValue("graphAs");
          if("data".equals(graphAs))
            dataCount++;
          else if("groupLabels".equals(graphAs))
            groupCount++;
          else if("seriesLabels".equals(graphAs))
            seriesCount++;
          // Remembers whether any graphData puts its series on the secondary Y axis, because the
          // dualYAxis check below needs at least one.
          if(child.getPropertyValue("assignedToY2").equals("true"))
            yAxis2Set = true;       
        }
      }
      if(dataCount < 1) {
        String args[] = { MDSMetadataManager.getFullName(component), "data"};
        e = new MDSException(e, "ERROR_GRAPHAS_COLUMN_NOT_DEFINED", args);            
      } 
      
      // Exactly one groupLabels column is required, so zero and two or more get the same error;
      // for example, children graphed as data, groupLabels, groupLabels give groupCount 2 and
      // fail.
      if(groupCount != 1) {
        String args[] = { MDSMetadataManager.getFullName(component), "groupLabels"};
        e = new MDSException(e, "ERROR_GRAPHAS_ONLY_ONE_COLUMN_ALLOWED", args);
      } 
      
      // seriesLabels is optional, but a second one is an error: a count of 0 or 1 passes and 2
      // fails.
      if(seriesCount > 1) {
        String args[] = { MDSMetadataManager.getFullName(component), "seriesLabels"};
        e = new MDSException(e, "ERROR_GRAPHAS_MORE_THAN_ONE_DEFINED", args);
      }

      String dualY = component.getPropertyValue("dualYAxis");
      // A dual Y axis needs at least one column on Y2 and a second data column for the primary
      // axis; with dualYAxis true, two data columns and none assigned to Y2, the error is raised.
      if (dualY.equals("true") &&
          (yAxis2Set == false || dataCount < 2)) {
        e = new MDSException(e, 
                             "MISSING_SECONDARY_AXIS",
                             MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), MDSMetadataManager.getFullName(component),
                             component.getAttributeDisplayName("assignedToY2"),
                             null);
      }
    }
    
    return validateForAttributes(component, e);
  }
  
  private MDSException validateForAttributes( MDSComponent component, MDSException e)
  {
    String attrName = "title";
    // The required-title check starts the chain that every later check adds to.
    MDSException ex = component.validateRequiredProperty(attrName, e);
    
    String graphType = component.getPropertyValue("graphType");
    //A vertical high-low-close stock graph needs at least three graphData children;
    //with fewer than three data columns a groupLabels column is required
    if (graphType.equals("vertical high-low-close stock"))
    {
      NodeList list = component.getElementsByTagName("graphData");
      // getElementsByTagName matches descendants at any depth, unlike the direct children counted
      // in validate. For example, data, data, groupLabels gives dataCount 2 and groupCount 1 and
      // passes; data, data, seriesLabels gives groupCount 0 and fails; three data columns pass.
      if (list.getLength() >= 3)
      {
        int dataCount = 0;
        int groupCount = 0;
        for(int i=0; i<list.getLength(); i++) {
          MDSComponent child = (MDSComponent)list.item(i);
          String graphAs = child.getPropertyValue("graphAs");
          if ("data".equals(graphAs))
            dataCount++;
          else if ("groupLabels".equals(graphAs))
            groupCount++;
        }
        if (dataCount < 3 && groupCount < 1) {
        ex = new MDSException (ex,
        "INVALID_GRAPHDATA_COUNT",
        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
        new Object[] { MDSMetadataManager.getFullName(component),
        "vertical high-low-close stock",
        "data", component.getAttributeDisplayName("graphAs"), "groupLabels"});
        }

      }
      else
      {
        // For this graph type, fewer than three graphData elements always fails, whatever their
        // roles.
        ex = new MDSException (ex,
        "INVALID_GRAPHDATA_COUNT",
        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
        new Object[] { MDSMetadataManager.getFullName(component),
        "vertical high-low-close stock",
        "data", component.getAttributeDisplayName("graphAs"), "groupLabels"});
      }

    }
    
    // On any graph type other than the absolute, stacked and percent line types, a true
    // displayDataMarkers is reported.
    if (!graphType.equals("absolute line") &&
        !graphType.equals("stacked line") &&
        !graphType.equals("percent line"))
    {
      String displayDataMarkers = component.getPropertyValue("displayDataMarkers");
      if ("true".equals(displayDataMarkers))
      {
        ex = new MDSException (ex, "INVALID_GRAPHTYPE",
                               MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                               component.getAttributeDisplayName ("displayDataMarkers"),
                               MDSMetadataManager.getFullName (component), null);
      }
    }
    //Only the graph types in GRAPH_TYPES support dualYAxis
    List supportedTypes = new ArrayList(Arrays.asList(GRAPH_TYPES));
    String dualY = component.getPropertyValue("dualYAxis");
    if (dualY.equals("true") && !supportedTypes.contains(graphType))
    {
      ex = new MDSException (ex, "INVALID_GRAPH_PROP",
                             MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                             component.getAttributeDisplayName ("dualYAxis"),
                             MDSMetadataManager.getFullName (component), null);
    } 
    

    //combo additionally supports the area graph types
    supportedTypes.add("stacked area");
    // supportedTypes is a resizable copy of GRAPH_TYPES because a list from Arrays.asList cannot
    // grow. These additions come after the dualYAxis check, so the two area types are accepted
    // only for combo.
    supportedTypes.add("absolute area");
    String combo = component.getPropertyValue("combo");

    if (combo.equals("true") && !supportedTypes.contains(graphType))
    {
       ex = new MDSException (ex, "INVALID_GRAPH_PROP",
                              MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                              component.getAttributeDisplayName ("combo"),
                              MDSMetadataManager.getFullName (component), null);
    }
    
    String size = component.getPropertyValue("size");
    // A custom size needs explicit dimensions, so height and width both become required; other
    // size values require neither.
    if(size.equals("custom"))
    {
      ex = component.validateRequiredProperty("height", ex);
      ex = component.validateRequiredProperty("width", ex);
    }    
    return ex;
  }

}
