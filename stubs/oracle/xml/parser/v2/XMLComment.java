// Stand-in for the XML parser's XMLComment, over Xerces' comment node.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CommentImpl;

public class XMLComment extends CommentImpl implements XMLNode
{
  public XMLComment(XMLDocument doc, String data)
  {
    super(doc, data);
  }
}
