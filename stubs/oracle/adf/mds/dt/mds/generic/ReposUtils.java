// Stand-in for the metadata framework's ReposUtils: repository access on a caller's connection.
package oracle.adf.mds.dt.mds.generic;

import java.sql.Connection;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;

public class ReposUtils
{
  public static DBAccess getDBAccess(Connection pConnection)
  {
    return new DBAccess(pConnection);
  }

  /**
   * The stand-in has one kind of access, so this is the same as getDBAccess.
   */
  public static DBAccess getRuntimeDBAccess(Connection pConnection)
  {
    return new DBAccess(pConnection);
  }

  public static boolean isDBPackage(String pFullName, DBAccess pRepos) throws DBException
  {
    DBPath lPath = pRepos.getPath(pFullName);
    return lPath != null && lPath.isPackage();
  }
}
