// Stand-in for the metadata framework's BaseMetadataManager: the registries of message bundles
// and namespaces shared by every metadata manager, and the property queries of a manager.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class BaseMetadataManager
{
  public static synchronized void registerMetadataResource(String bundleName)
  {
    registerMetadataResource(bundleName, ResourceBundle.getBundle(bundleName));
  }

  public static synchronized void registerMetadataResource(String bundleName, ResourceBundle bundle)
  {
    if (!sResourceNames.contains(bundleName))
      sResourceNames.add(bundleName);
    sResources.put(bundleName, bundle);
  }

  /**
   * The registered bundle of that name, else the one ResourceBundle finds.
   */
  public static synchronized ResourceBundle getResourceBundle(String bundleName)
  {
    ResourceBundle bundle = (ResourceBundle)sResources.get(bundleName);
    return bundle != null ? bundle : ResourceBundle.getBundle(bundleName);
  }

  /**
   * The key's text in the first registered bundle that holds it, or null.
   */
  public static synchronized String getResourceString(String key)
  {
    for (int i = 0; i < sResourceNames.size(); i++)
    {
      try
      {
        return ((ResourceBundle)sResources.get(sResourceNames.get(i))).getString(key);
      }
      catch (MissingResourceException e)
      {
      }
    }
    return null;
  }

  public static synchronized void registerNamespace(String namespaceURI, String prefix)
  {
    sNamespaces.put(namespaceURI, prefix);
  }

  /**
   * The prefix registered for a namespace URI, or null.
   */
  public static synchronized String getRegisteredPrefix(String namespaceURI)
  {
    return (String)sNamespaces.get(namespaceURI);
  }

  /**
   * The key's text in the registered bundles, else the key itself.
   */
  public static String getResourceStringOrKey(String key)
  {
    String text = getResourceString(key);
    return text == null ? key : text;
  }

  /**
   * The namespace URI registered for a prefix, or null.
   */
  public static synchronized String getNamespaceURI(String prefix)
  {
    Object[] uris = sNamespaces.keySet().toArray();
    for (int i = 0; i < uris.length; i++)
    {
      if (prefix.equals(sNamespaces.get(uris[i])))
        return (String)uris[i];
    }
    return null;
  }

  /**
   * The registered prefixes, in no particular order.
   */
  public static synchronized String[] getRegisteredPrefixes()
  {
    return (String[])sNamespaces.values().toArray(new String[0]);
  }

  public abstract String getPropertyDefaultValue(String namespaceURI, String tag, String property);

  public abstract String getPropertyDisplayName(String namespaceURI, String tag, String property);

  public abstract PropertyValueMap getPropertyAllowedValueList(String namespaceURI, String tag,
                                                               String property);

  private static ArrayList sResourceNames = new ArrayList();
  private static HashMap sResources = new HashMap();
  private static HashMap sNamespaces = new HashMap();
}
