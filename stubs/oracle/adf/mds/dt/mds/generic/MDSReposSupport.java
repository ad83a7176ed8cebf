// Stand-in for the metadata framework's repository access of MDSMetadataManager: the
// connection and the repository members the manager hands on to this class.
package oracle.adf.mds.dt.mds.generic;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;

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
      throw new MDSException(e, "DB_CONN_ERROR", connectString, null, null);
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

  void saveDocumentToDB(MDSDocument doc, String owner) throws MDSException
  {
    throw new MDSException(null, "REPOS_CONN_ERROR", doc.getFullName(), null, null);
  }

  MDSDocument loadDocumentFromDB(String name, String packageName, boolean loadReferences)
    throws MDSException
  {
    throw new MDSException(null, "REPOS_CONN_ERROR", name, null, null);
  }

  void getDocumentsFromDB(String packageName, boolean forced, ArrayList documents)
    throws MDSException
  {
  }

  boolean isDBDocument(String name) throws MDSException
  {
    return false;
  }

  boolean isDBChildDocument(String name) throws MDSException
  {
    return false;
  }

  boolean isDBPackage(String name) throws MDSException
  {
    return false;
  }

  boolean isDBPackageFile(String name) throws MDSException
  {
    return false;
  }

  /**
   * Prints each reference of the document not printed before, and records it.
   */
  void printLoadedReferences(MDSDocument doc, String messageKey, ArrayList printed)
  {
    ArrayList refs = doc.getReferences();
    for (int i = 0; i < refs.size(); i++)
    {
      if (!printed.contains(refs.get(i)))
      {
        printed.add(refs.get(i));
        System.out.println(refs.get(i));
      }
    }
  }

  private MDSMetadataManager mManager;
  private Connection mConnection;
}
