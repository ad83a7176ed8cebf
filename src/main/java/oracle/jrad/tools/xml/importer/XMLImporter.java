/*
 * Parses the import tool's command line and passes the resolved options to
 * Java13XMLImporter.doImport, which does the import itself. doImport returns false after printing
 * only the help text: with no arguments, with -help, when parsing or building the connect string
 * throws, or when no file or directory is given. It returns true once the import call returns.
 * main turns a false return, or an MDSException from the import, into exit status 1. The names
 * marked "!" in VALID_ARGS are exactly the ones read as switches, each true only when its value is
 * "y" and defaulting to "n".
 */
package oracle.jrad.tools.xml.importer;

import java.io.File;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.xml.importer.common.XMLImportHelper;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.jrad.design.util.JradProperties;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.jrad.tools.util.ConnectUtils;
import oracle.jrad.tools.xml.importer.java13.Java13XMLImporter;

/**
 * Command-line importer: loads a document file, or the documents of a directory, and saves them
 * into the repository.
 * <pre>
 * XMLImporter &lt;file or directory&gt; -username .. -password .. -dbconnection .. -userId "1"
 *   -rootPackage /oracle/apps/&lt;prod&gt; -rootdir &lt;dir&gt;
 * </pre>
 */
public class XMLImporter
{
  public static void main(String[] args)
  {
    try
    {
      // Exit status 1 covers both a usage print and a failed import; main returns normally only
      // after a completed import.
      if (!doImport(args))
        System.exit(1);
    }
    catch (MDSException e)
    {
      System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
      XMLImportHelper.printFailMessage();
      System.exit(1);
    }
  }

  /**
   * Parses the options and imports. Returns false when only the usage was printed.
   * @throws MDSException when the import cannot be done
   */
  public static boolean doImport(String[] args) throws MDSException
  {
    CommandLineArgs cliArgs = null;
    String connectString = null;
    // Parsing and the connect string share one catch, so a bad option or missing connection detail
    // prints the error and the help and returns false instead of throwing.
    try
    {
      cliArgs = new CommandLineProcessor(args, true, VALID_ARGS).processArgs();
      // Help wins even when other options are given alongside -help.
      if (args.length == 0 || "y".equals(cliArgs.getValue("help", "n")))
      {
        XMLImportHelper.printHelpMessage();
        return false;
      }
      connectString = ConnectUtils.getConnectString(cliArgs);
    }
    catch (MDSException e)
    {
      System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
      XMLImportHelper.printHelpMessage();
      return false;
    }

    // Position 1 is the file or directory to import.
    String input = cliArgs.getValueByPosition(1);
    if (input == null)
    {
      XMLImportHelper.printHelpMessage();
      return false;
    }
    File inputFile = new File(input);
    // Without -rootdir, a directory is its own root and a file's root is its parent;
    // getAbsoluteFile matters because a bare "Page.xml" has no parent of its own, while its
    // absolute form gives the working directory.
    String rootDir = cliArgs.getValue("rootdir", inputFile.isDirectory() ? input
                                                 : inputFile.getAbsoluteFile().getParent());

    Java13XMLImporter.doImport(input,
                               "y".equals(cliArgs.getValue("includeReferences", "n")),
                               "y".equals(cliArgs.getValue("includeSubpackages", "n")),
                               rootDir,
                               connectString,
                               cliArgs.getValue("userId", "1"),
                               "y".equals(cliArgs.getValue("displayOnly", "n")),
                               cliArgs.getValue("rootPackage", ""),
                               cliArgs.getValue("mmddir", JradProperties.getHome()),
                               "y".equals(cliArgs.getValue("validate", "n")));
    return true;
  }

  private static final String VALID_ARGS =
    "username|password|dbconnection|sid|host|port|rootdir|rootPackage|userId|mmddir|" +
    "includeSubpackages!|includeReferences!|displayOnly!|validate!|help!";

  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
