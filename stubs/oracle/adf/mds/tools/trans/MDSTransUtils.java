// Stand-in for the metadata framework's translation utilities: checks on property values and
// what the XLIFF export and import share.
package oracle.adf.mds.tools.trans;

import java.io.Reader;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.util.XmlUtils;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;


public class MDSTransUtils
{
  /**
   * True when the value is null or holds only white space.
   */
  public static boolean isPropValEmpty(String value)
  {
    return value == null || value.trim().length() == 0;
  }

  /**
   * True when the whole value, without surrounding white space, reads as a decimal number,
   * e.g. "42", "-1.5" or "1e3".
   */
  public static boolean isPropValNumber(String value)
  {
    return value != null && value.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
  }

  /**
   * The name under which the translations of an element's properties are kept: its id, or for
   * the modify element of a customization the id of the component it modifies; "" when the
   * element has neither.
   */
  public static String getComponentRef(Element elem)
  {
    if ("modify".equals(elem.getLocalName()))
      return elem.getAttribute("element");
    return elem.getAttribute("id");
  }

  /**
   * The docName of the child document of a package file that holds the element (the package
   * root's child that is or holds it); "" for an element of any other document.
   */
  public static String getChildDocName(Element elem)
  {
    Node lNode = elem;
    Element lRoot = elem.getOwnerDocument().getDocumentElement();
    while (lNode != lRoot && lNode.getParentNode() != lRoot)
      lNode = lNode.getParentNode();
    if (lNode == lRoot || !"package".equals(lRoot.getLocalName()))
      return "";
    return ((Element)lNode).getAttribute("docName");
  }

  /**
   * The stored XML of a document of the repository.
   */
  public static XMLDocument loadDocument(DBAccess access, String docName) throws MDSException
  {
    Reader reader = access.loadDocumentAsXML(docName, false, false, false);
    if (reader == null)
      throw new DBException("REPOS_DOC_NOT_FOUND", docName);
    return XmlUtils.createDocument(reader);
  }
}
