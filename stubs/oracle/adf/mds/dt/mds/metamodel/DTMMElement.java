// Stand-in for the metadata framework's DTMMElement: a metamodel element that makes the
// design-time ObjectDef of its element, starting from the groups named by its base setting.
package oracle.adf.mds.dt.mds.metamodel;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMManager;

public class DTMMElement extends MMElement implements MMConstants
{
  public DTMMElement(MMManager metaManager)
  {
    super(metaManager);
  }

  /**
   * The manager whose metamodel holds this element.
   */
  protected MDSMetadataManager getMDSMetadataManager()
  {
    return (MDSMetadataManager)getMMManager().getOwner();
  }

  /**
   * The manager known under the key; each metamodel belongs to one manager, so it is that one.
   */
  protected MDSMetadataManager getMDSMetadataManager(String key)
  {
    return (MDSMetadataManager)getMMManager().getOwner();
  }

  /**
   * The definition of this element (the flag is accepted for callers; groups are always
   * expanded).
   */
  public ObjectDef getDefinition()
  {
    return getObjectDef(true);
  }

  protected ObjectDef getObjectDef(boolean expanded)
  {
    if (mDef == null)
      mDef = build();
    return mDef;
  }

  private ObjectDef build()
  {
    MDSMetadataManager manager = (MDSMetadataManager)getMMManager().getOwner();
    ObjectDef def = new ObjectDef(manager, (String)getProperty(NAMESPACE_ATTR),
                                  (String)getProperty(NAME_ATTR));
    ArrayList chain = new ArrayList();
    for (MMElement e = this; e != null && !chain.contains(e); )
    {
      chain.add(0, e);
      String base = (String)e.getProperty(BASE_ATTR);
      e = base == null ? null : getMMManager().getElement("#", base);
    }
    def.setSettings((String)getProperty(DEFAULT_CLASS_ATTR), null, null, null);
    for (int i = 0; i < chain.size(); i++)
    {
      MMElement e = (MMElement)chain.get(i);
      def.setSettings((String)e.getProperty(CLASS_ATTR), (String)e.getProperty(CALLBACK_ATTR),
                      (String)e.getProperty(TYPE_ATTR), (String)e.getProperty(ID_PREFIX_ATTR));
      for (int j = 0; j < e.getAttributes().size(); j++)
      {
        PropertyDef pd = ((DTMMAttribute)e.getAttributes().get(j)).createPropertyDef(manager);
        if (pd != null)
          def.addPropertyDef(pd);
      }
      for (int j = 0; j < e.getHeadings().size(); j++)
        def.addHeading((String[])e.getHeadings().get(j));
      if (e.getNewChildren().size() > 0)
      {
        def.getNewChildren().clear();
        def.getNewChildren().addAll(e.getNewChildren());
      }
    }
    return def;
  }

  private ObjectDef mDef;
}
