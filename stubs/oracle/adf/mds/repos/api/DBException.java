// Stand-in for the metadata framework's repository exception: an MDSException from repository access.
package oracle.adf.mds.repos.api;

import java.sql.SQLException;

import oracle.adf.mds.exception.MDSException;

public class DBException extends MDSException
{
  /**
   * A keyed error about the repository path pName.
   */
  public DBException(String key, String pName)
  {
    super(null, key, new Object[] {pName});
  }

  public DBException(Exception e)
  {
    super(e);
  }
}
