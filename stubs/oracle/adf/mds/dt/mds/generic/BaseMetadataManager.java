// Stand-in for the metadata framework's BaseMetadataManager: the registries of message bundles
// and namespaces shared by every metadata manager.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BaseMetadataManager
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

  private static ArrayList sResourceNames = new ArrayList();
  private static HashMap sResources = new HashMap();
  private static HashMap sNamespaces = new HashMap();
}
