// Stand-in for the Oracle thin JDBC driver: opens an embedded H2 database per SID and user, never the host.
package oracle.jdbc.driver;

import java.io.File;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * Accepts "jdbc:oracle:thin:user/password@host:port:sid" (or "...thin:@host:port:sid" with the
 * user and password passed apart) and
 * "jdbc:oracle:thin:user/password@(description=...(connect_data=(sid=SID)))". The database is
 * the H2 file "&lt;dir&gt;/&lt;sid&gt;_&lt;user&gt;", where dir is the system property jrad.db.dir, else
 * the environment variable JRAD_DB_DIR, else "jrad-db" in the working directory. User and password
 * pass to H2, which creates the database with them on first open and refuses a wrong password
 * later. SQL given to prepareStatement/prepareCall has its ":1" bind markers turned into "?".
 */
public class OracleDriver implements Driver
{
  private static final String URL_PREFIX = "jdbc:oracle:thin:";

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String rest = url.substring(URL_PREFIX.length());
    String user = info == null ? null : info.getProperty("user");
    String password = info == null ? null : info.getProperty("password");
    int at = rest.indexOf('@');
    if (at > 0)
    {
      String credentials = rest.substring(0, at);
      int slash = credentials.indexOf('/');
      user = slash == -1 ? credentials : credentials.substring(0, slash);
      password = slash == -1 ? password : credentials.substring(slash + 1);
    }
    rest = rest.substring(at + 1);
    String sid = getSid(rest);
    if (user == null || user.length() == 0 || sid == null || sid.length() == 0)
      throw new SQLException("Invalid connect string: " + URL_PREFIX + "...@" + rest);

    File file = new File(getDatabaseDir(), sid.toLowerCase() + "_" + user.toLowerCase());
    Properties props = new Properties();
    props.setProperty("user", user);
    props.setProperty("password", password == null ? "" : password);
    Connection conn = org.h2.Driver.load().connect("jdbc:h2:" + file.getAbsolutePath(), props);
    createSchema(conn);
    return wrap(conn);
  }

  /**
   * The directory that holds the databases.
   */
  public static File getDatabaseDir()
  {
    String dir = System.getProperty("jrad.db.dir");
    if (dir == null || dir.length() == 0)
      dir = System.getenv("JRAD_DB_DIR");
    if (dir == null || dir.length() == 0)
      dir = "jrad-db";
    return new File(dir).getAbsoluteFile();
  }

  // "host:port:sid" or a descriptor holding "(sid=SID)"
  private static String getSid(String remote)
  {
    if (remote.startsWith("("))
    {
      String lower = remote.toLowerCase().replace(" ", "");
      int start = lower.indexOf("(sid=");
      if (start == -1)
        return null;
      int end = lower.indexOf(')', start);
      return end == -1 ? null : lower.substring(start + "(sid=".length(), end);
    }
    return remote.substring(remote.lastIndexOf(':') + 1).trim();
  }

  private static void createSchema(Connection conn) throws SQLException
  {
    ResultSet rs = conn.getMetaData().getTables(null, null, "JDR_PATHS", null);
    boolean exists = rs.next();
    rs.close();
    if (!exists)
    {
      Statement stmt = conn.createStatement();
      stmt.execute("RUNSCRIPT FROM 'classpath:/oracle/jdbc/driver/schema.sql'");
      stmt.close();
    }
  }

  /**
   * Turns ":1"-style bind markers outside quotes into "?".
   */
  static String rewriteBinds(String sql)
  {
    StringBuffer sb = new StringBuffer();
    boolean quoted = false;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c == '\'')
        quoted = !quoted;
      if (!quoted && c == ':' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1)))
      {
        while (i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1)))
          i++;
        sb.append('?');
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }

  private static Connection wrap(final Connection conn)
  {
    InvocationHandler handler = new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        if (method.getName().startsWith("prepare") && args != null && args[0] instanceof String)
          args[0] = rewriteBinds((String)args[0]);
        try
        {
          return method.invoke(conn, args);
        }
        catch (InvocationTargetException e)
        {
          throw e.getCause();
        }
      }
    };
    return (Connection)Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
                                              new Class[] {Connection.class}, handler);
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(URL_PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
