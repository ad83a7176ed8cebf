// Stand-in for the metadata framework's MDSMetadataManager: the design-time metadata manager. It
// holds the metamodel, the registered callbacks and the open documents, and loads, creates, finds
// and saves documents. Repository members go to MDSReposSupport, validation to MDSValidator.
package oracle.adf.mds.dt.mds.generic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.metamodel.DTMMAttribute;
import oracle.adf.mds.dt.mds.metamodel.DTMMElement;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMFactory;
import oracle.adf.mds.metamodel.MMManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MDSMetadataManager extends BaseMetadataManager implements MMConstants
{
  /**
   * A manager for the documents under rootDir (also the first XML path entry). The metamodel is
   * read by MDSUtils.loadAndProcessOAMMD; mmdDir and the two flags are not used by the stand-in.
   */
  public MDSMetadataManager(String rootDir, String mmdDir, boolean flag1, boolean flag2)
  {
    mRootDir = rootDir;
    mXMLPath = rootDir;
    mJDevHome = rootDir;
    setMMFactory(null);
    sCurrent = this;
  }

  //==========================================================================
  // Metamodel
  //==========================================================================

  /**
   * The factory that makes the metamodel's element objects; null for the plain ones. Set it
   * before the metamodel is read.
   */
  public void setMMFactory(MMFactory factory)
  {
    if (factory == null)
    {
      factory = new MMFactory()
      {
        public MMElement createElement(MMManager m)
        {
          return new DTMMElement(m);
        }

        public MMAttribute createAttribute(MMManager m)
        {
          return new DTMMAttribute(m);
        }
      };
    }
    mMMManager = new MMManager(factory, this);
    sCurrent = this;
  }

  public MMManager getMMManager()
  {
    return mMMManager;
  }

  /**
   * The definition of an element, or null when the metamodel lacks it.
   */
  public ObjectDef getObjectDef(String namespaceURI, String tag)
  {
    MMElement e = mMMManager.getElement(namespaceURI, tag);
    return e instanceof DTMMElement ? ((DTMMElement)e).getDefinition() : null;
  }

  public PropertyDef getPropertyDef(String namespaceURI, String tag, String property)
  {
    ObjectDef def = getObjectDef(namespaceURI, tag);
    return def == null ? null : def.getPropertyDef(property);
  }

  /**
   * Whether the metamodel of the latest manager marks the property translatable; the XLIFF
   * export asks this.
   */
  public static boolean isTranslatable(String namespaceURI, String tag, String property)
  {
    PropertyDef def = sCurrent == null ? null : sCurrent.getPropertyDef(namespaceURI, tag, property);
    return def != null && def.isTranslatable();
  }

  private static ObjectDef currentDef(String tag)
  {
    if (sCurrent == null || tag == null)
      return null;
    MMElement e = sCurrent.mMMManager.findElement(tag);
    return e instanceof DTMMElement ? ((DTMMElement)e).getDefinition() : null;
  }

  /**
   * The namespace of the first metamodel element with that local name, or null.
   */
  public static String getComponentNamespace(String tag)
  {
    ObjectDef def = currentDef(tag);
    return def == null ? null : def.getNamespaceURI();
  }

  public static boolean isItemTag(String tag)
  {
    ObjectDef def = currentDef(tag);
    return def != null && def.getType() == 4;
  }

  public static boolean isItemTag(String tag, String namespaceURI)
  {
    ObjectDef def = sCurrent == null ? null : sCurrent.getObjectDef(namespaceURI, tag);
    return def != null && def.getType() == 4;
  }

  public static boolean isRegionTag(String tag)
  {
    ObjectDef def = currentDef(tag);
    return def != null && def.getType() == 3;
  }

  public static boolean isRegionTag(String tag, String namespaceURI)
  {
    ObjectDef def = sCurrent == null ? null : sCurrent.getObjectDef(namespaceURI, tag);
    return def != null && def.getType() == 3;
  }

  /**
   * Tags of every region of the metamodel.
   */
  public static List getRegionTagObjects()
  {
    ArrayList list = new ArrayList();
    ArrayList tags = sCurrent == null ? list : sCurrent.expandTags("*region");
    for (int i = 0; i < tags.size(); i++)
      list.add(new Tag(getComponentNamespace((String)tags.get(i)), (String)tags.get(i)));
    return list;
  }

  public static String getNamespacePrefix(String namespaceURI)
  {
    return namespaceURI == null ? null : getRegisteredPrefix(namespaceURI);
  }

  /**
   * The local names a comma list stands for: "*region" and "*item" add every region or item
   * tag, "-tag" removes one.
   */
  ArrayList expandTags(String list)
  {
    ArrayList tags = new ArrayList();
    StringTokenizer st = new StringTokenizer(list == null ? "" : list, ", ");
    while (st.hasMoreTokens())
    {
      String t = st.nextToken();
      if (t.startsWith("-"))
        tags.remove(t.substring(1));
      else if (t.startsWith("*"))
      {
        int type = t.equals("*region") ? 3 : 4;
        ArrayList all = mMMManager.getElements();
        for (int i = 0; i < all.size(); i++)
        {
          MMElement e = (MMElement)all.get(i);
          String ns = (String)e.getProperty(NAMESPACE_ATTR);
          if (!ns.startsWith("#") && !tags.contains(e.getProperty(NAME_ATTR))
              && getObjectDef(ns, (String)e.getProperty(NAME_ATTR)).getType() == type)
            tags.add(e.getProperty(NAME_ATTR));
        }
      }
      else if (!tags.contains(t))
        tags.add(t);
    }
    return tags;
  }

  /**
   * "item" and "region", which are no tags, stand for the first item or region tag of the list.
   */
  String resolveTagAlias(String tag, ArrayList tags)
  {
    if (currentDef(tag) != null || !(tag.equals("item") || tag.equals("region")))
      return currentDef(tag) == null ? null : tag;
    for (int i = 0; i < tags.size(); i++)
    {
      if (tag.equals("item") ? isItemTag((String)tags.get(i)) : isRegionTag((String)tags.get(i)))
        return (String)tags.get(i);
    }
    return null;
  }

  /**
   * The prefix for a namespace in a document: none for its default namespace.
   */
  String getPrefix(MDSDocument doc, String namespaceURI)
  {
    if (doc.getDocumentElement() != null
        && namespaceURI.equals(doc.getDocumentElement().getAttribute("xmlns")))
      return null;
    return getNamespacePrefix(namespaceURI);
  }

  String qualify(MDSDocument doc, String namespaceURI, String tag)
  {
    String prefix = getPrefix(doc, namespaceURI);
    return prefix == null ? tag : prefix + ":" + tag;
  }

  /**
   * Applies the metamodel's OA visibility rules (hide entries) to every element.
   */
  public void doOAPropertyVisibilityChanges()
  {
    ArrayList all = mMMManager.getElements();
    for (int i = 0; i < all.size(); i++)
    {
      MMElement e = (MMElement)all.get(i);
      String ns = (String)e.getProperty(NAMESPACE_ATTR);
      if (!ns.startsWith("#"))
        doOAPropertyVisibilityChanges(ns, (String)e.getProperty(NAME_ATTR));
    }
  }

  /**
   * Hides the properties that the metamodel's hide entries name for the element (or for "*").
   */
  public void doOAPropertyVisibilityChanges(String namespaceURI, String name)
  {
    ObjectDef def = getObjectDef(namespaceURI, name);
    ArrayList all = mMMManager.getElements();
    for (int i = 0; def != null && i < all.size(); i++)
    {
      MMElement rule = (MMElement)all.get(i);
      if (!"#hide".equals(rule.getProperty(NAMESPACE_ATTR))
          || !(name.equals(rule.getProperty(NAME_ATTR)) || "*".equals(rule.getProperty(NAME_ATTR))))
        continue;
      for (int j = 0; j < rule.getAttributes().size(); j++)
      {
        PropertyDef pd = def.getPropertyDef(
                           (String)((MMAttribute)rule.getAttributes().get(j)).getProperty(NAME_ATTR));
        if (pd != null)
          pd.setHidden(true);
      }
    }
  }

  //==========================================================================
  // Property queries
  //==========================================================================

  public String getPropertyDefaultValue(String namespaceURI, String tag, String property)
  {
    PropertyDef pd = getPropertyDef(namespaceURI, tag, property);
    return pd == null ? null : pd.getDefaultValue();
  }

  public String getPropertyDisplayName(String namespaceURI, String tag, String property)
  {
    PropertyDef pd = getPropertyDef(namespaceURI, tag, property);
    return pd == null ? getResourceStringOrKey(property) : pd.getDisplayName();
  }

  public PropertyValueMap getPropertyAllowedValueList(String namespaceURI, String tag,
                                                      String property)
  {
    PropertyDef pd = getPropertyDef(namespaceURI, tag, property);
    return pd == null ? null : pd.getAllowedValueList();
  }

  /**
   * The display group of a property; one the metamodel does not define is user-defined.
   */
  public String getPropertyDisplayGroup(String namespaceURI, String tag, String property)
  {
    PropertyDef pd = getPropertyDef(namespaceURI, tag, property);
    return pd == null ? getResourceStringOrKey("userDefined") : pd.getGroupName();
  }

  /**
   * Every display group of the metamodel's properties, then the user-defined one.
   */
  public String[] getPropertyDisplayGroups()
  {
    if (mDisplayGroups == null)
    {
      ArrayList groups = new ArrayList();
      ArrayList all = mMMManager.getElements();
      for (int i = 0; i < all.size(); i++)
      {
        MMElement e = (MMElement)all.get(i);
        ObjectDef def = getObjectDef((String)e.getProperty(NAMESPACE_ATTR),
                                     (String)e.getProperty(NAME_ATTR));
        Object[] defs = def == null ? new Object[0] : def.getPropertyDefs().toArray();
        for (int j = 0; j < defs.length; j++)
        {
          String group = ((PropertyDef)defs[j]).getGroupName();
          if (!groups.contains(group))
            groups.add(group);
        }
      }
      if (!groups.contains(getResourceStringOrKey("userDefined")))
        groups.add(getResourceStringOrKey("userDefined"));
      mDisplayGroups = (String[])groups.toArray(new String[groups.size()]);
    }
    return mDisplayGroups;
  }

  /**
   * The text shown for a value of a style property.
   */
  public String getDisplayStyleName(String namespaceURI, String tag, String property, String value)
  {
    PropertyValueMap map = getPropertyAllowedValueList(namespaceURI, tag, property);
    return map == null ? value : map.getDisplayedElement(value);
  }

  /**
   * Which of a component's named-child headings is shown: " (shown)" when the heading holds
   * children, " (empty)" when not.
   */
  public static String getGroupingVisibilityInfo(MDSUIComponent component, String heading)
  {
    MDSComponent node = component.getGroupingNode(heading);
    return node != null && node.getFirstChildElement() != null ? " (shown)" : " (empty)";
  }

  /**
   * The help topic of a component: its namespace prefix and tag.
   */
  public static String getHelpFileName(MDSComponent component, Object context)
  {
    String prefix = getNamespacePrefix(component.getNamespaceURI());
    return (prefix == null ? "" : prefix + "_") + component.getLocalName() + ".html";
  }

  /**
   * The document's full name, then "." and the component's name for one below the top.
   */
  public static String getFullName(MDSComponent component)
  {
    if (component == null)
      return null;
    MDSDocument doc = component.getParentDocument();
    if (component.getParentNode() == doc || component.getName() == null)
      return doc.getFullName();
    return doc.getFullName() + "." + component.getName();
  }

  public void sendObserverEvent(MDSComponent component, int event)
  {
    // No observers are attached outside the IDE; the change only marks the document.
    component.getParentDocument().setDirty(true);
  }

  //==========================================================================
  // Callbacks and settings
  //==========================================================================

  /**
   * Registers a callback for a tag; the tag "<document>" (namespace null) names the document
   * callback.
   */
  public void registerObjectCallback(String namespaceURI, String tag, String className)
    throws MDSException
  {
    Object cb = newInstance(className);
    if (cb == null)
      throw new MDSException(null, "CLASS_INST_FAIL", className, null, null);
    mObjectCallbacks.put(namespaceURI + "|" + tag, cb);
  }

  public BaseObjectCallback getObjectCallback(String namespaceURI, String tag)
  {
    Object cb = mObjectCallbacks.get(namespaceURI + "|" + tag);
    return cb instanceof BaseObjectCallback ? (BaseObjectCallback)cb : null;
  }

  public DocumentCallbackImpl getDocumentCallback()
  {
    Object cb = mObjectCallbacks.get("null|<document>");
    return cb instanceof DocumentCallbackImpl ? (DocumentCallbackImpl)cb : new DocumentCallbackImpl();
  }

  /**
   * An instance of the class, or null (reported through Debug) when it cannot be made.
   */
  public static Object newInstance(String className)
  {
    try
    {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      Debug.println("Cannot instantiate " + className + ": " + e);
      return null;
    }
  }

  public void setErrorCallback(MDSErrorCallback callback)
  {
    mErrorCallback = callback;
  }

  MDSErrorCallback getErrorCallback()
  {
    return mErrorCallback;
  }

  public String getRootDir()
  {
    return mRootDir;
  }

  /**
   * Directories searched for documents, separated by ';' or the path separator.
   */
  public String getXMLPath()
  {
    return mXMLPath;
  }

  public void setXMLPath(String path)
  {
    mXMLPath = path;
  }

  public String getRootPackage()
  {
    return mRootPackage;
  }

  public void setRootPackage(String rootPackage)
  {
    mRootPackage = normalizePackage(rootPackage);
  }

  public void setJDevHome(String home)
  {
    mJDevHome = home;
  }

  public String getJDevHome()
  {
    return mJDevHome;
  }

  public String getFileVersionValue()
  {
    return "$Header$";
  }

  public void setLoadLenient(boolean lenient)
  {
    mLoadLenient = lenient;
  }

  public boolean getLoadLenient()
  {
    return mLoadLenient;
  }

  //==========================================================================
  // Documents
  //==========================================================================

  /**
   * "" for the root package, else "/a/b".
   */
  static String normalizePackage(String pkg)
  {
    if (pkg == null)
      return "";
    pkg = pkg.replace('\\', '/');
    while (pkg.endsWith("/"))
      pkg = pkg.substring(0, pkg.length() - 1);
    return pkg.length() == 0 || pkg.startsWith("/") ? pkg : "/" + pkg;
  }

  /**
   * A loaded document by name and package, or by full name when name starts with "/".
   */
  public MDSDocument getDocument(String name, String packageName)
  {
    String full = name.startsWith("/") ? name : normalizePackage(packageName) + "/" + name;
    return (MDSDocument)mDocuments.get(full);
  }

  public Enumeration getAllDocuments()
  {
    return new Vector(mDocuments.values()).elements();
  }

  public void removeDocument(MDSDocument doc)
  {
    if (doc != null && mDocuments.get(doc.getFullName()) == doc)
      mDocuments.remove(doc.getFullName());
  }

  public void removeDocument(String fullName)
  {
    mDocuments.remove(fullName);
  }

  void renameDocument(MDSDocument doc, String name) throws MDSException
  {
    MDSUIComponent top = doc.getTopLevelComponent();
    MDSIDPropCb.checkName(name, "docName", top != null && top.getType() == 12);
    MDSDocument other = getDocument(name, doc.getPackageName());
    if (other != null && other != doc)
      throw new MDSException(null, "ERROR_DUPLICATE_NAME", name, doc.getPackageName() + "/", null);
    removeDocument(doc);
    doc.setNameField(name);
    mDocuments.put(doc.getFullName(), doc);
    doc.setDirty(true);
  }

  /**
   * The tag followed by the first number that names no open document of the package.
   */
  public String generateNewDocName(String packageName, String tag)
  {
    int i = 1;
    while (getDocument(tag + i, packageName) != null)
      i++;
    return tag + i;
  }

  private MDSDocument newDocument(String packageName, String name, String tag) throws MDSException
  {
    if (getComponentNamespace(tag) == null)
      throw new MDSException(null, "ERROR_UNKNOWN_TAG", tag, null, null);
    if (name == null)
      name = generateNewDocName(packageName, tag);
    MDSIDPropCb.checkName(name, "docName", currentDef(tag).getType() == 12);
    if (getDocument(name, packageName) != null)
      throw new MDSException(null, "ERROR_DUPLICATE_NAME", name,
                             normalizePackage(packageName) + "/", null);
    return new MDSDocument(this, packageName, name);
  }

  /**
   * Declares the namespaces, version and language on a new document's root.
   */
  private void initRoot(MDSDocument doc, MDSComponent root, DocumentCallbackImpl cb)
  {
    String[] prefixes = cb.getNamespaces(doc);
    if (prefixes == null)
      prefixes = getRegisteredPrefixes();
    for (int i = 0; i < prefixes.length; i++)
    {
      String uri = getNamespaceURI(prefixes[i]);
      if (uri != null)
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefixes[i], uri);
    }
    String version = cb.getVersion(doc);
    if (version != null)
      root.setAttributeNS(null, "version", version);
    root.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", "en-US");
  }

  private void finishDocument(MDSDocument doc, DocumentCallbackImpl cb) throws MDSException
  {
    mDocuments.put(doc.getFullName(), doc);
    cb.documentCreated(doc);
    doc.setDirty(true);
  }

  /**
   * A new document whose root is a new component of the tag, with the children the metamodel
   * and the component give it. A null name is generated (tag1, tag2...).
   */
  public MDSDocument createDocument(String packageName, String name, String tag)
    throws MDSException
  {
    MDSDocument doc = newDocument(packageName, name, tag);
    DocumentCallbackImpl cb = getDocumentCallback();
    String ns = getComponentNamespace(tag);
    String defaultNs = cb.getDefaultNamespaceURI(doc);
    String prefix = ns.equals(defaultNs) ? null : getNamespacePrefix(ns);
    MDSComponent root = doc.createComponent(ns, prefix == null ? tag : prefix + ":" + tag);
    doc.appendChild(root);
    if (defaultNs != null)
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", defaultNs);
    initRoot(doc, root, cb);
    mDocuments.put(doc.getFullName(), doc);
    ((MDSUIComponent)root).createDefaultChildren(tag, null, doc);
    finishDocument(doc, cb);
    return doc;
  }

  /**
   * A new document whose root is a copy of the region, without its id.
   */
  public MDSDocument createDocument(String packageName, String name, MDSUIComponent region)
    throws MDSException
  {
    MDSDocument doc = newDocument(packageName, name, region.getLocalName());
    DocumentCallbackImpl cb = getDocumentCallback();
    MDSComponent root = (MDSComponent)doc.adoptNode(region.cloneNode(true));
    root.removeAttribute("id");
    doc.appendChild(root);
    String defaultNs = cb.getDefaultNamespaceURI(doc);
    if (defaultNs != null)
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", defaultNs);
    initRoot(doc, root, cb);
    finishDocument(doc, cb);
    return doc;
  }

  /**
   * The name of a document file: its last path part without ".xml".
   */
  public String getFileName(String fileName)
  {
    String name = fileName.replace('\\', '/');
    name = name.substring(name.lastIndexOf('/') + 1);
    return name.endsWith(".xml") ? name.substring(0, name.length() - 4) : name;
  }

  /**
   * The package of a file below rootDir, as "a/b" ("" when directly in it or outside it).
   */
  public String getPackageName(String fileName, String rootDir)
  {
    String file = new File(fileName).getAbsolutePath().replace('\\', '/');
    String root = new File(rootDir).getAbsolutePath().replace('\\', '/');
    if (!file.startsWith(root + "/"))
      return "";
    String rel = file.substring(root.length() + 1);
    return rel.lastIndexOf('/') < 0 ? "" : rel.substring(0, rel.lastIndexOf('/'));
  }

  /**
   * Loads a document file; its package is the root package plus its directory below the first
   * XML path entry. With loadReferences the documents it extends are loaded too.
   */
  public MDSDocument loadDocumentFromFile(String fileName, boolean loadReferences)
    throws MDSException
  {
    String rel = getPackageName(fileName, MDSUtils.getFirstDirectory(mXMLPath));
    String pkg = mRootPackage + (rel.equals("") ? "" : "/" + rel);
    return loadFile(new File(fileName), pkg, getFileName(fileName), loadReferences);
  }

  /**
   * Loads package/name.xml from dir.
   */
  public MDSDocument loadDocument(String name, String packageName, String dir,
                                  boolean loadReferences, int mode)
    throws MDSException
  {
    String pkg = normalizePackage(packageName);
    return loadFile(new File(dir + pkg, name + ".xml"), pkg, name, loadReferences);
  }

  /**
   * Loads the document of that name ("doc" or "/pkg/doc"), and the documents it refers to, from
   * the first directory of the path that holds it; returns its top-level component, or null
   * when none does.
   */
  public MDSUIComponent loadComponent(String name, String xmlPath, int mode) throws MDSException
  {
    String full = normalizePackage(name);
    String pkg = full.substring(0, full.lastIndexOf('/'));
    String simple = full.substring(full.lastIndexOf('/') + 1);
    // documents of the root package lie in the directories without the root package's part
    String dirPkg = (pkg + "/").startsWith(mRootPackage + "/") && mRootPackage.length() > 0
                    ? pkg.substring(mRootPackage.length()) : pkg;
    StringTokenizer st = new StringTokenizer(xmlPath, ";" + File.pathSeparator);
    while (st.hasMoreTokens())
    {
      String dir = st.nextToken();
      File file = new File(dir + pkg, simple + ".xml");
      if (!file.isFile())
        file = new File(dir + dirPkg, simple + ".xml");
      if (file.isFile())
        return loadFile(file, pkg, simple, true).getTopLevelComponent();
    }
    return null;
  }

  private MDSDocument loadFile(File file, String pkg, String name, boolean loadReferences)
    throws MDSException
  {
    if (!file.isFile())
      throw new MDSException(null, "LOAD_FAIL", file.getPath(), null, null);
    DOMParser parser = new DOMParser();
    parser.setPreserveWhitespace(false);
    try
    {
      parser.parse(file.toURI().toURL());
    }
    catch (SAXParseException e)
    {
      throw new MDSException(null, "DOCUMENT_PARSE_ERROR", file.getPath(),
                             String.valueOf(e.getLineNumber()), e.getMessage());
    }
    catch (SAXException e)
    {
      throw new MDSException(e, "PARSE_FAIL", file.getPath(), null, null);
    }
    catch (IOException e)
    {
      throw new MDSException(e, "LOAD_FAIL", file.getPath(), null, null);
    }
    return importDocument(parser.getDocument(), pkg, name, file.getPath(), loadReferences);
  }

  /**
   * Makes a parsed document (from a file, or from the repository) an open document of the
   * manager; source names it in load errors.
   */
  MDSDocument importDocument(XMLDocument parsed, String pkg, String name, String source,
                             boolean loadReferences)
    throws MDSException
  {
    MDSDocument doc = new MDSDocument(this, pkg, name);
    doc.importChildren(parsed, doc, source, mLoadLenient);
    mDocuments.put(doc.getFullName(), doc);
    NodeList all = doc.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
      doc.addReference(((org.w3c.dom.Element)all.item(i)).getAttribute("extends"));
    for (int i = 0; loadReferences && i < doc.getReferences().size(); i++)
      findOrLoadObject(doc, (String)doc.getReferences().get(i), null);
    MDSUIComponent top = doc.getTopLevelComponent();
    MDSException warning = top == null ? null : top.runPostLoadValidate();
    if (warning != null)
    {
      if (mErrorCallback != null)
        mErrorCallback.printError(warning);
      else
        Debug.println(warning.getErrorMessage());
    }
    if (top != null && top.getPostLoadWarningMessage() != null)
      Debug.println(top.getPostLoadWarningMessage());
    doc.setDirty(false);
    return doc;
  }

  /**
   * Writes the document as dir/package/name.xml.
   */
  public void saveDocumentToFile(MDSDocument doc, String dir) throws MDSException
  {
    saveDocumentToFile(doc, dir, false);
  }

  /**
   * The flag is accepted for callers; the document is always written whole.
   */
  public void saveDocumentToFile(MDSDocument doc, String dir, boolean flag) throws MDSException
  {
    File file = new File(dir + doc.getPackageName(), doc.getName() + ".xml");
    file.getParentFile().mkdirs();
    try
    {
      FileOutputStream out = new FileOutputStream(file);
      try
      {
        doc.print(out);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      throw new MDSException(e, "WRITE_ERROR", file.getPath(), null, null);
    }
    doc.setDirty(false);
  }

  /**
   * Writes the document as saveDocumentToFile does.
   */
  public void saveFlatDocument(MDSDocument doc, String dir) throws MDSException
  {
    saveDocumentToFile(doc, dir, true);
  }

  public void printDocumentList(PrintStream out, boolean all)
  {
    PrintWriter pw = new PrintWriter(out);
    printDocumentList(pw, all);
    pw.flush();
  }

  /**
   * The full names of the open documents, one an indented line; the flag is accepted for
   * callers.
   */
  public void printDocumentList(PrintWriter out, boolean all)
  {
    Object[] docs = mDocuments.values().toArray();
    for (int i = 0; i < docs.length; i++)
      out.println("  " + ((MDSDocument)docs[i]).getFullName());
    out.flush();
  }

  public MDSUIComponent findOrLoadObject(MDSDocument doc, String ref)
  {
    return findOrLoadObject(doc, ref, null, true);
  }

  public MDSUIComponent findOrLoadObject(MDSDocument doc, String ref, Object context)
  {
    return findOrLoadObject(doc, ref, context, true);
  }

  /**
   * The object a reference names: "name" in doc, "/pkg/doc" (its top-level component) or
   * "/pkg/doc.name"; a document not open is loaded from the XML path when load is true. Null
   * when not found.
   */
  public MDSUIComponent findOrLoadObject(MDSDocument doc, String ref, Object context, boolean load)
  {
    if (ref == null || ref.equals(""))
      return null;
    if (!ref.startsWith("/"))
      return doc == null ? null : doc.getUIComponent(ref);
    int dot = ref.indexOf('.', ref.lastIndexOf('/'));
    String docName = dot < 0 ? ref : ref.substring(0, dot);
    MDSDocument target = (MDSDocument)mDocuments.get(docName);
    try
    {
      if (target == null && load && mRepos != null && mRepos.loadReference(docName))
        target = (MDSDocument)mDocuments.get(docName);
      if (target == null && load && loadComponent(docName, mXMLPath, 1) != null)
        target = (MDSDocument)mDocuments.get(docName);
    }
    catch (MDSException e)
    {
      Debug.println(e.getErrorMessage());
    }
    if (target == null)
      return null;
    return dot < 0 ? target.getTopLevelComponent() : target.getUIComponent(ref.substring(dot + 1));
  }

  /**
   * The components of the open documents in the search's packages that match it.
   */
  public List findNodes(MDSSearchObject search, int mode)
  {
    ArrayList results = new ArrayList();
    Object[] docs = mDocuments.values().toArray();
    for (int i = 0; i < docs.length; i++)
    {
      MDSDocument doc = (MDSDocument)docs[i];
      if (!search.isInScope(doc.getPackageName()) || doc.getTopLevelComponent() == null)
        continue;
      List found = doc.getTopLevelComponent().findNodes(search);
      for (int j = 0; j < found.size(); j++)
        results.add(new MDSSearchResult((MDSComponent)found.get(j),
                                        search.getResultPropertiesRequired()));
    }
    return results;
  }

  //==========================================================================
  // Repository (MDSReposSupport)
  //==========================================================================

  MDSReposSupport getReposSupport()
  {
    if (mRepos == null)
      mRepos = new MDSReposSupport(this);
    return mRepos;
  }

  public void setDBConnection(String connectString) throws MDSException
  {
    getReposSupport().setDBConnection(connectString);
  }

  public void setDBConnection(String user, String password, String host, String port, String sid)
    throws MDSException
  {
    getReposSupport().setDBConnection(user, password, host, port, sid);
  }

  public Connection getConnection()
  {
    return getReposSupport().getConnection();
  }

  public void saveDocumentToDB(MDSDocument doc, String owner) throws MDSException
  {
    getReposSupport().saveDocumentToDB(doc, owner);
  }

  public MDSDocument loadDocumentFromDB(String name, String packageName, boolean loadReferences)
    throws MDSException
  {
    return getReposSupport().loadDocumentFromDB(name, packageName, loadReferences);
  }

  public void getDocumentsFromDB(String packageName, boolean forced, ArrayList documents)
    throws MDSException
  {
    getReposSupport().getDocumentsFromDB(packageName, forced, documents);
  }

  public boolean isDBDocument(String name) throws MDSException
  {
    return getReposSupport().isDBDocument(name);
  }

  public boolean isDBChildDocument(String name) throws MDSException
  {
    return getReposSupport().isDBChildDocument(name);
  }

  public boolean isDBPackage(String name) throws MDSException
  {
    return getReposSupport().isDBPackage(name);
  }

  public boolean isDBPackageFile(String name) throws MDSException
  {
    return getReposSupport().isDBPackageFile(name);
  }

  public void printLoadedReferences(MDSDocument doc, String messageKey, ArrayList printed)
  {
    getReposSupport().printLoadedReferences(doc, messageKey, printed);
  }

  //==========================================================================
  // Validation (MDSValidator)
  //==========================================================================

  public void validateDocument(MDSDocument doc) throws MDSException
  {
    MDSValidator.validateDocument(this, doc);
  }

  public void validateReferences(MDSDocument doc, ArrayList validated) throws MDSException
  {
    MDSValidator.validateReferences(this, doc, validated);
  }

  public static MDSException appModuleValidate(String defName, String usageName, Vector names,
                                               Vector usages, String fullName, Vector components,
                                               String defDisplayName, String usageDisplayName,
                                               MDSException exception)
  {
    return MDSValidator.appModuleValidate(defName, usageName, names, usages, fullName, components,
                                          defDisplayName, usageDisplayName, exception);
  }

  private static MDSMetadataManager sCurrent;

  private String mRootDir;
  private String mXMLPath;
  private String mRootPackage = "";
  private String mJDevHome;
  private boolean mLoadLenient;
  private MDSErrorCallback mErrorCallback;
  private MMManager mMMManager;
  private LinkedHashMap mDocuments = new LinkedHashMap();
  private HashMap mObjectCallbacks = new HashMap();
  private String[] mDisplayGroups;
  private MDSReposSupport mRepos;
}
