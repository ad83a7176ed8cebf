// Stand-in for the metadata framework's XMLImportHelper: shared helpers of the import tools.
package oracle.adf.mds.tools.xml.importer.common;

import java.io.File;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.xml.parser.v2.DOMParser;

public class XMLImportHelper
{
  /**
   * Prints the importer's usage.
   */
  public static void printHelpMessage()
  {
    System.out.println(sMessages.getMessage("IMPORT_TOOL_USAGE"));
  }

  public static void printFailMessage()
  {
    System.out.println(sMessages.getMessage("IMPORT_FAIL_MSG"));
  }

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

  private static MessageFormatResource sMessages =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
