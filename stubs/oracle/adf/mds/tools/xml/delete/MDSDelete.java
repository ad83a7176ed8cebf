// Stand-in for the metadata framework's MDSDelete: deletes a document from the repository.
package oracle.adf.mds.tools.xml.delete;

import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;

public class MDSDelete
{
  /**
   * Deletes a top-level document or package file; false when the repository has no such path.
   */
  public boolean deleteDocument(String pFullName, Connection pConnection) throws MDSException
  {
    DBAccess lRepos = new DBAccess(pConnection);
    if (lRepos.getPath(pFullName) == null)
      return false;
    lRepos.dropDocument(pFullName);
    return true;
  }
}
