package oracle.jrad.tools.xml.exporter;

import java.io.File;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.jrad.design.util.JradProperties;
import oracle.jrad.tools.CustLevelInfo;
import oracle.jrad.tools.Utils;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.jrad.tools.util.ConnectUtils;
import oracle.jrad.tools.xml.exporter.java13.Java13XMLExporter;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * The command-line exporter of documents from the repository to files.
 * <pre>
 * XMLExporter &lt;document or package&gt; -username .. -password .. -dbconnection .. -rootdir &lt;dir&gt;
 * </pre>
 */
public class XMLExporter
{
  public static void main(String[] args)
  {
    try
    {
      if (!doExport(args))
        System.exit(1);
    }
    catch (MDSException e)
    {
      System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
      System.exit(1);
    }
  }

  /**
   * Parses the options and exports. Returns false when only the usage was printed.
   * @throws MDSException when the export cannot be done
   */
  public static boolean doExport(String[] args) throws MDSException
  {
    CommandLineArgs cliArgs = null;
    String connectString = null;
    try
    {
      cliArgs = new CommandLineProcessor(args, true, VALID_ARGS).processArgs();
      if (args.length == 0 || "y".equals(cliArgs.getValue("help", "n")))
      {
        System.out.println(sUserMsgResource.getMessage("EXPORT_TOOL_USAGE"));
        return false;
      }
      connectString = ConnectUtils.getConnectString(cliArgs);
    }
    catch (MDSException e)
    {
      System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
      System.out.println(sUserMsgResource.getMessage("EXPORT_TOOL_USAGE"));
      return false;
    }

    String document = cliArgs.getValueByPosition(1);
    if (document == null)
    {
      System.out.println(sUserMsgResource.getMessage("EXPORT_TOOL_USAGE"));
      return false;
    }
    Java13XMLExporter.doExport(document,
                               "y".equals(cliArgs.getValue("includeReferences", "n")),
                               "y".equals(cliArgs.getValue("includeSubpackages", "n")),
                               cliArgs.getValue("rootdir", "."),
                               connectString,
                               "y".equals(cliArgs.getValue("displayOnly", "n")),
                               cliArgs.getValue("mmddir", JradProperties.getHome()),
                               "y".equals(cliArgs.getValue("translations", "n")),
                               cliArgs.getValue("language", ""),
                               cliArgs.getValue("dbdrvFile", ""),
                               "y".equals(cliArgs.getValue("validate", "n")));
    return true;
  }

  /**
   * Puts the DBDRV comment of the template file (the product's own when none is given) before
   * the document's root.
   * @param pDoc  the document to write
   * @param pDbDrvFile  the template file whose second line is the comment, or ""
   * @param pDocName  the document's full name
   */
  public static void setDocProperties(XMLDocument pDoc, String pDbDrvFile, String pDocName)
    throws MDSException
  {
    String lCommand = (pDbDrvFile == null || pDbDrvFile.equals(""))
                      ? Utils.getDBDRVCommand((String)null)
                      : Utils.getDBDRVCommand(new File(pDbDrvFile));
    Utils.setOrReplaceComment(pDoc, lCommand);
  }

  /**
   * Writes a customization's level onto its root element as CustLevelUtils reads it back:
   * user:responsibilityKey with user:responsibilityAppId, or user:username.
   * @param pDoc  the customization document
   * @param pCustLevel  the level found for its path
   */
  public static void setCustLevelInXMLDoc(XMLDocument pDoc, CustLevelInfo pCustLevel)
  {
    Element lRoot = pDoc.getDocumentElement();
    // keep the namespace the document already binds to the user prefix
    String lUserNS = lRoot.lookupNamespaceURI("user");
    if (lUserNS == null)
    {
      lUserNS = USER_NAMESPACE;
      lRoot.setAttributeNS(XMLNS_NAMESPACE, "xmlns:user", lUserNS);
    }
    lRoot.setAttributeNS(lUserNS, "user:" + pCustLevel.getCustLevelProp(),
                         pCustLevel.getCustLevelValue());
    if (pCustLevel.getResponsibilityAppId() != null)
    {
      lRoot.setAttributeNS(lUserNS, "user:responsibilityAppId",
                           pCustLevel.getResponsibilityAppId());
    }
  }

  private static final String VALID_ARGS =
    "username|password|dbconnection|sid|host|port|rootdir|mmddir|language|dbdrvFile|" +
    "includeSubpackages!|includeReferences!|displayOnly!|translations!|validate!|help!";

  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");

  private static final String USER_NAMESPACE = "http://xmlns.oracle.com/jrad/user";
  private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
}
