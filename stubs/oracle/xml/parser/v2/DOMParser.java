// Stand-in for the XML parser's DOMParser: Xerces' DOM parser building XMLDocuments.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import java.net.URL;

import org.w3c.dom.Node;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Builds XMLDocument instances through the Xerces DOM parser. The library's parser can check
 * documents against a DTD or schema, but this one never validates, so neither setValidationMode
 * nor setDoctype changes how a document is parsed.
 */
public class DOMParser
{
  public DOMParser()
  {
    this(XMLDocument.class.getName());
  }

  /**
   * A parser whose documents are of the given XMLDocument subclass.
   */
  public DOMParser(String documentClassName)
  {
    mParser = new org.apache.xerces.parsers.DOMParser();
    try
    {
      mParser.setFeature("http://xml.org/sax/features/namespaces", true);
      mParser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
      mParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      mParser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                          documentClassName);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
    mParser.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException e)
      {
        if (mShowWarnings && mErrorStream != null)
          mErrorStream.println(message("Warning", e));
      }

      public void error(SAXParseException e)
      {
        if (mErrorStream != null)
          mErrorStream.println(message("Error", e));
      }

      public void fatalError(SAXParseException e) throws SAXException
      {
        throw e;
      }
    });
  }

  private static String message(String kind, SAXParseException e)
  {
    return kind + " at line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": "
           + e.getMessage();
  }

  public void parse(URL url) throws SAXException, IOException
  {
    parse(new InputSource(url.toString()));
  }

  public void parse(InputStream in) throws SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(InputSource source) throws SAXException, IOException
  {
    mParser.parse(source);
    if (!mPreserveWhitespace)
      stripWhitespace(mParser.getDocument());
  }

  private static void stripWhitespace(Node parent)
  {
    Node n = parent.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0)
        parent.removeChild(n);
      else if (n.getNodeType() == Node.ELEMENT_NODE)
        stripWhitespace(n);
      n = next;
    }
  }

  public XMLDocument getDocument()
  {
    return (XMLDocument)mParser.getDocument();
  }

  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  public void setErrorStream(PrintStream out)
  {
    mErrorStream = out;
  }

  public void showWarnings(boolean show)
  {
    mShowWarnings = show;
  }

  /**
   * The parser does not validate; the modes are accepted and ignored.
   */
  public void setValidationMode(int mode)
  {
  }

  public void setValidationMode(boolean validate)
  {
  }

  public void setDoctype(DTD dtd)
  {
  }

  private org.apache.xerces.parsers.DOMParser mParser;
  private boolean mPreserveWhitespace = true;
  private boolean mShowWarnings = false;
  private PrintStream mErrorStream;
}
