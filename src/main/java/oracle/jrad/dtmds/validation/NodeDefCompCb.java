/*
 * Warns when a nodeDef sets childBlockSize or childTypeText but the page does not use them. Each
 * nonempty attribute adds its own WARNING_UNUSED_NODEDEF_ATTRS entry naming the attribute and the
 * component, so both can be reported together.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;


public class NodeDefCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    // The tree test looks only at the document's top-level component. In contrast, hGrid and gantt
    // are checked as ancestors of this component, so a tree nested deeper does not exempt it.
    MDSDocument parentDoc     = mdsComp.getParentDocument();
    // child attributes only matter inside a tree, hGrid or gantt
    if (!parentDoc.getTopLevelComponent().getLocalName().equals("tree") && 
        !mdsComp.isDescendantOf("hGrid") && !mdsComp.isDescendantOf("gantt"))
    {
      String chBlockSize    = mdsComp.getPropertyValue("childBlockSize");
      // Null and empty both count as unset. For example, a childBlockSize of "" adds nothing,
      // while "10" adds a warning.
      if (chBlockSize != null && !chBlockSize.equals(""))
      {
        mdse = new MDSException(mdse, "WARNING_UNUSED_NODEDEF_ATTRS", 
                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                new String[]{mdsComp.getAttributeDisplayName("childBlockSize"),  
                                             MDSMetadataManager.getFullName(mdsComp)});
      }
      String chTypeText    = mdsComp.getPropertyValue("childTypeText");
      if (chTypeText != null && !chTypeText.equals(""))
      {
        mdse = new MDSException(mdse, "WARNING_UNUSED_NODEDEF_ATTRS", 
                                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                new String[]{mdsComp.getAttributeDisplayName("childTypeText"),  
                                             MDSMetadataManager.getFullName(mdsComp)});
      }
    }
    return mdse;
  }
}
