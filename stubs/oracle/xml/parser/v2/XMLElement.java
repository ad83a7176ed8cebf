// Stand-in for the XML parser's XMLElement, over Xerces' namespace-aware element.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.ElementNSImpl;

import org.w3c.dom.NodeList;

public class XMLElement extends ElementNSImpl implements XMLNode
{
  public XMLElement(XMLDocument doc, String namespaceURI, String qualifiedName)
  {
    super(doc, namespaceURI, qualifiedName);
  }

  /**
   * Direct children whose node name is name.
   */
  public NodeList getChildrenByTagName(String name)
  {
    return XMLDocument.childrenByName(this, null, name);
  }

  /**
   * Direct element children with the given local name in the namespace.
   */
  public NodeList getChildrenByTagName(String localName, String namespaceURI)
  {
    return XMLDocument.childrenByName(this, namespaceURI, localName);
  }

  /**
   * The text of the direct text children.
   */
  public String getText()
  {
    StringBuffer text = new StringBuffer();
    for (org.w3c.dom.Node n = getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == TEXT_NODE || n.getNodeType() == CDATA_SECTION_NODE)
        text.append(n.getNodeValue());
    }
    return text.toString();
  }
}
