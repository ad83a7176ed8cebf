// Stand-in for the metadata framework's DTMMAttribute: a metamodel attribute that makes the
// design-time PropertyDef of its property.
package oracle.adf.mds.dt.mds.metamodel;

import oracle.adf.mds.dt.mds.generic.DefaultPropertyMetadata;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyDef;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMManager;

public class DTMMAttribute extends MMAttribute implements MMConstants
{
  public DTMMAttribute(MMManager metaManager)
  {
    super(metaManager);
  }

  /**
   * A metadata class, when one is named, describes the property in place of the settings.
   */
  public PropertyDef createPropertyDef(MDSMetadataManager manager)
  {
    DefaultPropertyMetadata metadata = null;
    String metadataClass = (String)getProperty(METADATA_ATTR);
    if (metadataClass != null)
    {
      metadata = (DefaultPropertyMetadata)MDSMetadataManager.newInstance(metadataClass);
      if (metadata == null)
        return null;
      metadata.setMetadataManager(manager);
    }
    String[] keys = {NAME_ATTR, DEFAULT_ATTR, GROUP_ATTR, REQUIRED_ATTR, TRANSLATABLE_ATTR,
                     HIDDEN_ATTR, READONLY_ATTR, VIRTUAL_ATTR, VALUES_ATTR, CALLBACK_ATTR};
    String[] settings = new String[keys.length];
    for (int i = 0; i < keys.length; i++)
      settings[i] = (String)getProperty(keys[i]);
    return new PropertyDef(manager, settings, metadata);
  }
}
