// Stand-in for the metadata framework's trans-unit validator contract, which a product registers.
package oracle.adf.mds.tools.trans.extractor;

import oracle.adf.mds.exception.MDSException;

import oracle.xml.parser.v2.XMLElement;

/**
 * XLIFFExport finds the implementation through java.util.ServiceLoader (a file
 * META-INF/services/oracle.adf.mds.tools.trans.extractor.TransUnitValidator).
 */
public interface TransUnitValidator
{
  /**
   * True when the trans-unit may be written; an MDSException says why it may not.
   */
  public boolean isValidTransUnit(XMLElement tuElem) throws MDSException;

  /**
   * True when the text, in the given language, is worth translating.
   */
  public boolean isTranslatable(String str, String langCode);
}
