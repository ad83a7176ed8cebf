package oracle.jrad.tools.trans.imp;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.MissingResourceException;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.tools.trans.common.XLIFFException;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.adf.mds.tools.util.CommandLineUtils;
import oracle.jrad.tools.util.ConnectUtils;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jdbc.driver.OracleDriver;
import oracle.jrad.tools.util.PathUtils;
import oracle.xml.parser.v2.XMLDocument;

/** 
  * XLIFFImporter reads XLIFF file(s), collects all the translations
  * and persists them into the appropriate TL tables.
  * <p/>
 */
public class XLIFFImporter extends oracle.adf.mds.tools.trans.imp.XLIFFImporter
{

  /**
   *
   * XLIFFImporter reads XLIFF file(s), collects all the translations
   * and persists them into the appropriate TL tables.
   * *
   * @param args as arguments
   *
   */    
  public static void main(String[] args) 
  {
    // Help is handled before any argument processing or database work, so asking for help needs
    // neither a connection nor the required arguments.
    if (CommandLineUtils.shouldPrintHelpMessage(args))
    {
      printHelpMessage("xliffimport", CommandLineUtils.getPlatform(args));

      System.exit(0);
    }
    
    // A '*' suffix marks a name as required. "checklang", read below, is not part of this list.
    String validArgs = "username*|password*|dbconnection*|help|platform";
    
    try
    {
      // initialize exception class, like load resource bundles ...
      MDSException.init("oracle.adf.mds.exception.MDSResources");

      // Process and extract the command line arguments
      CommandLineArgs cliArgs = new CommandLineProcessor(args, true, validArgs).processArgs();
      
      // extract db connection settings
      DriverManager.registerDriver(new OracleDriver());
      
      Connection conn = DriverManager.getConnection(ConnectUtils.getConnectString(cliArgs));

      // OA_SPECIFIC_CODE_BEGIN
      boolean bCheckLang = cliArgs.getValue("checklang", "true").equalsIgnoreCase("true"); 

      XLIFFImporter importer = new XLIFFImporter(cliArgs, conn, bCheckLang);
      // OA_SPECIFIC_CODE_END

      importer.importDocument(cliArgs.getValueByPosition(1));
      // The importer was built on this connection, so it is closed before the connection.
      importer.close();
      
      conn.close();
      
      Runtime.getRuntime().exit(0);
    }
    catch(MissingResourceException e)
    {
      // Every failure prints a message and exits with status 1. A failure after the connection
      // opens exits without closing the importer or the connection.
      System.out.println("Missing resource bundle MDSResources file" + e.getMessage());
      
      System.exit(1);
    }
    catch(XLIFFException e)
    {
      System.out.println("XLIFFException : " + e.getLocalizedMessage());
      
      System.exit(1);
    }
    catch(DBException e)
    {
      System.out.println("Could not import translations in repository  : " + e.getLocalizedMessage());
      
      System.exit(1);
    }
    catch(MDSException e)
    {
      System.out.println("MDSException : " + e.getLocalizedMessage());
      
      System.exit(1);
    }
    catch(IOException e)
    {
      System.out.println("IO Exception : " + e);
      
      System.exit(1);
    }
    catch(SQLException e)
    {
      System.out.println("SQL Exception : " + e);
      
      System.exit(1);
    }
    catch(Exception e)
    {
      System.out.println("Exception : " + e);
      // Only the catch-all prints a stack trace; the known exception types print just their
      // message.
      e.printStackTrace();
      System.exit(1);
    }
  }

  // OA_SPECIFIC_CODE_BEGIN

  public XLIFFImporter(CommandLineArgs cliArgs, Connection conn, boolean bCheckLang)
          throws MDSException
  {
    super(conn, bCheckLang);
  }
  
  /**
   *
   * When importing a new attribute/object, calculates the corresponding 
   * XML document paths (cust level) for which this translatable value 
   * will be displayed
   *
   * @param  xlfDoc Parsed XML document
   * @param  default_cust_path Default value for cust path, as specified in the input custPath parameter
   *
   * @return computed delimted cust paths. 
   */     
  protected String computeImportCustPath(XMLDocument xlfDoc, String default_cust_path)
  {
    // Stays null when no cust path can be computed, so callers must handle a null result.
    String path = null;

    try
    {
      // 2 is the cust structure level
      path = PathUtils.computeImportCustPath(xlfDoc, default_cust_path, 2, mConnection);
      
      if (path == null)
      {
        // A null result is only warned about, not raised, so the import goes on.
        System.out.println(sUserMsgResource.getMessage("WARNING") + " " + 
                           sUserMsgResource.getMessage("INVALID_CUSTPATH", new Object[] { default_cust_path }));
      }
    }
    catch(MDSException e)
    {
      // Like a null result, the exception is reported as a warning and swallowed, and null is
      // returned.
      System.out.println(sUserMsgResource.getMessage("WARNING") + " " + sUserMsgResource.getMessage("INVALID_CUSTPATH", new Object[] { default_cust_path })
                         + e.getErrorMessage());
    }

    return path;
  }

  // OA_SPECIFIC_CODE_END

  // Resource file for user messages
  private static MessageFormatResource sUserMsgResource = new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
