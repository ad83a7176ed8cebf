// Stand-in for the XML parser's XMLDocument, over Xerces' DocumentImpl, with its own printer.
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import java.util.ArrayList;

import org.apache.xerces.dom.DocumentImpl;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLDocument extends DocumentImpl implements XMLNode
{
  public XMLDocument()
  {
    super();
  }

  public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException
  {
    return new XMLElement(this, namespaceURI, qualifiedName);
  }

  /**
   * The localName argument is ignored in this stub, and the local name comes from qualifiedName
   * instead; Xerces' DocumentImpl builds the element with the local name it is given.
   */
  public Element createElementNS(String namespaceURI, String qualifiedName, String localName)
    throws DOMException
  {
    return createElementNS(namespaceURI, qualifiedName);
  }

  public Element createElement(String tagName) throws DOMException
  {
    return createElementNS(null, tagName);
  }

  public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException
  {
    return new XMLAttr(this, namespaceURI, qualifiedName);
  }

  /**
   * As with elements, this stub drops localName and takes the attribute's local name from
   * qualifiedName, unlike Xerces, which uses the local name passed in.
   */
  public Attr createAttributeNS(String namespaceURI, String qualifiedName, String localName)
    throws DOMException
  {
    return createAttributeNS(namespaceURI, qualifiedName);
  }

  public Comment createComment(String data)
  {
    return new XMLComment(this, data);
  }

  public void setEncoding(String encoding)
  {
    mEncoding = encoding;
  }

  /**
   * Direct children whose node name is name ("#comment" for comments).
   */
  public NodeList getChildrenByTagName(String name)
  {
    return childrenByName(this, null, name);
  }

  public void print(OutputStream out) throws java.io.IOException
  {
    Writer w = new OutputStreamWriter(out, mEncoding);
    PrintWriter pw = new PrintWriter(w);
    print(pw);
    pw.flush();
  }

  public void print(java.io.PrintStream out)
  {
    try
    {
      print((OutputStream)out);
    }
    catch (java.io.IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes the declaration, then each top-level node on a line of its own, elements indented by
   * two spaces; an element holding text is written on one line.
   */
  public void print(PrintWriter out)
  {
    out.print("<?xml version = '1.0' encoding = '" + mEncoding + "'?>\n");
    for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
      printNode(out, n, "");
    out.flush();
  }

  private static void printNode(PrintWriter out, Node node, String indent)
  {
    switch (node.getNodeType())
    {
      case COMMENT_NODE:
        out.print(indent + "<!--" + node.getNodeValue() + "-->\n");
        return;
      case TEXT_NODE:
      case CDATA_SECTION_NODE:
        if (node.getNodeValue().trim().length() > 0)
          out.print(indent + escape(node.getNodeValue(), false) + "\n");
        return;
      case ELEMENT_NODE:
        break;
      default:
        return;
    }
    out.print(indent);
    boolean inline = hasText(node);
    printElement(out, node, indent, inline);
    if (inline)
      out.print("\n");
  }

  private static void printElement(PrintWriter out, Node node, String indent, boolean inline)
  {
    out.print("<" + node.getNodeName());
    NamedNodeMap attrs = node.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Node a = attrs.item(i);
      out.print(" " + a.getNodeName() + "=\"" + escape(a.getNodeValue(), true) + "\"");
    }
    if (node.getFirstChild() == null)
    {
      out.print(inline ? "/>" : "/>\n");
      return;
    }
    out.print(inline ? ">" : ">\n");
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (inline)
      {
        if (n.getNodeType() == ELEMENT_NODE)
          printElement(out, n, "", true);
        else if (n.getNodeType() == COMMENT_NODE)
          out.print("<!--" + n.getNodeValue() + "-->");
        else if (n.getNodeType() == TEXT_NODE || n.getNodeType() == CDATA_SECTION_NODE)
          out.print(escape(n.getNodeValue(), false));
      }
      else
        printNode(out, n, indent + "  ");
    }
    out.print((inline ? "" : indent) + "</" + node.getNodeName() + (inline ? ">" : ">\n"));
  }

  private static boolean hasText(Node node)
  {
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if ((n.getNodeType() == TEXT_NODE || n.getNodeType() == CDATA_SECTION_NODE)
          && n.getNodeValue().trim().length() > 0)
        return true;
    }
    return false;
  }

  private static String escape(String s, boolean attr)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '&')
        sb.append("&amp;");
      else if (c == '<')
        sb.append("&lt;");
      else if (c == '>')
        sb.append("&gt;");
      else if (attr && c == '"')
        sb.append("&quot;");
      else
        sb.append(c);
    }
    return sb.toString();
  }

  static NodeList childrenByName(Node parent, String namespaceURI, String name)
  {
    final ArrayList found = new ArrayList();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (namespaceURI == null ? name.equals(n.getNodeName())
          : (namespaceURI.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())))
        found.add(n);
    }
    return new NodeList()
    {
      public Node item(int i)
      {
        return (i < 0 || i >= found.size()) ? null : (Node)found.get(i);
      }

      public int getLength()
      {
        return found.size();
      }
    };
  }

  private String mEncoding = "UTF-8";
}
