// Stand-in for the metadata framework's repository access: documents as rows of jdr_paths over JDBC.
package oracle.adf.mds.repos.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads and writes the repository schema (jdr_paths) through a connection. A document is stored
 * as its XML text under its full name, e.g. "/oracle/apps/ak/Doc"; the packages of the name are
 * rows of their own. A document whose root is a package holding elements with docName is a
 * package file, and those elements are its child documents. Every row keeps who saved it and
 * when.
 */
public class DBAccess
{
  static final String TYPE_PACKAGE = "PACKAGE";
  static final String TYPE_DOCUMENT = "DOCUMENT";
  static final String TYPE_FILE = "FILE";
  static final String TYPE_CHILD = "CHILD";

  public DBAccess(Connection pConnection)
  {
    mConnection = pConnection;
  }

  /**
   * Closes the connection.
   */
  public void close()
  {
    try
    {
      mConnection.close();
    }
    catch (SQLException e)
    {
      // nothing left to release
    }
  }

  /**
   * The row of a full name, or null when the repository has none.
   */
  public DBPath getPath(String pFullName) throws DBException
  {
    StringTokenizer lParts = new StringTokenizer(pFullName, "/");
    DBPath lPath = null;
    int lOwner = 0;
    while (lParts.hasMoreTokens())
    {
      lPath = findChild(lOwner, lParts.nextToken());
      if (lPath == null)
        return null;
      lOwner = lPath.getDocumentID();
    }
    return lPath;
  }

