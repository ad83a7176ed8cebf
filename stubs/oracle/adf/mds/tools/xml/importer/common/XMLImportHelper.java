// Stand-in for the metadata framework's XMLImportHelper: shared helpers of the import tools.
package oracle.adf.mds.tools.xml.importer.common;

import java.io.File;

import oracle.adf.mds.exception.MDSException;

import oracle.xml.parser.v2.DOMParser;

public class XMLImportHelper
{
  /**
   * The "package" attribute of the file's root element, "" when it has none.
   */
  public static String getPackageAttribute(File file) throws MDSException
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.parse(file.toURI().toURL());
      return parser.getDocument().getDocumentElement().getAttribute("package");
    }
    catch (Exception e)
    {
      throw new MDSException(e, "PARSE_FAIL", file.getPath(), null, null);
    }
  }
}
