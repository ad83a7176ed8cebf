/*
 * Attribute subclass that only forwards its MMManager to DTMMAttribute; OAMMFactory creates its
 * instances.
 */
package oracle.jrad.dtmds.metamodel;

import oracle.adf.mds.dt.mds.metamodel.DTMMAttribute;
import oracle.adf.mds.metamodel.MMManager;

public class OAMMAttribute extends DTMMAttribute {

  public OAMMAttribute(MMManager metaManager) {
    super(metaManager);
  }
}
