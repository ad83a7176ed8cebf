// Stand-in for the metadata framework's MDSUIComponent: a user interface component, with its
// headings, valid children, inheritance queries and the hooks the project's regions, items and
// pages override.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Node;

public class MDSUIComponent extends MDSComponent
{
  /**
   * A component in the namespace the metamodel gives the tag.
   */
  public MDSUIComponent(String localName, MDSDocument doc)
  {
    this(localName, MDSMetadataManager.getNamespacePrefix(MDSMetadataManager.getComponentNamespace(localName)),
         MDSMetadataManager.getComponentNamespace(localName), doc);
  }

  public MDSUIComponent(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public MDSUIComponent(String localName, MDSDocument doc, MDSComponent parent,
                        MDSUIComponent sibling)
    throws MDSException
  {
    this(localName, MDSMetadataManager.getNamespacePrefix(MDSMetadataManager.getComponentNamespace(localName)),
         MDSMetadataManager.getComponentNamespace(localName), doc, parent, sibling);
  }

  public MDSUIComponent(String localName, String prefix, String namespaceURI, MDSDocument doc,
                        MDSComponent parent, MDSUIComponent sibling)
    throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, sibling);
  }

  /**
   * Type codes that are UI components (not headings or unknown elements).
   */
  public static boolean isValidUIComponentType(int type)
  {
    return type > 0;
  }

  /**
   * A name free in the document: the prefix followed by the first free number.
   */
  public String generateNewID(String prefix)
  {
    return getParentDocument().generateName(prefix);
  }

  public String getDisplayName()
  {
    return getName() != null ? getName() : getLocalName();
  }

  public Collection getIndexedChildren()
  {
    ObjectDef def = getObjectDef();
    String[] heading = def == null ? null : def.getIndexedHeading();
    if (heading == null)
      return new ArrayList();
    if (heading[2] == null)
      return getChildUIComponents();
    MDSComponent node = getGroupingNode(heading[2]);
    return node == null ? new ArrayList() : node.getChildUIComponents();
  }

  /**
   * The children under the named heading, or under every named heading when name is null.
   */
  public Collection getNamedChildren(String name)
  {
    ArrayList list = new ArrayList();
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof MDSNamedChildrenHeading && (name == null || name.equals(n.getLocalName())))
        list.addAll(((MDSComponent)n).getChildUIComponents());
    }
    return list;
  }

  /**
   * A component of that name, this one included, searched locally and then (unless localOnly)
   * among inherited children.
   */
  public MDSUIComponent getChildUIComponent(String name, boolean localOnly)
  {
    return findChild(name, localOnly, new ArrayList());
  }

  public MDSUIComponent getChildUIComponent(String name)
  {
    return getChildUIComponent(name, false);
  }

  MDSUIComponent findChild(String name, boolean localOnly, ArrayList visited)
  {
    if (isNamed(name))
      return this;
    ArrayList all = getAllChildUIComponents();
    for (int i = 0; i < all.size(); i++)
    {
      if (((MDSComponent)all.get(i)).isNamed(name))
        return (MDSUIComponent)all.get(i);
    }
    if (localOnly)
      return null;
    all.add(0, this);
    for (int i = 0; i < all.size(); i++)
    {
      MDSUIComponent ext = ((MDSComponent)all.get(i)).getExtendsObject();
      if (ext != null && !visited.contains(ext))
      {
        visited.add(ext);
        MDSUIComponent found = ext.findChild(name, false, visited);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Whether this component is reached from c through extends (of c or of its descendants).
   */
  public boolean isInheritedChildOf(MDSUIComponent c)
  {
    return c.inherits(this, new ArrayList());
  }

  boolean inherits(MDSUIComponent x, ArrayList visited)
  {
    ArrayList all = getAllChildUIComponents();
    all.add(0, this);
    for (int i = 0; i < all.size(); i++)
    {
      MDSUIComponent ext = ((MDSComponent)all.get(i)).getExtendsObject();
      if (ext != null && !visited.contains(ext))
      {
        visited.add(ext);
        if (ext == x || ext.isAncestor(x) || ext.inherits(x, visited))
          return true;
      }
    }
    return false;
  }

  public boolean isLocalChildOf(MDSUIComponent c)
  {
    return c.isAncestor(this);
  }

  public boolean isChildOf(MDSUIComponent c)
  {
    return c.isAncestor(this);
  }

  public ArrayList getValidNamedChildrenHeadings()
  {
    ArrayList list = new ArrayList();
    ObjectDef def = getObjectDef();
    ArrayList headings = def == null ? new ArrayList() : def.getNamedHeadings();
    for (int i = 0; i < headings.size(); i++)
    {
      String[] h = (String[])headings.get(i);
      list.add(new Tag(h[1], h[2]));
    }
    return list;
  }

  /**
   * The heading of the indexed children; its tag name is null when they are held directly.
   */
  public Tag getValidIndexedChildrenHeading()
  {
    ObjectDef def = getObjectDef();
    String[] h = def == null ? null : def.getIndexedHeading();
    return h == null ? null : new Tag(h[1], h[2]);
  }

  /**
   * The tags the heading of that name accepts here: Tags for a named heading, tag names for the
   * indexed one.
   */
  public ArrayList getValidChildTags(String namespaceURI, String headingName)
  {
    ObjectDef def = getObjectDef();
    String[] heading = def == null ? null : def.getHeading(headingName);
    ArrayList list = new ArrayList();
    if (heading == null)
      return list;
    ArrayList tags = def.getHeadingTags(heading);
    for (int i = 0; i < tags.size(); i++)
    {
      String tag = (String)tags.get(i);
      String ns = MDSMetadataManager.getComponentNamespace(tag);
      if (heading[0].equals("indexed") ? isValidChildTag(ns, tag)
          : isValidChildTagWithHeading(heading[1], headingName, tag))
        list.add(heading[0].equals("indexed") ? (Object)tag : new Tag(ns, tag));
    }
    return list;
  }

  /**
   * The indexed child tags as Tags; a component whose object callback has folders lists the tags
   * of its folders.
   */
  public ArrayList getValidChildTags()
  {
    return childTags(false);
  }

  public ArrayList getCreatableChildTags()
  {
    return childTags(true);
  }

  private ArrayList childTags(boolean creatable)
  {
    ArrayList list = new ArrayList();
    BaseObjectCallback ocb = getManager().getObjectCallback(getNamespaceURI(), getLocalName());
    String[] folders = ocb == null ? null : ocb.getFolders(this);
    for (int i = 0; folders != null && i < folders.length; i++)
      list.addAll(creatable ? ocb.getCreatableChildTagsInFolder(this, folders[i])
                  : ocb.getValidChildTagsInFolder(this, folders[i]));
    Tag heading = getValidIndexedChildrenHeading();
    if (folders != null || heading == null)
      return list;
    ArrayList tags = getValidChildTags(heading.getTagNamespace(), heading.getTagName());
    for (int i = 0; i < tags.size(); i++)
      list.add(new Tag(MDSMetadataManager.getComponentNamespace((String)tags.get(i)),
                       (String)tags.get(i)));
    return list;
  }

  /**
   * The tags that can be created under the heading now, as Tags.
   */
  public ArrayList getCreatableChildTags(String namespaceURI, String headingName)
  {
    ArrayList tags = getValidChildTags(namespaceURI, headingName);
    ArrayList list = new ArrayList();
    for (int i = 0; i < tags.size(); i++)
    {
      Object t = tags.get(i);
      list.add(t instanceof Tag ? t
               : new Tag(MDSMetadataManager.getComponentNamespace((String)t), (String)t));
    }
    return list;
  }

  public boolean isValidChildTagWithHeading(String namespaceURI, String headingName, String tag)
  {
    ObjectDef def = getObjectDef();
    String[] heading = def == null ? null : def.getHeading(headingName);
    if (heading == null)
      return false;
    MDSComponent node = getGroupingNode(headingName);
    if (node != null)
      return node.isValidChildTag(MDSMetadataManager.getComponentNamespace(tag), tag);
    return allows(heading, null, tag);
  }

  /**
   * Creates the children the metamodel gives a new instance, as indexed children.
   */
  public void createDefaultChildren(String localName, MDSComponent parent, MDSDocument parentDoc)
    throws MDSException
  {
    ObjectDef def = getObjectDef();
    ArrayList tags = def == null ? new ArrayList() : def.getNewChildren();
    for (int i = 0; i < tags.size(); i++)
      parentDoc.createIndexedChild((String)tags.get(i), null, this, null);
  }

  /**
   * Called after the component is inserted into a document.
   */
  protected void processComponentInsert() throws MDSException
  {
  }

  /**
   * A component directly under a case gives the case its name.
   */
  public void syncNamePropertyOnCase()
  {
    BaseObject parent = getParent();
    if (parent != null && parent.getLocalName().equals("case") && getName() != null)
      parent.directSetPropertyValue("name", getName());
  }

  /**
   * Chains the errors that keep the component from running; here its validation.
   */
  public MDSException isRunable(MDSException exception)
  {
    return validate(exception);
  }

  /**
   * Checks the children found on load with the object callback registered for this component and
   * with its component callback, and those below when deepCheckNeeded.
   */
  protected MDSException postLoadValidate(MDSException exception, boolean deepCheckNeeded)
  {
    BaseObjectCallback ocb = getManager().getObjectCallback(getNamespaceURI(), getLocalName());
    ObjectDef def = getObjectDef();
    DefaultComponentCallback cb = def == null ? null : def.getComponentCallback();
    ArrayList children = getChildUIComponents();
    for (int i = 0; i < children.size(); i++)
    {
      MDSUIComponent child = (MDSUIComponent)children.get(i);
      if (ocb != null)
        exception = ocb.postLoadValidate(this, exception, child.getNamespaceURI(),
                                         child.getLocalName(), child.getName());
      if (cb != null)
        exception = cb.postLoadValidate(this, exception, child.getNamespaceURI(),
                                        child.getLocalName(), child.getName());
      if (deepCheckNeeded)
        exception = child.postLoadValidate(exception, true);
    }
    return exception;
  }

  /**
   * The warning the object or component callback has for this component after a load, or null.
   */
  String getPostLoadWarningMessage()
  {
    BaseObjectCallback ocb = getManager().getObjectCallback(getNamespaceURI(), getLocalName());
    String warning = ocb == null ? null : ocb.getPostLoadWarningMessage(this);
    ObjectDef def = getObjectDef();
    if (warning == null && def != null && def.getComponentCallback() != null)
      warning = def.getComponentCallback().getPostLoadWarningMessage(this);
    return warning;
  }

  MDSException runPostLoadValidate()
  {
    return postLoadValidate(null, true);
  }
}
