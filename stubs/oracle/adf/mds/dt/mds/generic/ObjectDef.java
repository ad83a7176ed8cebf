// Stand-in for the metadata framework's ObjectDef: the design-time definition of an element (its
// class, callback, type, properties, headings and default children), built from the metamodel.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class ObjectDef
{
  public ObjectDef(MDSMetadataManager manager, String namespaceURI, String name)
  {
    mManager = manager;
    mNamespace = namespaceURI;
    mName = name;
  }

  public String getNamespaceURI()
  {
    return mNamespace;
  }

  public String getName()
  {
    return mName;
  }

  public String getClassName()
  {
    return mClassName == null ? MDSUIComponent.class.getName() : mClassName;
  }

  public int getType()
  {
    return mType;
  }

  /**
   * The start of generated names: region1, item2... or the tag name.
   */
  public String getIdPrefix()
  {
    return mIdPrefix == null ? mName : mIdPrefix;
  }

  public PropertyDef getPropertyDef(String name)
  {
    return (PropertyDef)mProperties.get(name);
  }

  public Collection getPropertyDefs()
  {
    return mProperties.values();
  }

  public void addPropertyDef(PropertyDef def)
  {
    mProperties.remove(def.getName());
    mProperties.put(def.getName(), def);
  }

  /**
   * A heading as {kind ("named" or "indexed"), namespace, local name or null, tags}; a later one
   * of the same kind and name replaces the earlier.
   */
  public void addHeading(String[] heading)
  {
    for (int i = 0; i < mHeadings.size(); i++)
    {
      String[] h = (String[])mHeadings.get(i);
      if (h[0].equals(heading[0]) && (h[0].equals("indexed") || h[2].equals(heading[2])))
      {
        mHeadings.set(i, heading);
        return;
      }
    }
    mHeadings.add(heading);
  }

  public ArrayList getNamedHeadings()
  {
    ArrayList list = new ArrayList();
    for (int i = 0; i < mHeadings.size(); i++)
    {
      if (((String[])mHeadings.get(i))[0].equals("named"))
        list.add(mHeadings.get(i));
    }
    return list;
  }

  public String[] getIndexedHeading()
  {
    for (int i = 0; i < mHeadings.size(); i++)
    {
      if (((String[])mHeadings.get(i))[0].equals("indexed"))
        return (String[])mHeadings.get(i);
    }
    return null;
  }

  /**
   * The heading of that local name (null for the indexed children held directly), or null.
   */
  public String[] getHeading(String name)
  {
    for (int i = 0; i < mHeadings.size(); i++)
    {
      String[] h = (String[])mHeadings.get(i);
      if (name == null ? h[2] == null : name.equals(h[2]))
        return h;
    }
    return null;
  }

  /**
   * The local names of the tags a heading accepts.
   */
  public ArrayList getHeadingTags(String[] heading)
  {
    return heading == null ? new ArrayList() : mManager.expandTags(heading[3]);
  }

  public ArrayList getNewChildren()
  {
    return mNewChildren;
  }

  public DefaultComponentCallback getComponentCallback()
  {
    if (mCallback == null && mCallbackName != null)
      mCallback = (DefaultComponentCallback)MDSMetadataManager.newInstance(mCallbackName);
    return mCallback;
  }

  /**
   * Fills in the element settings; a null leaves the current one.
   */
  public void setSettings(String className, String callbackName, String type, String idPrefix)
  {
    if (className != null)
      mClassName = className;
    if (callbackName != null)
      mCallbackName = callbackName;
    if (type != null)
      mType = Integer.parseInt(type);
    if (idPrefix != null)
      mIdPrefix = idPrefix;
  }

  private MDSMetadataManager mManager;
  private String mNamespace;
  private String mName;
  private String mClassName;
  private String mCallbackName;
  private DefaultComponentCallback mCallback;
  private int mType;
  private String mIdPrefix;
  private LinkedHashMap mProperties = new LinkedHashMap();
  private ArrayList mHeadings = new ArrayList();
  private ArrayList mNewChildren = new ArrayList();
}