  /**
   * The rows directly under a package or package file, by name.
   */
  public DBPath[] getPackageContents(int pDocId) throws DBException
  {
    ArrayList lPaths = new ArrayList();
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT path_docid, path_name, path_type FROM jdr_paths WHERE path_owner_docid = ?" +
        " ORDER BY path_name");
      lStmt.setInt(1, pDocId);
      ResultSet lRs = lStmt.executeQuery();
      while (lRs.next())
        lPaths.add(new DBPath(lRs.getInt(1), lRs.getString(2), lRs.getString(3)));
      lStmt.close();
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
    return (DBPath[])lPaths.toArray(new DBPath[0]);
  }

  /**
   * Stores a document under its full name for pOwner, replacing a stored one and creating the
   * packages of the name.
   */
  public void saveDocument(String pOwner, String pFullName, InputSource pSource)
    throws DBException
  {
    XMLDocument lDoc;
    String lXml;
    try
    {
      DOMParser lParser = new DOMParser();
      lParser.parse(pSource);
      lDoc = lParser.getDocument();
      ByteArrayOutputStream lOut = new ByteArrayOutputStream();
      lDoc.print(lOut);
      lXml = lOut.toString("UTF-8");
    }
    catch (SAXException e)
    {
      throw new DBException(e);
    }
    catch (IOException e)
    {
      throw new DBException(e);
    }

    // the children of a package root that carry docName are the child documents
    ArrayList lChildren = new ArrayList();
    Element lRoot = lDoc.getDocumentElement();
    if ("package".equals(lRoot.getLocalName()))
    {
      for (Node n = lRoot.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n.getNodeType() == Node.ELEMENT_NODE && ((Element)n).hasAttribute("docName"))
          lChildren.add(((Element)n).getAttribute("docName"));
      }
    }
    String lType = lChildren.size() > 0 ? TYPE_FILE : TYPE_DOCUMENT;

    int lOwnerId = 0;
    int lSlash = pFullName.lastIndexOf('/');
    if (lSlash > 0)
    {
      lOwnerId = getOrCreatePackage(pOwner, pFullName.substring(0, lSlash));
    }
    String lName = pFullName.substring(lSlash + 1);
    try
    {
      DBPath lPath = findChild(lOwnerId, lName);
      int lDocId;
      if (lPath == null)
      {
        lDocId = insertPath(pOwner, lOwnerId, lName, lType, -1, lXml);
      }
      else if (lPath.isDocument() || lPath.isPackageFile())
      {
        lDocId = lPath.getDocumentID();
        PreparedStatement lStmt = mConnection.prepareStatement(
          "UPDATE jdr_paths SET path_type = ?, path_xml = ?, last_updated_by = ?," +
          " last_update_date = ? WHERE path_docid = ?");
        lStmt.setString(1, lType);
        lStmt.setString(2, lXml);
        lStmt.setString(3, pOwner);
        lStmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
        lStmt.setInt(5, lDocId);
        lStmt.executeUpdate();
        lStmt.close();
        // a child document that stays keeps its row, and so its translations
        DBPath[] lOld = getPackageContents(lDocId);
        for (int i = 0; i < lOld.length; i++)
        {
          if (!lChildren.contains(lOld[i].getName()))
            deletePath(lOld[i].getDocumentID());
        }
      }
      else
      {
        throw new DBException("REPOS_NOT_DOCUMENT", pFullName);
      }
      for (int i = 0; i < lChildren.size(); i++)
      {
        if (findChild(lDocId, (String)lChildren.get(i)) == null)
          insertPath(pOwner, lDocId, (String)lChildren.get(i), TYPE_CHILD, i, null);
      }
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  /**
   * The stored XML of a document or package file, or null when there is none. The stand-in
   * stores a document whole, so the three flags change nothing.
   */
  public Reader loadDocumentAsXML(String pFullName, boolean pFlag1, boolean pFlag2,
                                  boolean pFlag3)
    throws DBException
  {
    DBPath lPath = getPath(pFullName);
    if (lPath == null)
      return null;
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT path_xml FROM jdr_paths WHERE path_docid = ?");
      lStmt.setInt(1, lPath.getDocumentID());
      ResultSet lRs = lStmt.executeQuery();
      String lXml = lRs.next() ? lRs.getString(1) : null;
      lStmt.close();
      return lXml == null ? null : new StringReader(lXml);
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  /**
   * Deletes a top-level document or package file with its child documents and translations.
   */
  public void dropDocument(String pFullName) throws DBException
  {
    DBPath lPath = getPath(pFullName);
    if (lPath == null)
      throw new DBException("REPOS_DOC_NOT_FOUND", pFullName);
    if (!lPath.isDocument() && !lPath.isPackageFile())
      throw new DBException("REPOS_NOT_DOCUMENT", pFullName);
    try
    {
      deletePath(lPath.getDocumentID());
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  /**
   * The value of an attribute of a document's root element, or null.
   */
  public String getTopLevelAttribute(String pFullName, String pAttrName) throws DBException
  {
    Reader lReader = loadDocumentAsXML(pFullName, false, false, false);
    if (lReader == null)
      return null;
    try
    {
      DOMParser lParser = new DOMParser();
      lParser.parse(new InputSource(lReader));
      Element lRoot = lParser.getDocument().getDocumentElement();
      return lRoot.hasAttribute(pAttrName) ? lRoot.getAttribute(pAttrName) : null;
    }
    catch (SAXException e)
    {
      throw new DBException(e);
    }
    catch (IOException e)
    {
      throw new DBException(e);
    }
  }

  /**
   * When a path was last saved, or null when the repository has none.
   */
  public Date getLastUpdateDate(String pFullName) throws DBException
  {
    DBPath lPath = getPath(pFullName);
    if (lPath == null)
      return null;
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT last_update_date FROM jdr_paths WHERE path_docid = ?");
      lStmt.setInt(1, lPath.getDocumentID());
      ResultSet lRs = lStmt.executeQuery();
      Date lDate = lRs.next() ? lRs.getTimestamp(1) : null;
      lStmt.close();
      return lDate;
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  public String getRepositoryVersion() throws DBException
  {
    return readVersion("repository_version");
  }

  /**
   * The lowest tool version that may write to the repository.
   */
  public double getMinJRADVersion() throws DBException
  {
    return Double.parseDouble(readVersion("min_jrad_version"));
  }

  private String readVersion(String pColumn) throws DBException
  {
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT " + pColumn + " FROM jdr_version");
      ResultSet lRs = lStmt.executeQuery();
      String lValue = lRs.next() ? lRs.getString(1) : null;
      lStmt.close();
      return lValue;
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  private DBPath findChild(int pOwnerId, String pName) throws DBException
  {
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT path_docid, path_type FROM jdr_paths WHERE path_owner_docid = ? AND path_name = ?");
      lStmt.setInt(1, pOwnerId);
      lStmt.setString(2, pName);
      ResultSet lRs = lStmt.executeQuery();
      DBPath lPath = lRs.next() ? new DBPath(lRs.getInt(1), pName, lRs.getString(2)) : null;
      lStmt.close();
      return lPath;
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
  }

  // the id of a package, creating the missing packages of its name
  private int getOrCreatePackage(String pOwner, String pPackageName) throws DBException
  {
    StringTokenizer lParts = new StringTokenizer(pPackageName, "/");
    int lOwnerId = 0;
    try
    {
      while (lParts.hasMoreTokens())
      {
        String lName = lParts.nextToken();
        DBPath lPath = findChild(lOwnerId, lName);
        if (lPath == null)
          lOwnerId = insertPath(pOwner, lOwnerId, lName, TYPE_PACKAGE, -1, null);
        else if (lPath.isPackage())
          lOwnerId = lPath.getDocumentID();
        else
          throw new DBException("REPOS_NOT_PACKAGE", pPackageName);
      }
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
    return lOwnerId;
  }

  private int insertPath(String pOwner, int pOwnerId, String pName, String pType, int pSeq,
                         String pXml)
    throws SQLException
  {
    Timestamp lNow = new Timestamp(System.currentTimeMillis());
    PreparedStatement lStmt = mConnection.prepareStatement(
      "INSERT INTO jdr_paths (path_name, path_owner_docid, path_type, path_seq, path_xml," +
      " created_by, creation_date, last_updated_by, last_update_date)" +
      " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new String[] {"PATH_DOCID"});
    lStmt.setString(1, pName);
    lStmt.setInt(2, pOwnerId);
    lStmt.setString(3, pType);
    lStmt.setInt(4, pSeq);
    lStmt.setString(5, pXml);
    lStmt.setString(6, pOwner);
    lStmt.setTimestamp(7, lNow);
    lStmt.setString(8, pOwner);
    lStmt.setTimestamp(9, lNow);
    lStmt.executeUpdate();
    ResultSet lKeys = lStmt.getGeneratedKeys();
    lKeys.next();
    int lId = lKeys.getInt(1);
    lStmt.close();
    return lId;
  }

  // deletes a row with the rows under it and their translations
  private void deletePath(int pDocId) throws SQLException
  {
    PreparedStatement lStmt = mConnection.prepareStatement(
      "DELETE FROM jdr_attributes_trans WHERE atl_comp_docid = ? OR atl_comp_docid IN" +
      " (SELECT path_docid FROM jdr_paths WHERE path_owner_docid = ?)");
    lStmt.setInt(1, pDocId);
    lStmt.setInt(2, pDocId);
    lStmt.executeUpdate();
    lStmt.close();
    lStmt = mConnection.prepareStatement(
      "DELETE FROM jdr_paths WHERE path_owner_docid = ? OR path_docid = ?");
    lStmt.setInt(1, pDocId);
    lStmt.setInt(2, pDocId);
    lStmt.executeUpdate();
    lStmt.close();
  }

  private Connection mConnection;
}
