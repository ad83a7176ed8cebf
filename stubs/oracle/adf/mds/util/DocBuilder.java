// Stand-in for the metadata framework's DocBuilder: builds a small XML document in one namespace.
package oracle.adf.mds.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class DocBuilder
{
  public DocBuilder(String pNamespace)
  {
    mNamespace = pNamespace;
  }

  /**
   * A new element in the builder's namespace; the first one made is the document's root.
   */
  public Element createTag(String pName)
  {
    Element lElem = mDocument.createElementNS(mNamespace, pName);
    if (mDocument.getDocumentElement() == null)
      mDocument.appendChild(lElem);
    return lElem;
  }

  public void setAttribute(Element pElem, String pName, String pValue)
  {
    pElem.setAttribute(pName, pValue);
  }

  public void addChild(Element pParent, Element pChild)
  {
    pParent.appendChild(pChild);
  }

  /**
   * The document's text.
   */
  public Reader getDocument()
  {
    try
    {
      ByteArrayOutputStream lOut = new ByteArrayOutputStream();
      mDocument.print(lOut);
      return new StringReader(lOut.toString("UTF-8"));
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private String mNamespace;
  private XMLDocument mDocument = new XMLDocument();
}
