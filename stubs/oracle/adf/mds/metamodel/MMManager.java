// Stand-in for the metadata framework's MMManager: the metamodel, the elements read from the
// element list files, kept by namespace and local name in the order read.
package oracle.adf.mds.metamodel;

import java.util.ArrayList;
import java.util.HashMap;

public class MMManager implements MMConstants
{
  /**
   * owner is the metadata manager the metamodel belongs to.
   */
  public MMManager(MMFactory factory, Object owner)
  {
    mFactory = factory;
    mOwner = owner;
  }

  public MMFactory getFactory()
  {
    return mFactory;
  }

  public Object getOwner()
  {
    return mOwner;
  }

  /**
   * Adds an element; a later one of the same namespace and name replaces the earlier.
   */
  public void addElement(MMElement element)
  {
    String key = element.getProperty(NAMESPACE_ATTR) + "|" + element.getProperty(NAME_ATTR);
    Object previous = mByKey.put(key, element);
    if (previous == null)
      mElements.add(element);
    else
      mElements.set(mElements.indexOf(previous), element);
  }

  public MMElement getElement(String namespaceURI, String localName)
  {
    return (MMElement)mByKey.get(namespaceURI + "|" + localName);
  }

  /**
   * The first element read with that local name, in any namespace (groups and rules, whose
   * namespace starts with "#", left out).
   */
  public MMElement findElement(String localName)
  {
    for (int i = 0; i < mElements.size(); i++)
    {
      MMElement e = (MMElement)mElements.get(i);
      if (localName.equals(e.getProperty(NAME_ATTR))
          && !((String)e.getProperty(NAMESPACE_ATTR)).startsWith("#"))
        return e;
    }
    return null;
  }

  public ArrayList getElements()
  {
    return mElements;
  }

  private MMFactory mFactory;
  private Object mOwner;
  private ArrayList mElements = new ArrayList();
  private HashMap mByKey = new HashMap();
}
