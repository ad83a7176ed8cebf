// Stand-in for the metadata framework's MDSDocument: a document of the manager whose elements are
// the component classes the metamodel names, with the design-time editing operations.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MDSDocument extends XMLDocument
{
  public MDSDocument(MDSMetadataManager manager, String packageName, String name)
  {
    mManager = manager;
    mPackage = MDSMetadataManager.normalizePackage(packageName);
    mName = name;
  }

  public MDSMetadataManager getMetadataManager()
  {
    return mManager;
  }

  public String getName()
  {
    return mName;
  }

  /**
   * Renames the document; the name must be free in its package.
   */
  public void setName(String name) throws MDSException
  {
    mManager.renameDocument(this, name);
  }

  void setNameField(String name)
  {
    mName = name;
  }

  /**
   * The package, "" or "/a/b".
   */
  public String getPackageName()
  {
    return mPackage;
  }

  public String getFullName()
  {
    return mPackage + "/" + mName;
  }

  public boolean isDirty()
  {
    return mDirty;
  }

  public void setDirty(boolean dirty)
  {
    mDirty = dirty;
  }

  public void addReference(String ref)
  {
    if (ref != null && !ref.equals("") && !mReferences.contains(ref))
      mReferences.add(ref);
  }

  public void removeReference(String ref)
  {
    mReferences.remove(ref);
  }

  public ArrayList getReferences()
  {
    return mReferences;
  }

  public MDSUIComponent getTopLevelComponent()
  {
    Element root = getDocumentElement();
    return root instanceof MDSUIComponent ? (MDSUIComponent)root : null;
  }

  public MDSUIComponent getUIComponent(String name)
  {
    return getUIComponent(name, false);
  }

  public MDSUIComponent getUIComponent(String name, boolean localOnly)
  {
    MDSUIComponent top = getTopLevelComponent();
    return top == null ? null : top.getChildUIComponent(name, localOnly);
  }

  MDSComponent findComponent(String name, boolean localOnly)
  {
    return getUIComponent(name, localOnly);
  }

  /**
   * Elements become the component class the metamodel names for them.
   */
  public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException
  {
    try
    {
      return createComponent(namespaceURI, qualifiedName);
    }
    catch (MDSException e)
    {
      throw new DOMException(DOMException.NOT_SUPPORTED_ERR, e.getErrorMessage());
    }
  }

  public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException
  {
    return new BaseProperty(this, namespaceURI, qualifiedName);
  }

  MDSComponent createComponent(String namespaceURI, String qualifiedName) throws MDSException
  {
    int colon = qualifiedName.indexOf(':');
    String prefix = colon > 0 ? qualifiedName.substring(0, colon) : null;
    String local = qualifiedName.substring(colon + 1);
    ObjectDef def = mManager.getObjectDef(namespaceURI, local);
    String cls = def == null ? MDSUIComponent.class.getName() : def.getClassName();
    try
    {
      return (MDSComponent)Class.forName(cls).getConstructor(
               new Class[] {String.class, String.class, String.class, MDSDocument.class})
               .newInstance(new Object[] {local, prefix, namespaceURI, this});
    }
    catch (Exception e)
    {
      throw new MDSException(e, "CLASS_INST_FAIL", cls, null, null);
    }
  }

  /**
   * Descendants whose qualified or local name is name ("*" for all).
   */
  public NodeList getElementsByTagName(String name)
  {
    // The list is gathered once when this method is called, so unlike the live NodeList the DOM
    // standard defines for getElementsByTagName, elements added or removed later are not reflected
    // in it.
    ArrayList list = new ArrayList();
    collect(this, name, list);
    return nodeList(list);
  }

  static void collect(Node parent, String name, ArrayList list)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == ELEMENT_NODE)
      {
        // Matching the local name as well as the node name means a prefixed element such as
        // ui:contents is also found by "contents", whereas the DOM standard's getElementsByTagName
        // matches the qualified tag name only.
        if (name.equals("*") || name.equals(n.getNodeName()) || name.equals(n.getLocalName()))
          list.add(n);
        collect(n, name, list);
      }
    }
  }

  static NodeList nodeList(final ArrayList list)
  {
    return new NodeList()
    {
      public Node item(int i)
      {
        return i < 0 || i >= list.size() ? null : (Node)list.get(i);
      }

      public int getLength()
      {
        return list.size();
      }
    };
  }

  /**
   * Copies the children of a parsed node under dest, making each element the metamodel's class.
   * Unless lenient, an element the metamodel does not allow where it stands is refused.
   */
  void importChildren(Node src, Node dest, String fileName, boolean lenient) throws MDSException
  {
    for (Node n = src.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == COMMENT_NODE)
        dest.appendChild(createComment(n.getNodeValue()));
      else if (n.getNodeType() == TEXT_NODE || n.getNodeType() == CDATA_SECTION_NODE)
      {
        if (n.getNodeValue().trim().length() > 0)
          dest.appendChild(createTextNode(n.getNodeValue()));
      }
      else if (n.getNodeType() == ELEMENT_NODE)
      {
        Element e = importElement(n, dest, fileName, lenient);
        NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
          Attr a = (Attr)attrs.item(i);
          e.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
        }
        dest.appendChild(e);
        importChildren(n, e, fileName, lenient);
      }
    }
  }

  private Element importElement(Node n, Node dest, String fileName, boolean lenient)
    throws MDSException
  {
    String ns = n.getNamespaceURI();
    String local = n.getLocalName();
    boolean allowed;
    if (dest == this)
      allowed = mManager.getObjectDef(ns, local) != null;
    else
    {
      MDSComponent owner = (MDSComponent)(MDSComponent.isHeading(dest) ? dest.getParentNode() : dest);
      ObjectDef def = owner.getObjectDef();
      String[] heading = def == null ? null : def.getHeading(local);
      if (!MDSComponent.isHeading(dest) && heading != null && heading[1].equals(ns))
      {
        if (heading[0].equals("named"))
          return new MDSNamedChildrenHeading(local, n.getPrefix(), ns, this);
        return new MDSIndexedChildrenHeading(local, n.getPrefix(), ns, this);
      }
      heading = def == null ? null
                : MDSComponent.isHeading(dest) ? def.getHeading(dest.getLocalName()) : def.getHeading(null);
      allowed = owner.allows(heading, ns, local);
    }
    if (!allowed && !lenient)
      throw new MDSException(null, "DOCUMENT_LOAD_ERROR", fileName,
                             mManager.getNamespacePrefix(ns) == null ? n.getNodeName()
                             : mManager.getNamespacePrefix(ns) + ":" + local, null);
    return createComponent(ns, n.getNodeName());
  }

  /**
   * Makes a new component under parent: tag may be "item" or "region" for the first such tag the
   * heading accepts; a null name is generated; the child goes before sibling when sibling is
   * under the same heading.
   */
  MDSUIComponent createChild(String tag, String name, MDSComponent parent, String[] heading,
                             Node sibling)
    throws MDSException
  {
    MDSComponent owner = (MDSComponent)(MDSComponent.isHeading(parent) ? parent.getParentNode() : parent);
    ObjectDef def = owner.getObjectDef();
    if (def == null || heading == null)
      throw new MDSException(null, "ERROR_INVALID_CHILD", tag, MDSMetadataManager.getFullName(owner), null);
    tag = mManager.resolveTagAlias(tag, def.getHeadingTags(heading));
    String ns = tag == null ? null : MDSMetadataManager.getComponentNamespace(tag);
    String nameProperty = owner instanceof MDSPackage ? "docName" : "id";
    if (ns != null && name == null)
      name = generateName(mManager.getObjectDef(ns, tag).getIdPrefix());
    else if (ns != null)
    {
      MDSIDPropCb.checkName(name, nameProperty, mManager.getObjectDef(ns, tag).getType() == 12);
      if (findComponent(name, true) != null)
        throw new MDSException(null, "ERROR_DUPLICATE_NAME", name, getFullName(), null);
    }
    boolean made = heading[2] != null && owner.getGroupingNode(heading[2]) == null;
    MDSComponent container = owner.getOrCreateHeading(heading);
    if (ns == null || !container.isValidChildTag(ns, tag))
    {
      if (made)
        owner.removeChild(container);
      throw new MDSException(null, "ERROR_INVALID_CHILD", tag, MDSMetadataManager.getFullName(owner), null);
    }
    MDSComponent child = createComponent(ns, mManager.qualify(this, ns, tag));
    child.setAttributeNS(null, nameProperty, name);
    if (sibling != null && sibling.getParentNode() == container)
      container.insertBefore(child, sibling);
    else
      container.appendChild(child);
    MDSUIComponent ui = (MDSUIComponent)child;
    ui.createDefaultChildren(tag, container, this);
    ui.processComponentInsert();
    setDirty(true);
    return ui;
  }

  String generateName(String prefix)
  {
    int i = 1;
    while (findComponent(prefix + i, true) != null)
      i++;
    return prefix + i;
  }

  /**
   * The heading a parent element stands for: itself when it is a heading, else the indexed one.
   */
  private String[] headingOf(MDSComponent parent)
  {
    if (MDSComponent.isHeading(parent))
    {
      ObjectDef def = ((MDSComponent)parent.getParentNode()).getObjectDef();
      return def == null ? null : def.getHeading(parent.getLocalName());
    }
    ObjectDef def = parent.getObjectDef();
    return def == null ? null : def.getIndexedHeading();
  }

  /**
   * A new component among the indexed children of parent (the top-level component when null),
   * or under parent when it is a heading.
   */
  public MDSUIComponent createUIComponent(String tag, String name, MDSUIComponent parent,
                                          MDSUIComponent sibling)
    throws MDSException
  {
    if (parent == null)
      parent = getTopLevelComponent();
    return createChild(tag, name, parent, headingOf(parent), sibling);
  }

  public MDSUIComponent createNamedChild(String tag, String name, MDSComponent parent,
                                         String headingName, MDSUIComponent sibling)
    throws MDSException
  {
    ObjectDef def = parent.getObjectDef();
    String[] heading = def == null || headingName == null ? null : def.getHeading(headingName);
    if (heading != null && !heading[0].equals("named"))
      heading = null;
    return createChild(tag, name, parent, heading, sibling);
  }

  public MDSUIComponent createIndexedChild(String tag, String name, MDSComponent parent,
                                           MDSUIComponent sibling)
    throws MDSException
  {
    return createChild(tag, name, parent, headingOf(parent), sibling);
  }

  public void removeUIComponent(MDSUIComponent component)
  {
    if (component != null && component.getParentNode() instanceof MDSComponent)
      ((MDSComponent)component.getParentNode()).removeChildComponent(component);
  }

  /**
   * Moves the component under newParent (among its indexed children, or into it when it is a
   * heading), before sibling.
   */
  public void reparentUIComponent(MDSUIComponent component, MDSComponent newParent,
                                  MDSUIComponent sibling)
    throws MDSException
  {
    String[] heading = headingOf(newParent);
    MDSComponent owner = (MDSComponent)(MDSComponent.isHeading(newParent) ? newParent.getParentNode() : newParent);
    if (heading == null || !owner.allows(heading, component.getNamespaceURI(), component.getLocalName()))
      throw new MDSException(null, "ERROR_INVALID_CHILD", component.getLocalName(),
                             MDSMetadataManager.getFullName(owner), null);
    removeUIComponent(component);
    MDSComponent container = owner.getOrCreateHeading(heading);
    if (sibling != null && sibling.getParentNode() == container)
      container.insertBefore(component, sibling);
    else
      container.appendChild(component);
    component.processComponentInsert();
    setDirty(true);
  }

  public boolean canCopyComponent(MDSUIComponent component)
  {
    return component != null && component.getParentNode() != this;
  }

  /**
   * Copies of the components, to be pasted.
   */
  public Node[] copyComponent(MDSUIComponent component)
  {
    return new Node[] {component.cloneNode(true)};
  }

  /**
   * Pastes copies of the nodes (nulls are passed over) among the indexed children of parent.
   * Pasted components get names free in this document: a name loses any "___" part and gets
   * digits added while it is taken. Returns the last pasted component.
   */
  public MDSUIComponent pasteComponent(MDSUIComponent parent, Node[] nodes) throws MDSException
  {
    MDSUIComponent pasted = null;
    for (int i = 0; i < nodes.length; i++)
    {
      if (!(nodes[i] instanceof MDSUIComponent))
        continue;
      MDSUIComponent copy = (MDSUIComponent)adoptNode(nodes[i].cloneNode(true));
      ArrayList all = copy.getAllChildUIComponents();
      all.add(0, copy);
      for (int j = 0; j < all.size(); j++)
      {
        MDSComponent c = (MDSComponent)all.get(j);
        String attr = c.getAttributeNode("docName") != null ? "docName" : "id";
        String name = c.getAttribute(attr);
        if (name.length() == 0)
          continue;
        if (name.indexOf("___") >= 0)
          name = name.substring(0, name.indexOf("___"));
        String unique = name;
        for (int k = 1; findComponent(unique, true) != null; k++)
          unique = name + k;
        c.setAttributeNS(null, attr, unique);
      }
      reparentUIComponent(copy, parent, null);
      pasted = copy;
    }
    return pasted;
  }

  public ArrayList getAllItems(MDSUIComponent root)
  {
    return getAllItems(root, false);
  }

  public ArrayList getAllItems(MDSUIComponent root, boolean inherited)
  {
    if (root == null)
      root = getTopLevelComponent();
    return root == null ? new ArrayList() : root.getAllItems(inherited);
  }

  public String[] getPropertyDisplayGroups()
  {
    return mManager.getPropertyDisplayGroups();
  }

  public String getPropertyDisplayGroup(String namespaceURI, String tag, String property)
  {
    return mManager.getPropertyDisplayGroup(namespaceURI, tag, property);
  }

  public String getPropertyDisplayName(String namespaceURI, String tag, String property)
  {
    return mManager.getPropertyDisplayName(namespaceURI, tag, property);
  }

  public PropertyValueMap getPropertyAllowedValueList(String namespaceURI, String tag,
                                                      String property)
  {
    return mManager.getPropertyAllowedValueList(namespaceURI, tag, property);
  }

  public boolean isPropertyVisible(MDSComponent component, String property)
  {
    return component.isPropertyVisible(property);
  }

  private MDSMetadataManager mManager;
  private String mPackage;
  private String mName;
  private boolean mDirty;
  private ArrayList mReferences = new ArrayList();
}
