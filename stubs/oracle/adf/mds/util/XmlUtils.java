// Stand-in for the metadata framework's XmlUtils: parses a document from a reader.
package oracle.adf.mds.util;

import java.io.IOException;
import java.io.Reader;

import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtils
{
  public static XMLDocument createDocument(Reader pReader) throws MDSException
  {
    try
    {
      DOMParser lParser = new DOMParser();
      lParser.parse(new InputSource(pReader));
      return lParser.getDocument();
    }
    catch (IOException e)
    {
      throw new MDSException(e);
    }
    catch (SAXException e)
    {
      throw new MDSException(e);
    }
  }
}
