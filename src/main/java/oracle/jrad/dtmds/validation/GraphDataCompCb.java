/*
 * Validates one graphData entry: viewName and viewAttr are required, and the assignedToY2 and
 * comboGraphType settings are checked against the entry's own graphAs role and the enclosing
 * graph's flags. Each error is chained onto the exception received.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class GraphDataCompCb extends DefaultComponentCallback
  implements MDSConstants 
{
  public GraphDataCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  { 
    MDSException exception = component.validateRequiredProperty("viewName", e);
    exception = component.validateRequiredProperty("viewAttr", exception);
    // The enclosing graph is the parent UI component; its dualYAxis and combo values decide
    // whether the two per-column settings are allowed.
    MDSUIComponent graph = component.getParentUIComponent();

    // Only an explicitly set assignedToY2 is checked. It is valid just for a column graphed as
    // data in a graph whose dualYAxis is true, so a groupLabels column with it set, for example,
    // is reported.
    if(!component.isPropertyDefault("assignedToY2")) {
      if(!"data".equals(component.getPropertyValue("graphAs")) || 
          !graph.getPropertyValue("dualYAxis").equals("true")){
        exception = new MDSException(exception, "INVALID_GRAPHDATA_PROP", 
                                           MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                           new Object[]{component.getAttributeDisplayName("assignedToY2"), 
                                                   MDSMetadataManager.getFullName(component),
                                                   component.getAttributeDisplayName("graphAs"),
                                                   component.getAttributeDisplayName("dualYAxis")});
      }
    }
    
    // The same rule applies to comboGraphType, tied to the graph's combo flag instead of
    // dualYAxis.
    if(!component.isPropertyDefault("comboGraphType")) {
      if(!"data".equals(component.getPropertyValue("graphAs")) || 
          !graph.getPropertyValue("combo").equals("true")){
        exception = new MDSException(exception, "INVALID_GRAPHDATA_PROP", 
                                           MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"), 
                                           new Object[]{component.getAttributeDisplayName("comboGraphType"),
                                                   MDSMetadataManager.getFullName(component),
                                                   component.getAttributeDisplayName("graphAs"),
                                                   component.getAttributeDisplayName("combo")});
      }
    }
    
    return exception;
  }  
}
