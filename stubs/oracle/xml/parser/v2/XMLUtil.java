// Stand-in for the XML parser's XMLUtil: name checks over Xerces' XMLChar.
package oracle.xml.parser.v2;

import org.apache.xerces.util.XMLChar;

import org.w3c.dom.DOMException;

public class XMLUtil
{
  /**
   * Throws a DOMException when name is not a valid XML name.
   */
  public static void validateName(String name) throws DOMException
  {
    if (name == null || !XMLChar.isValidName(name))
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "Invalid XML name: " + name);
  }
}
