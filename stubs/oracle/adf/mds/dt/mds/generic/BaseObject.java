// Stand-in for the metadata framework's BaseObject: a document element whose attributes are its
// properties, read and written through the metamodel's property definitions and callbacks.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseObject extends XMLElement
{
  public BaseObject(MDSDocument doc, String namespaceURI, String qualifiedName)
  {
    super(doc, namespaceURI, qualifiedName);
  }

  public MDSDocument getParentDocument()
  {
    return (MDSDocument)getOwnerDocument();
  }

  MDSMetadataManager getManager()
  {
    return getParentDocument().getMetadataManager();
  }

  /**
   * The metamodel definition of this element, or null for an element the metamodel lacks.
   */
  public ObjectDef getObjectDef()
  {
    return getManager().getObjectDef(getNamespaceURI(), getLocalName());
  }

  PropertyDef getPropertyDef(String name)
  {
    ObjectDef def = getObjectDef();
    return def == null ? null : def.getPropertyDef(name);
  }

  BasePropertyCallback getPropertyCallback(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    return pd == null ? null : pd.getCallBackObj();
  }

  /**
   * The type code of the element: 2 page, 3 region, 4 item, 5 package, 12 attribute set.
   */
  public int getType()
  {
    ObjectDef def = getObjectDef();
    return def == null ? 0 : def.getType();
  }

  public String getTagNameWithoutPrefix()
  {
    return getLocalName();
  }

  /**
   * The top-level element is named by its document; others by docName, else id.
   */
  public String getName()
  {
    if (getParentNode() != null && getParentNode() == getOwnerDocument())
      return getParentDocument().getName();
    String name = getAttribute("docName");
    if (name.length() == 0)
      name = getAttribute("id");
    return name.length() == 0 ? null : name;
  }

  boolean isNamed(String name)
  {
    return name != null && (name.equals(getName()) || name.equals(getAttribute("id")));
  }

  public BaseObject getParent()
  {
    Node p = getParentNode();
    return p instanceof BaseObject ? (BaseObject)p : null;
  }

  public NodeList getChildElements()
  {
    ArrayList list = new ArrayList();
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == ELEMENT_NODE)
        list.add(n);
    }
    return MDSDocument.nodeList(list);
  }

  /**
   * Descendants whose qualified or local name is name ("*" for all).
   */
  public NodeList getElementsByTagName(String name)
  {
    ArrayList list = new ArrayList();
    MDSDocument.collect(this, name, list);
    return MDSDocument.nodeList(list);
  }

  public boolean isVirtualProperty(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    return pd != null && pd.isVirtual();
  }

  /**
   * The value from the property callback, else the attribute, else the value inherited through
   * extends, else the default.
   */
  public String getPropertyValue(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    BasePropertyCallback cb = pd == null ? null : pd.getCallBackObj();
    if (cb != null)
    {
      try
      {
        String value = cb.autoGet(this, name);
        if (value != null)
          return value;
      }
      catch (Exception e)
      {
        oracle.adf.mds.debug.Debug.println("autoGet " + name + ": " + e);
      }
    }
    Attr attr = getAttributeNode(name);
    if (attr != null)
      return attr.getValue();
    if (isPropertyInherited(name))
      return getExtendsObject().getPropertyValue(name);
    return pd == null ? null : pd.getDefaultValue();
  }

  /**
   * Checks the value with the property callback and lets it act first; a callback's preSet that
   * returns true has done the change itself.
   */
  public void setPropertyValue(String name, String value) throws MDSException
  {
    PropertyDef pd = getPropertyDef(name);
    BasePropertyCallback cb = pd == null ? null : pd.getCallBackObj();
    if (cb != null)
    {
      if (pd.isVirtual() && value != null && value.equals(getPropertyValue(name)))
        return;
      cb.isValid(this, name, value, true);
      if (cb.preSet(this, name, value))
      {
        getParentDocument().setDirty(true);
        return;
      }
    }
    if (value == null)
      directDefaultProperty(name);
    else
      directSetPropertyValue(name, value);
  }

  /**
   * Writes the attribute without callbacks; a prefix names its namespace.
   */
  public void directSetPropertyValue(String name, String value)
  {
    String ns = null;
    int colon = name.indexOf(':');
    if (name.equals("xmlns") || name.startsWith("xmlns:"))
      ns = "http://www.w3.org/2000/xmlns/";
    else if (colon > 0)
    {
      String prefix = name.substring(0, colon);
      ns = prefix.equals("xml") ? "http://www.w3.org/XML/1998/namespace"
           : MDSMetadataManager.getNamespaceURI(prefix);
      if (ns == null)
        ns = lookupNamespaceURI(prefix);
    }
    setAttributeNS(ns, name, value);
    getParentDocument().setDirty(true);
  }

  public void directDefaultProperty(String name)
  {
    if (getAttributeNode(name) != null)
    {
      removeAttributeNode(getAttributeNode(name));
      getParentDocument().setDirty(true);
    }
  }

  /**
   * Resets a property; the callback's preDefault may do it itself.
   */
  public void defaultProperty(String name) throws MDSException
  {
    BasePropertyCallback cb = getPropertyCallback(name);
    if (cb != null && cb.preDefault(this, name))
      return;
    directDefaultProperty(name);
  }

  public boolean isPropertyDefault(String name)
  {
    BasePropertyCallback cb = getPropertyCallback(name);
    if (cb != null)
    {
      Boolean b = cb.isPropertyDefault(this, name);
      if (b != null)
        return b.booleanValue();
    }
    return getAttributeNode(name) == null;
  }

  /**
   * Whether the value comes from the object this one extends (set there or inherited by it).
   */
  public boolean isPropertyInherited(String name)
  {
    if (getAttributeNode(name) != null || name.equals("extends") || name.equals("id")
        || name.equals("docName"))
      return false;
    BaseObject ext = getExtendsObject();
    return ext != null && (ext.getAttributeNode(name) != null || ext.isPropertyInherited(name));
  }

  public boolean isPropertyInheritedSO(String name)
  {
    return isPropertyInherited(name);
  }

  /**
   * The object named by extends, or null.
   */
  public MDSUIComponent getExtendsObject()
  {
    String ref = getAttribute("extends");
    if (ref.length() == 0)
      return null;
    return getManager().findOrLoadObject(getParentDocument(), ref, null);
  }

  /**
   * Whether this object is an ancestor of the given one.
   */
  public boolean isAncestor(BaseObject other)
  {
    for (Node n = other == null ? null : other.getParentNode(); n != null; n = n.getParentNode())
    {
      if (n == this)
        return true;
    }
    return false;
  }
}
