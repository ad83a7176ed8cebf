// Stand-in for the metadata framework's MDSUtils: reads the metamodel files into a manager, and
// splits XML paths.
package oracle.adf.mds.dt.mds.generic;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MMManager;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MDSUtils implements MMConstants
{
  /** The metamodel files, read in this order. */
  static final String[] FILES = {"UIXElementList.xml", "JRADElementList.xml", "OAElementList.xml"};

  /** Setting names on an entry, with the key each is kept under. */
  private static final String[][] ELEMENT_KEYS =
    {{"n", NAME_ATTR}, {"class", CLASS_ATTR}, {"cb", CALLBACK_ATTR}, {"type", TYPE_ATTR},
     {"base", BASE_ATTR}, {"idp", ID_PREFIX_ATTR}};
  private static final String[][] PROPERTY_KEYS =
    {{"n", NAME_ATTR}, {"d", DEFAULT_ATTR}, {"g", GROUP_ATTR}, {"req", REQUIRED_ATTR},
     {"trans", TRANSLATABLE_ATTR}, {"hide", HIDDEN_ATTR}, {"ro", READONLY_ATTR},
     {"virtual", VIRTUAL_ATTR}, {"v", VALUES_ATTR}, {"cb", CALLBACK_ATTR}, {"cls", METADATA_ATTR}};

  /**
   * Reads the three element lists of dir into the manager's metamodel (see the format note at
   * the top of UIXElementList.xml).
   */
  public static void loadAndProcessOAMMD(MDSMetadataManager manager, String dir)
    throws MDSException
  {
    MMManager mm = manager.getMMManager();
    for (int i = 0; i < FILES.length; i++)
    {
      File file = new File(dir, FILES[i]);
      DOMParser parser = new DOMParser();
      parser.setPreserveWhitespace(false);
      try
      {
        parser.parse(file.toURI().toURL());
      }
      catch (SAXException e)
      {
        throw new MDSException(e, "PARSE_FAIL", file.getPath(), null, null);
      }
      catch (IOException e)
      {
        throw new MDSException(e, "LOAD_FAIL", file.getPath(), null, null);
      }
      Element root = parser.getDocument().getDocumentElement();
      if (root.hasAttribute("prefix") && MDSMetadataManager.getNamespacePrefix(root.getAttribute("ns")) == null)
        MDSMetadataManager.registerNamespace(root.getAttribute("ns"), root.getAttribute("prefix"));
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n instanceof Element)
          mm.addElement(readEntry(mm, (Element)n, root.getAttribute("ns"),
                                  root.getAttribute("class")));
      }
    }
  }

  private static MMElement readEntry(MMManager mm, Element entry, String ns, String cls)
  {
    MMElement e = mm.getFactory().createElement(mm);
    String kind = entry.getTagName();
    e.setProperty(NAMESPACE_ATTR, kind.equals("group") ? "#" : kind.equals("hide") ? "#hide"
                  : entry.hasAttribute("ns") ? entry.getAttribute("ns") : ns);
    if (kind.equals("e") && cls.length() > 0)
      e.setProperty(DEFAULT_CLASS_ATTR, cls);
    for (int i = 0; i < ELEMENT_KEYS.length; i++)
    {
      if (entry.hasAttribute(ELEMENT_KEYS[i][0]))
        e.setProperty(ELEMENT_KEYS[i][1], entry.getAttribute(ELEMENT_KEYS[i][0]));
    }
    if (kind.equals("hide"))
      e.setProperty(NAME_ATTR, entry.getAttribute("e"));
    StringTokenizer st = new StringTokenizer(entry.getAttribute("props"), ", ");
    while (st.hasMoreTokens())
    {
      MMAttribute a = mm.getFactory().createAttribute(mm);
      a.setProperty(NAME_ATTR, st.nextToken());
      e.getAttributes().add(a);
    }
    st = new StringTokenizer(entry.getAttribute("new"), ", ");
    while (st.hasMoreTokens())
      e.getNewChildren().add(st.nextToken());
    for (Node n = entry.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element c = (Element)n;
      if (c.getTagName().equals("p") || c.getTagName().equals("m"))
      {
        MMAttribute a = mm.getFactory().createAttribute(mm);
        for (int i = 0; i < PROPERTY_KEYS.length; i++)
        {
          if (c.hasAttribute(PROPERTY_KEYS[i][0]))
            a.setProperty(PROPERTY_KEYS[i][1], c.getAttribute(PROPERTY_KEYS[i][0]));
        }
        e.getAttributes().add(a);
      }
      else
      {
        String hns = c.hasAttribute("ns") ? c.getAttribute("ns")
                     : c.hasAttribute("n") ? "http://xmlns.oracle.com/uix/ui" : null;
        e.getHeadings().add(new String[] {c.getTagName(), hns,
                                          c.hasAttribute("n") ? c.getAttribute("n") : null,
                                          c.getAttribute("tags")});
      }
    }
    return e;
  }

  /**
   * The first directory of a path separated by ';' or the path separator.
   */
  public static String getFirstDirectory(String path)
  {
    StringTokenizer st = new StringTokenizer(path == null ? "" : path, ";" + File.pathSeparator);
    return st.hasMoreTokens() ? st.nextToken() : "";
  }
}
