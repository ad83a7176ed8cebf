// Stand-in for the metadata framework's MDSComponent: a component of a document, with its
// children held directly or under heading elements as the metamodel says.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MDSComponent extends BaseObject
{
  public MDSComponent(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(doc, namespaceURI, prefix == null || prefix.equals("") ? localName
                             : prefix + ":" + localName);
  }

  /**
   * Creates the component and inserts it under parent before sibling; a null parent makes it the
   * document element.
   */
  public MDSComponent(String localName, String prefix, String namespaceURI, MDSDocument doc,
                      MDSComponent parent, MDSComponent sibling)
    throws MDSException
  {
    this(localName, prefix, namespaceURI, doc);
    if (parent == null)
      doc.appendChild(this);
    else if (sibling != null && sibling.getParentNode() == parent)
      parent.insertBefore(this, sibling);
    else
      parent.appendChild(this);
  }

  /** Properties a top-level component keeps through style changes and inheritance. */
  static final List sKeptProperties =
    Arrays.asList(new String[] {"id", "docName", "extends", "version", "file-version"});

  static boolean isHeading(Node n)
  {
    return n instanceof MDSNamedChildrenHeading || n instanceof MDSIndexedChildrenHeading;
  }

  /**
   * The nearest enclosing component that is not a heading.
   */
  public MDSUIComponent getParentUIComponent()
  {
    for (Node n = getParentNode(); n != null; n = n.getParentNode())
    {
      if (n instanceof MDSUIComponent)
        return (MDSUIComponent)n;
    }
    return null;
  }

  public Node getFirstChildElement()
  {
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == ELEMENT_NODE)
        return n;
    }
    return null;
  }

  /**
   * The UI components directly under this one or under its headings.
   */
  public ArrayList getChildUIComponents()
  {
    ArrayList list = new ArrayList();
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isHeading(n))
        list.addAll(((MDSComponent)n).getChildUIComponents());
      else if (n instanceof MDSUIComponent)
        list.add(n);
    }
    return list;
  }

  /**
   * With inherited true, a component without children of its own shows those of the object it
   * extends.
   */
  public ArrayList getChildUIComponents(boolean inherited)
  {
    ArrayList list = getChildUIComponents();
    MDSUIComponent ext = inherited && list.isEmpty() ? getExtendsObject() : null;
    return ext == null ? list : ext.getChildUIComponents();
  }

  public ArrayList getChildComponents()
  {
    return getChildUIComponents();
  }

  public ArrayList getDirectChildUIComponents()
  {
    return getChildUIComponents();
  }

  /**
   * Every UI component below this one, depth first.
   */
  public ArrayList getAllChildUIComponents()
  {
    ArrayList list = new ArrayList();
    ArrayList children = getChildUIComponents();
    for (int i = 0; i < children.size(); i++)
    {
      list.add(children.get(i));
      list.addAll(((MDSComponent)children.get(i)).getAllChildUIComponents());
    }
    return list;
  }

  /**
   * The items below this one; with inherited true, those of an extended object without local
   * children too.
   */
  public ArrayList getAllItems(boolean inherited)
  {
    ArrayList list = new ArrayList();
    ArrayList children = getChildUIComponents(inherited);
    for (int i = 0; i < children.size(); i++)
    {
      MDSComponent child = (MDSComponent)children.get(i);
      if (child.getType() == 4)
        list.add(child);
      list.addAll(child.getAllItems(inherited));
    }
    return list;
  }

  public Hashtable getAllItemsWithNames()
  {
    Hashtable table = new Hashtable();
    ArrayList items = getAllItems(false);
    for (int i = 0; i < items.size(); i++)
    {
      MDSComponent item = (MDSComponent)items.get(i);
      if (item.getName() != null)
        table.put(item.getName(), item);
    }
    return table;
  }

  public int getNumberOfChildComponents(String localName)
  {
    int count = 0;
    ArrayList children = getChildUIComponents();
    for (int i = 0; i < children.size(); i++)
    {
      if (((Node)children.get(i)).getLocalName().equals(localName))
        count++;
    }
    return count;
  }

  /**
   * The heading element of that name under this component, or null.
   */
  public MDSComponent getGroupingNode(String headingName)
  {
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isHeading(n) && n.getLocalName().equals(headingName))
        return (MDSComponent)n;
    }
    return null;
  }

  /**
   * The heading element for a heading of the definition, made when missing.
   */
  MDSComponent getOrCreateHeading(String[] heading) throws MDSException
  {
    if (heading[2] == null)
      return this;
    MDSComponent node = getGroupingNode(heading[2]);
    if (node != null)
      return node;
    String prefix = getManager().getPrefix(getParentDocument(), heading[1]);
    if (heading[0].equals("named"))
      return new MDSNamedChildrenHeading(heading[2], prefix, heading[1], getParentDocument(),
                                         this, null);
    return new MDSIndexedChildrenHeading(heading[2], prefix, heading[1], getParentDocument(),
                                         this, null);
  }

  public void removeChildComponent(MDSComponent child)
  {
    if (child == null)
      return;
    Node parent = child.getParentNode();
    if (parent != null)
    {
      parent.removeChild(child);
      if (isHeading(parent) && ((MDSComponent)parent).getFirstChildElement() == null
          && parent.getParentNode() != null)
        parent.getParentNode().removeChild(parent);
      getParentDocument().setDirty(true);
    }
  }

  public void removeChildComponent(MDSUIComponent child)
  {
    removeChildComponent((MDSComponent)child);
  }

  /**
   * Removes every child element.
   */
  public void removeChildComponents()
  {
    Node n = getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == ELEMENT_NODE)
        removeChild(n);
      n = next;
    }
  }

  public void removeDeveloperDoc()
  {
    directDefaultProperty("developerDoc");
    Node n = getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == COMMENT_NODE)
        removeChild(n);
      n = next;
    }
  }

  /**
   * Whether a tag may be a child: asked of the heading it would go under, or of the component for
   * its indexed children. The component callback decides first, then the metamodel and the
   * object callback registered for the owner.
   */
  public boolean isValidChildTag(String namespaceURI, String tag)
  {
    MDSComponent owner = isHeading(this) ? (MDSComponent)getParentNode() : this;
    if (owner == null)
      return false;
    ObjectDef def = owner.getObjectDef();
    if (def == null)
      return true;
    String[] heading = isHeading(this) ? def.getHeading(getLocalName()) : def.getIndexedHeading();
    DefaultComponentCallback cb = def.getComponentCallback();
    Boolean decided = cb == null ? null : cb.isValidChild(this, namespaceURI, tag);
    boolean valid = decided != null ? decided.booleanValue() : owner.allows(heading, namespaceURI, tag);
    BaseObjectCallback ocb = getManager().getObjectCallback(owner.getNamespaceURI(),
                                                            owner.getLocalName());
    return valid && (ocb == null || ocb.isValidChildTag(owner, namespaceURI, tag));
  }

  /**
   * Whether the metamodel lets the heading hold the tag.
   */
  boolean allows(String[] heading, String namespaceURI, String tag)
  {
    ObjectDef def = getObjectDef();
    if (heading == null || def == null || !def.getHeadingTags(heading).contains(tag))
      return false;
    String ns = MDSMetadataManager.getComponentNamespace(tag);
    return namespaceURI == null || namespaceURI.equals(ns)
           || getManager().getObjectDef(namespaceURI, tag) != null;
  }

  /**
   * Moves the children of old that this component accepts under the same headings; the others
   * are dropped.
   */
  public void moveChildren(BaseObject old) throws MDSException
  {
    ObjectDef def = getObjectDef();
    if (def == null)
      return;
    Node n = old.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      String[] heading = null;
      ArrayList kids = new ArrayList();
      if (isHeading(n))
      {
        heading = def.getHeading(n.getLocalName());
        for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling())
          kids.add(k);
      }
      else if (n instanceof MDSComponent)
      {
        heading = def.getHeading(null);
        kids.add(n);
      }
      for (int i = 0; heading != null && i < kids.size(); i++)
      {
        Node kid = (Node)kids.get(i);
        if (kid instanceof MDSComponent && allows(heading, kid.getNamespaceURI(), kid.getLocalName()))
          getOrCreateHeading(heading).appendChild(kid);
      }
      n = next;
    }
  }

  /**
   * Copies every attribute of the other object onto this one.
   */
  public void copyProperties(BaseObject other)
  {
    NamedNodeMap attrs = other.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr)attrs.item(i);
      setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
    }
  }

  /**
   * Drops the plain attributes that this element does not define or does not show; prefixed
   * ones (namespaces, xml:lang, user:) and names stay.
   */
  public void removeInvalidProperties()
  {
    if (getObjectDef() == null)
      return;
    NamedNodeMap attrs = getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--)
    {
      String name = ((Attr)attrs.item(i)).getName();
      if (name.indexOf(':') < 0 && !name.equals("xmlns") && !sKeptProperties.contains(name)
          && (!doesPropertyApply(name) || !isPropertyVisible(name)))
        directDefaultProperty(name);
    }
  }

  public boolean hasProperty(String name)
  {
    return getAttributeNode(name) != null || doesPropertyApply(name);
  }

  public boolean doesPropertyApply(String name)
  {
    return getPropertyDef(name) != null;
  }

  public boolean isPropertyApplicable(String name)
  {
    return doesPropertyApply(name);
  }

  /**
   * Adds the property with an empty value; the id and docName that name a component are kept,
   * another property that is already there is refused.
   */
  public void addProperty(String name) throws MDSException
  {
    if (getAttributeNode(name) == null)
      directSetPropertyValue(name, "");
    else if (!name.equals("id") && !name.equals("docName"))
      throw new MDSException(null, "ERROR_DUPLICATE_PROPERTY", name,
                             MDSMetadataManager.getFullName(this), null);
  }

  public void removeProperty(String name) throws MDSException
  {
    if (getAttributeNode(name) == null)
      throw new MDSException(null, "ERROR_INVALID_PROPERTY", name,
                             MDSMetadataManager.getFullName(this), null);
    directDefaultProperty(name);
  }

  /**
   * The defined properties in metamodel order, then the other attributes (namespace
   * declarations left out).
   */
  public ArrayList getAllProperties()
  {
    ArrayList list = new ArrayList();
    ObjectDef def = getObjectDef();
    if (def != null)
    {
      Object[] defs = def.getPropertyDefs().toArray();
      for (int i = 0; i < defs.length; i++)
        list.add(((PropertyDef)defs[i]).getName());
    }
    NamedNodeMap attrs = getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String name = ((Attr)attrs.item(i)).getName();
      if (!list.contains(name) && !name.startsWith("xmlns"))
        list.add(name);
    }
    return list;
  }

  public boolean isPropertyVisible(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    return pd == null || pd.isVisible();
  }

  public boolean isPropertyEditable(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    return pd == null || pd.isEditable();
  }

  public boolean isPropertyRequiredToHaveValue(String name)
  {
    PropertyDef pd = getPropertyDef(name);
    return pd != null && pd.isRequired();
  }

  public String getAttributeDisplayName(String name)
  {
    return getManager().getPropertyDisplayName(getNamespaceURI(), getLocalName(), name);
  }

  public PropertyValueMap getPropertyAllowedValueList(String name)
  {
    BasePropertyCallback cb = getPropertyCallback(name);
    if (cb != null)
      return cb.getAllowedValueList(this, name);
    return getManager().getPropertyAllowedValueList(getNamespaceURI(), getLocalName(), name);
  }

  /**
   * Checks a value through the property callback; false when it is refused (or throws the
   * refusal when report is true).
   */
  public boolean isValidProperty(String name, String value, boolean report) throws MDSException
  {
    BasePropertyCallback cb = getPropertyCallback(name);
    try
    {
      if (cb != null)
        cb.isValid(this, name, value, report);
      return true;
    }
    catch (MDSException e)
    {
      if (report)
        throw e;
      return false;
    }
  }

  /**
   * Prompt and text are kept equal on elements that have both.
   */
  public boolean isPromptTextSyncNeeded()
  {
    return doesPropertyApply("prompt") && doesPropertyApply("text");
  }

  public boolean isDescendantOf(String localName)
  {
    return isDescendantOf(localName, null);
  }

  /**
   * Whether an enclosing component has the local name before one named stopAt is met.
   */
  public boolean isDescendantOf(String localName, String stopAt)
  {
    for (Node n = getParentNode(); n instanceof MDSComponent; n = n.getParentNode())
    {
      if (n.getLocalName().equals(localName))
        return true;
      if (n.getLocalName().equals(stopAt))
        return false;
    }
    return false;
  }

  public boolean isDescendantOfTabularRegion()
  {
    for (int i = 0; i < MDSConstants.TABULAR_REGIONS_LIST.length; i++)
    {
      if (isDescendantOf(MDSConstants.TABULAR_REGIONS_LIST[i]))
        return true;
    }
    return false;
  }

  /**
   * The properties a link with indexed children keeps.
   */
  public List getValidLinkProperties()
  {
    return new ArrayList(Arrays.asList(new String[] {"id", "text", "shortDesc", "destination",
                                                     "targetFrame", "rendered", "extends"}));
  }

  public List getInvalidLinkProperties()
  {
    List valid = getValidLinkProperties();
    valid.addAll(Arrays.asList(MDSConstants.ACTIONTYPE_PROPS));
    ArrayList invalid = new ArrayList();
    NamedNodeMap attrs = getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String name = ((Attr)attrs.item(i)).getName();
      if (name.indexOf(':') < 0 && !name.equals("xmlns") && !valid.contains(name))
        invalid.add(name);
    }
    return invalid;
  }

  /**
   * Chains an error when the property has no value.
   */
  public MDSException validateRequiredProperty(String name, MDSException exception)
  {
    String value = getPropertyValue(name);
    if (value == null || value.equals(""))
      return new MDSException(exception, "ERROR_REQUIRED_PROPERTY", getAttributeDisplayName(name),
                              MDSMetadataManager.getFullName(this), null);
    return exception;
  }

  /**
   * Chains an error when neither property has a value.
   */
  public MDSException validateRequiredProperty(String name, String otherName,
                                               MDSException exception)
  {
    String value = getPropertyValue(name);
    String other = getPropertyValue(otherName);
    if ((value == null || value.equals("")) && (other == null || other.equals("")))
      return new MDSException(exception, "ERROR_REQUIRED_PROPERTY",
                              getAttributeDisplayName(name) + "\" or \""
                              + getAttributeDisplayName(otherName),
                              MDSMetadataManager.getFullName(this), null);
    return exception;
  }

  /**
   * A view attribute needs a view name, here or on an enclosing component.
   */
  public MDSException validateViewProperty(String viewName, String viewAttr,
                                           MDSException exception)
  {
    if (!doesPropertyApply(viewAttr) || getPropertyValue(viewAttr) == null)
      return exception;
    for (Node n = this; n instanceof MDSComponent; n = n.getParentNode())
    {
      MDSComponent c = (MDSComponent)n;
      if (c.doesPropertyApply(viewName) && c.getPropertyValue(viewName) != null
          && !c.getPropertyValue(viewName).equals(""))
        return exception;
    }
    return new MDSException(exception, "INVALID_VIEW_PROPERTY",
                            new Object[] {getAttributeDisplayName(viewAttr),
                                          getAttributeDisplayName(viewName),
                                          MDSMetadataManager.getFullName(this),
                                          getPropertyValue(viewAttr)});
  }

  /**
   * The attribute checks, then the component callback's.
   */
  public MDSException validate(MDSException exception)
  {
    exception = validateForAttributes(exception);
    ObjectDef def = getObjectDef();
    DefaultComponentCallback cb = def == null ? null : def.getComponentCallback();
    return cb == null ? exception : cb.validate(this, exception);
  }

  /**
   * Required properties must have values.
   */
  protected MDSException validateForAttributes(MDSException exception)
  {
    ArrayList names = getAllProperties();
    for (int i = 0; i < names.size(); i++)
    {
      String name = (String)names.get(i);
      if (isPropertyRequiredToHaveValue(name))
        exception = validateRequiredProperty(name, exception);
    }
    return exception;
  }

  /**
   * Whether the component matches the search: type, name pattern (% and _ wildcards) and the
   * search arguments (tagName or a property value).
   */
  public boolean matchSearchArgs(MDSSearchObject search)
  {
    if (search.getType() != 0 && search.getType() != getType())
      return false;
    String pattern = search.getNamePattern();
    if (pattern != null)
    {
      String regex = pattern.replace(".", "\\.").replace("%", ".*").replace("_", ".");
      if (getName() == null || !getName().matches(regex))
        return false;
    }
    String[] keys = search.getSearchArgNames();
    for (int i = 0; i < keys.length; i++)
    {
      String value = keys[i].equals("tagName") ? getLocalName() : getPropertyValue(keys[i]);
      if (!search.getSearchArg(keys[i]).equals(value))
        return false;
    }
    return true;
  }

  /**
   * This component when it matches, then the matches below it.
   */
  public List findNodes(MDSSearchObject search)
  {
    ArrayList found = new ArrayList();
    if (!isHeading(this) && matchSearchArgs(search))
      found.add(this);
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof MDSComponent)
        found.addAll(((MDSComponent)n).findNodes(search));
    }
    return found;
  }
}
