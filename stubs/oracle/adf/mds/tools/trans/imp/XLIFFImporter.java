// Stand-in for the metadata framework's XLIFF importer: stores the targets of an XLIFF file as
// translations in the repository.
package oracle.adf.mds.tools.trans.imp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.adf.mds.tools.trans.common.XLIFFException;
import oracle.adf.mds.tools.xml.exporter.trans.XLIFFExport;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an XLIFF file as XLIFFExport writes it: each file element names its document
 * (original) and language (target-language), and each trans-unit id is the document path with
 * dots for slashes, then ".component.property". Every target is stored as the translation of
 * that property in that language; nothing is stored when a file element names a document or
 * component that the repository does not hold.
 */
public class XLIFFImporter
{
  /**
   * @param conn  the repository connection
   * @param checkLang  whether each target-language must be a well-formed language code
   *                   (stored as XLIFFExport.formatLanguage gives it)
   */
  public XLIFFImporter(Connection conn, boolean checkLang) throws MDSException
  {
    if (conn == null)
      throw new MDSException("REPOS_CONN_ERROR");
    mConnection = conn;
    mCheckLang = checkLang;
    try
    {
      mUpdate = conn.prepareStatement(
        "UPDATE jdr_attributes_trans SET atl_value = ?, last_updated_by = ?," +
        " last_update_date = ? WHERE atl_comp_docid = ? AND atl_comp_ref = ?" +
        " AND atl_name = ? AND atl_lang = ?");
      mInsert = conn.prepareStatement(
        "INSERT INTO jdr_attributes_trans (atl_value, created_by, creation_date," +
        " atl_comp_docid, atl_comp_ref, atl_name, atl_lang, last_updated_by," +
        " last_update_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
      mOwner = conn.getMetaData().getUserName();
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  /**
   * Prints the usage of a tool; platform "nt" (or a name starting with "win") shows the
   * classpath with ';'.
   */
  public static void printHelpMessage(String tool, String platform)
  {
    String lSep = ":";
    if (platform != null &&
        (platform.equalsIgnoreCase("nt") || platform.toLowerCase().startsWith("win")))
      lSep = ";";
    System.out.println(sMsgResource.getMessage(tool.toUpperCase() + "_USAGE",
                                               new Object[] {lSep}));
  }

  /**
   * Imports the translations of an XLIFF file; a file that cannot be read raises IOException.
   */
  public void importDocument(String pFile) throws MDSException, IOException
  {
    if (pFile == null || !new File(pFile).isFile())
      throw new XLIFFException(null, "XLIFF_FILE_NOT_FOUND", pFile, null, null);
    InputStream lIn = new FileInputStream(pFile);
    DOMParser lParser = new DOMParser();
    try
    {
      lParser.parse(new InputSource(lIn));
    }
    catch (SAXException e)
    {
      throw new XLIFFException(e, "XLIFF_PARSE_ERROR", pFile, null, null);
    }
    finally
    {
      lIn.close();
    }
    XMLDocument lXlf = lParser.getDocument();
    NodeList lFiles = lXlf.getDocumentElement().getElementsByTagName("file");
    if (!"xliff".equals(lXlf.getDocumentElement().getLocalName()) || lFiles.getLength() == 0)
      throw new XLIFFException(null, "XLIFF_INVALID_FILE", pFile, null, null);
    for (int i = 0; i < lFiles.getLength(); i++)
      importFile(lXlf, (Element)lFiles.item(i), pFile);
  }

  /**
   * The path under which a document named by an XLIFF file is imported; here the name itself.
   */
  protected String computeImportCustPath(XMLDocument xlfDoc, String default_cust_path)
  {
    return default_cust_path;
  }

  /**
   * Releases the statements of the importer; the connection stays open.
   */
  public void close() throws MDSException
  {
    try
    {
      mUpdate.close();
      mInsert.close();
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  private void importFile(XMLDocument pXlf, Element pFileElem, String pFile)
    throws MDSException
  {
    String lOriginal = pFileElem.getAttribute("original");
    String lLang = pFileElem.getAttribute("target-language");
    if (lOriginal.length() == 0 || lLang.length() == 0)
      throw new XLIFFException(null, "XLIFF_INVALID_FILE", pFile, null, null);
    if (mCheckLang)
      lLang = XLIFFExport.formatLanguage(lLang);
    String lDocName = computeImportCustPath(pXlf, lOriginal);
    // the project has warned why there is no path
    if (lDocName == null)
      return;

    DBAccess lAccess = new DBAccess(mConnection);
    DBPath lPath = lAccess.getPath(lDocName);
    if (lPath == null || !(lPath.isDocument() || lPath.isPackageFile()))
      throw new DBException("REPOS_DOC_NOT_FOUND", lDocName);
    // component as in the trans-unit id -> {row that keeps its translations, component}
    HashMap lComps = new HashMap();
    NodeList lElems = MDSTransUtils.loadDocument(lAccess, lDocName).getElementsByTagName("*");
    for (int i = 0; i < lElems.getLength(); i++)
    {
      String lRef = MDSTransUtils.getComponentRef((Element)lElems.item(i));
      String lChild = MDSTransUtils.getChildDocName((Element)lElems.item(i));
      lComps.put(lChild.length() == 0 ? lRef : lChild + "." + lRef, new Object[] {
        lChild.length() == 0 ? lPath : lAccess.getPath(lDocName + "/" + lChild), lRef});
    }

    // every trans-unit is checked before anything is stored
    String lPrefix = lOriginal.replace('/', '.') + ".";
    if (!lPrefix.startsWith("."))
      lPrefix = "." + lPrefix;
    ArrayList lUnits = new ArrayList();
    NodeList lTus = pFileElem.getElementsByTagName("trans-unit");
    for (int i = 0; i < lTus.getLength(); i++)
    {
      Element lTu = (Element)lTus.item(i);
      String lId = lTu.getAttribute("id");
      int lDot = lId.lastIndexOf('.');
      if (!lId.startsWith(lPrefix) || lDot <= lPrefix.length() || lDot == lId.length() - 1)
        throw new XLIFFException(null, "XLIFF_TUID_WRONG", lId, lOriginal, null);
      String lComp = lId.substring(lPrefix.length(), lDot);
      Object[] lKey = (Object[])lComps.get(lComp);
      if (lKey == null)
        throw new XLIFFException(null, "XLIFF_UNKNOWN_COMPONENT", lComp, lDocName, lId);
      NodeList lTargets = lTu.getElementsByTagName("target");
      if (lTargets.getLength() > 0)
        lUnits.add(new Object[] {lKey[0], lKey[1], lId.substring(lDot + 1),
                                 lTargets.item(0).getTextContent()});
    }

    try
    {
      Timestamp lNow = new Timestamp(System.currentTimeMillis());
      for (int i = 0; i < lUnits.size(); i++)
      {
        Object[] lUnit = (Object[])lUnits.get(i);
        PreparedStatement lStmt = mUpdate;
        for (int pass = 0; pass < 2; pass++)
        {
          lStmt.setString(1, (String)lUnit[3]);
          lStmt.setString(2, mOwner);
          lStmt.setTimestamp(3, lNow);
          lStmt.setInt(4, ((DBPath)lUnit[0]).getDocumentID());
          lStmt.setString(5, (String)lUnit[1]);
          lStmt.setString(6, (String)lUnit[2]);
          lStmt.setString(7, lLang);
          if (lStmt == mInsert)
          {
            lStmt.setString(8, mOwner);
            lStmt.setTimestamp(9, lNow);
          }
          // a stored translation is updated, a new one inserted; both statements take the
          // value, owner, date and key as parameters 1 to 7
          if (lStmt.executeUpdate() > 0)
            break;
          lStmt = mInsert;
        }
      }
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
    System.out.println(sMsgResource.getMessage("XLIFF_IMPORTED",
      new Object[] {String.valueOf(lUnits.size()), lDocName, lLang}));
  }

  protected Connection mConnection;
  private boolean mCheckLang;
  private String mOwner;
  private PreparedStatement mUpdate;
  private PreparedStatement mInsert;

  private static MessageFormatResource sMsgResource =
    new MessageFormatResource("oracle.adf.mds.exception.MDSResources");
}
