// Stand-in for the metadata framework's repository access of MDSMetadataManager: the
// connection and the repository members the manager hands on to this class.
package oracle.adf.mds.dt.mds.generic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.InputSource;

class MDSReposSupport
{
  MDSReposSupport(MDSMetadataManager manager)
  {
    mManager = manager;
  }

  /**
   * Opens the JDBC connection the connect string names; null drops the connection.
   */
  void setDBConnection(String connectString) throws MDSException
  {
    mConnection = null;
    for (int i = 0; i < mLoaded.size(); i++)
      mManager.removeDocument((MDSDocument)mLoaded.get(i));
    mLoaded.clear();
    if (connectString == null)
      return;
    try
    {
      Class.forName("oracle.jdbc.driver.OracleDriver");
      mConnection = DriverManager.getConnection(connectString);
    }
    catch (ClassNotFoundException e)
    {
      throw new MDSException(e, "driver", "oracle.jdbc.driver.OracleDriver", null, null);
    }
    catch (SQLException e)
    {
      throw new MDSException(e, "DB_CONN_ERROR", connectString.replaceFirst("/.*@", "/****@"), null,
                             null);
    }
  }

  void setDBConnection(String user, String password, String host, String port, String sid)
    throws MDSException
  {
    setDBConnection("jdbc:oracle:thin:" + user + "/" + password + "@" + host.trim() + ":" + port
                    + ":" + sid);
  }

  Connection getConnection()
  {
    return mConnection;
  }

  /**
   * Stores the document's XML under its full name for owner.
   */
  void saveDocumentToDB(MDSDocument doc, String owner) throws MDSException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      doc.print(out);
    }
    catch (IOException e)
    {
      throw new MDSException(e, "WRITE_ERROR", doc.getFullName(), null, null);
    }
    getDBAccess(doc.getFullName()).saveDocument(owner, doc.getFullName(),
      new InputSource(new ByteArrayInputStream(out.toByteArray())));
    doc.setDirty(false);
  }

  /**
   * Opens packageName/name from the repository (the open document when there is one); with
   * loadReferences the documents it refers to come from the repository too.
   */
  MDSDocument loadDocumentFromDB(String name, String packageName, boolean loadReferences)
    throws MDSException
  {
    String pkg = MDSMetadataManager.normalizePackage(packageName);
    MDSDocument doc = mManager.getDocument(name, pkg);
    if (doc == null)
    {
      Reader xml = getDBAccess(pkg + "/" + name).loadDocumentAsXML(pkg + "/" + name, true, true,
                                                                    true);
      if (xml == null)
        throw new MDSException(null, "REPOS_DOC_NOT_FOUND", pkg + "/" + name, null, null);
      DOMParser parser = new DOMParser();
      parser.setPreserveWhitespace(false);
      try
      {
        parser.parse(new InputSource(xml));
      }
      catch (Exception e)
      {
        throw new MDSException(e, "PARSE_FAIL", pkg + "/" + name, null, null);
      }
      doc = mManager.importDocument(parser.getDocument(), pkg, name, pkg + "/" + name, false);
      mLoaded.add(doc);
    }
    for (int i = 0; loadReferences && i < doc.getReferences().size(); i++)
      loadReference((String)doc.getReferences().get(i));
    return doc;
  }

  /**
   * Opens the repository document that a reference ("/pkg/doc" or "/pkg/doc.id") names; false
   * when there is no connection or no such document.
   */
  boolean loadReference(String ref)
  {
    if (mConnection == null || ref == null || !ref.startsWith("/"))
      return false;
    int dot = ref.indexOf('.', ref.lastIndexOf('/'));
    String full = dot < 0 ? ref : ref.substring(0, dot);
    try
    {
      if (mManager.getDocument(full, null) == null && isDBDocument(full))
        loadDocumentFromDB(full.substring(full.lastIndexOf('/') + 1),
                           full.substring(0, full.lastIndexOf('/')), true);
      return mManager.getDocument(full, null) != null;
    }
    catch (MDSException e)
    {
      return false;
    }
  }

  /**
   * Adds the full names of the documents and package files of a package (and of its
   * subpackages when forced) to documents.
   */
  void getDocumentsFromDB(String packageName, boolean forced, ArrayList documents)
    throws MDSException
  {
    String pkg = MDSMetadataManager.normalizePackage(packageName);
    DBAccess access = getDBAccess(pkg);
    DBPath path = access.getPath(pkg);
    if (path == null || !path.isPackage())
      return;
    DBPath[] contents = access.getPackageContents(path.getDocumentID());
    for (int i = 0; i < contents.length; i++)
    {
      String full = pkg + "/" + contents[i].getName();
      if (contents[i].isDocument() || contents[i].isPackageFile())
        documents.add(full);
      else if (forced && contents[i].isPackage())
        getDocumentsFromDB(full, forced, documents);
    }
  }

  boolean isDBDocument(String name) throws MDSException
  {
    DBPath path = getDBAccess(name).getPath(name);
    return path != null && path.isDocument();
  }

  boolean isDBChildDocument(String name) throws MDSException
  {
    DBPath path = getDBAccess(name).getPath(name);
    return path != null && path.isChildDocument();
  }

  boolean isDBPackage(String name) throws MDSException
  {
    DBPath path = getDBAccess(name).getPath(name);
    return path != null && path.isPackage();
  }

  boolean isDBPackageFile(String name) throws MDSException
  {
    DBPath path = getDBAccess(name).getPath(name);
    return path != null && path.isPackageFile();
  }

  private DBAccess getDBAccess(String name) throws MDSException
  {
    if (mConnection == null)
      throw new MDSException("REPOS_CONN_ERROR");
    return new DBAccess(mConnection);
  }

  /**
   * Prints, with the message that key names, each open document that the document refers to,
   * directly or through another, and that was not printed before, and records it.
   */
  void printLoadedReferences(MDSDocument doc, String messageKey, ArrayList printed)
  {
    ArrayList refs = doc.getReferences();
    for (int i = 0; i < refs.size(); i++)
    {
      String ref = (String)refs.get(i);
      int dot = ref.indexOf('.', ref.lastIndexOf('/'));
      String full = dot < 0 ? ref : ref.substring(0, dot);
      if (ref.startsWith("/") && mManager.getDocument(full, null) != null && !printed.contains(full))
      {
        printed.add(full);
        System.out.println(sMessages.getMessage(messageKey, full));
        printLoadedReferences(mManager.getDocument(full, null), messageKey, printed);
      }
    }
  }

  private static MessageFormatResource sMessages =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");

  private MDSMetadataManager mManager;
  private Connection mConnection;

  /**
   * The documents opened from the repository, dropped when the connection changes.
   */
  private ArrayList mLoaded = new ArrayList();
}
