/*
 * Metamodel element that builds its object definition once and caches it per instance. When the
 * definition is first built, it asks a shared metadata manager to apply OA property visibility
 * changes for this element's namespace and name. That manager is looked up under the key "OA_MDM"
 * on first use and held in a static field shared by all elements. The JRAD metadata resource
 * bundle is registered right after that lookup.
 */
package oracle.jrad.dtmds.metamodel;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.metamodel.DTMMElement;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMManager;

public class OAMMElement extends DTMMElement {

  public OAMMElement(MMManager metaManager) {
    super(metaManager);
  }

  protected MDSMetadataManager getMDSMetadataManager() {
    if (sMDM == null) {
      sMDM = getMDSMetadataManager("OA_MDM");
      OAMMElement.registerMetadataResource();
    }
    return sMDM;
  }

  protected synchronized ObjectDef getObjectDef(boolean expanded) {
    // The expanded flag only matters on the first successful build; later calls return the cached
    // definition whatever flag is passed. If the superclass returns null, nothing is cached and
    // the next call tries again.
    if (mObjectDef == null) {
      mObjectDef = super.getObjectDef(expanded);
      if (mObjectDef == null) {
        return null;
      }
      String name = (String)getProperty(MMConstants.NAME_ATTR);
      String namespaceURI = (String)getProperty(MMConstants.NAMESPACE_ATTR);

      MDSMetadataManager mdsmgr = getMDSMetadataManager();
      mdsmgr.doOAPropertyVisibilityChanges(namespaceURI, name);
    }
    return mObjectDef;
  }

  private static synchronized void registerMetadataResource() {
    if (sMDM != null) {
      String pResName = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
      MDSMetadataManager.registerMetadataResource(pResName);
    }
  }

  private ObjectDef mObjectDef;
  private static MDSMetadataManager  sMDM;
}
