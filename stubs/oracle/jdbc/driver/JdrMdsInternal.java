// Stand-in for the repository's database package jdr_mds_internal, bound in H2 by schema.sql.
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JdrMdsInternal
{
  /**
   * The full name of a path row, e.g. "/oracle/apps/ak/Doc", found by walking path_owner_docid
   * up to the top (owner 0); null for an unknown id.
   */
  public static String getDocumentName(Connection conn, Integer docId) throws SQLException
  {
    if (docId == null)
      return null;
    PreparedStatement stmt = conn.prepareStatement(
      "SELECT path_name, path_owner_docid FROM jdr_paths WHERE path_docid = ?");
    String name = "";
    int id = docId.intValue();
    try
    {
      while (id != 0)
      {
        stmt.setInt(1, id);
        ResultSet rs = stmt.executeQuery();
        if (!rs.next())
          return null;
        name = "/" + rs.getString(1) + name;
        id = rs.getInt(2);
        rs.close();
      }
    }
    finally
    {
      stmt.close();
    }
    return name;
  }
}
