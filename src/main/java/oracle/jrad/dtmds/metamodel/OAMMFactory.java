/*
 * Singleton MMFactory that creates OAMMAttribute and OAMMElement objects for a given MMManager.
 * sharedInstance returns the one instance built when the class loads, and the private constructor
 * blocks any other instance.
 */
package oracle.jrad.dtmds.metamodel;

import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMFactory;
import oracle.adf.mds.metamodel.MMManager;

public final class OAMMFactory implements MMFactory {
    public static OAMMFactory sharedInstance() {
        return sInstance;
    }

    private OAMMFactory() {
    }

    public MMAttribute createAttribute(MMManager metaManager) {
        return new OAMMAttribute(metaManager);
    }
    
    public MMElement createElement(MMManager metaManager) {
        return new OAMMElement(metaManager);
    }

  private static final OAMMFactory sInstance = new OAMMFactory();
}
