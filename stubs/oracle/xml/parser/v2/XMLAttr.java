// Stand-in for the XML parser's XMLAttr, over Xerces' namespace-aware attribute.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.AttrNSImpl;

public class XMLAttr extends AttrNSImpl implements XMLNode
{
  public XMLAttr(XMLDocument doc, String namespaceURI, String qualifiedName)
  {
    super(doc, namespaceURI, qualifiedName);
  }

  public String getText()
  {
    return getValue();
  }
}
