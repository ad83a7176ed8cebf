/*
 * Builds Oracle thin JDBC connect strings from parsed command line arguments, opens connections
 * from them, and reads host, port and sid values out of TNS-style descriptor text.
 * getConnectString checks the user and password, then uses either a dbconnection value or separate
 * sid, host and port values, and passes them to createConnectString. The five-argument
 * createConnectString wraps host, port and sid in a descriptor before delegating to the
 * three-argument form. Each TNS helper finds a "(key =" field with getKeyIndex, trying the
 * lowercase key and then the uppercase one, and returns the text between the next "=" and ")".
 */
package oracle.jrad.tools.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

public abstract class ConnectUtils
{
    public static String getConnectString(CommandLineArgs cliArgs, String argUserName, String argPassword, String argDBConnection)
      throws MDSException
    {
      String connectString = "";
  
      // Get the user.
      String user = cliArgs.getValue(argUserName, "");
  
      if (user.equals(""))
        throw new MDSException(null, "INSUFFICIENT_CONN_INFO", argUserName, null, null);
  
      // Get the password.
      String passwd = cliArgs.getValue(argPassword, "");
  
      if (passwd.equals(""))
        throw new MDSException(null, "INSUFFICIENT_CONN_INFO", argPassword, null, null);
  
      // Now get the connection string
      String dbconn = cliArgs.getValue(argDBConnection, "");
  
      // A non-empty dbconnection value takes precedence, and sid, host and port are read only when
      // it is empty or absent.
      if (dbconn.equals(""))
      {
        // We will have to get all -sid, -host and -port arguments.
        String sid = cliArgs.getValue(SID_STR, "");
  
        if (sid == null || sid.equals(""))
          throw new MDSException(null, "INSUFFICIENT_CONN_INFO", "sid", null, null);
  
        String host = cliArgs.getValue(HOST_STR, "");
  
        if (host == null || host.equals(""))
          throw new MDSException(null, "INSUFFICIENT_CONN_INFO", "host", null, null);
  
        String port = cliArgs.getValue(PORT_STR, "");
  
        if (port == null || port.equals(""))
          throw new MDSException(null, "INSUFFICIENT_CONN_INFO", "port", null, null);
  
        // Now create the connection string
        connectString = createConnectString(user, passwd, host, port, sid);
      }
      else
      {
        // We got the connection string directly.
        connectString = createConnectString(user, passwd, dbconn);
      }
  
      if (connectString.equals(""))
      {
        throw new MDSException(null, "INSUFFICIENT_CONN_INFO", "sid/host/port", null, null);
      }
  
      return connectString;
    }
    
    public static String getConnectString(CommandLineArgs cliArgs)
      throws MDSException
    {
      // Uses the argument names "username", "password" and "dbconnection"; the sid, host and port
      // names always come from the static fields.
      return getConnectString(cliArgs, "username", "password", DBCONN_STR);
    }
  
    public static String createConnectString(String user, String passwd, String remString)
    {
      String connectString = "jdbc:oracle:" + "thin:" + user + "/" + passwd + "@" + remString;
      
      if (Debug.DEBUG)
      {
        // Keep the password out of the output
        System.out.println("jdbc:oracle:" + "thin:" + user + "/****@" + remString);
      }
  
      return connectString;
    }
  
    public static String createConnectString(String user, String passwd, String host, String port, String sid)
    {
      // For host h1, port 1521 and sid orcl this gives
      // "(description=(address=(host=h1)(protocol=tcp)(port=1521))(connect_data=(sid=orcl)))",
      // which follows the "@" in the URL.
      String remString = "(description=(address=(host=" + host + ")(protocol=tcp)(port=" + port + 
                  "))(connect_data=(sid=" + sid + ")))";
      
      return createConnectString(user, passwd, remString);
    }
    
    // Public methods
    public static Connection getDBConnection(String connString) throws MDSException
    {
      try 
      {
        // Loading the driver class by name makes it available to DriverManager; if the class is
        // absent, the error is rethrown as an MDSException that names the class.
        Class.forName(DRIVER_CLASS);
        
        return DriverManager.getConnection(connString);
      }
      catch (SQLException e) 
      {
        throw new MDSException(e, "DB_CONN_ERROR", connString.replaceFirst("/.*@", "/****@"), null, null);   
      }
      catch(ClassNotFoundException e) 
      {
        throw new MDSException(e, "driver", DRIVER_CLASS, null, null);
      }
    }

    /**
     * These names serve both as command line argument names and as the keys searched for in TNS
     * entries.
     */
    public static String HOST_STR = "host";
    public static String SID_STR = "sid";
    public static String PORT_STR = "port";
    public static String DBCONN_STR = "dbconnection";
  
    public static String getHostFromTnsNamesEntry(String entry)
    {
      // Matching is case-sensitive, so only "host" and "HOST" are found; a mixed-case key such as
      // "Host" yields null.
      int hostIndex = getKeyIndex(entry, HOST_STR);
      if (hostIndex == -1)
        hostIndex = getKeyIndex(entry, HOST_STR.toUpperCase());
  
      return getValueAfterIndex(hostIndex, entry);
    }
  
    public static String getPortFromTnsNamesEntry(String entry)
    {
      int portIndex = getKeyIndex(entry, PORT_STR);
      if (portIndex == -1)
        portIndex = getKeyIndex(entry, PORT_STR.toUpperCase());
  
      return getValueAfterIndex(portIndex, entry);
    }
  
    public static String getSidFromTnsNamesEntry(String entry)
    {
      int sidIndex = getKeyIndex(entry, SID_STR);
      if (sidIndex == -1)
        sidIndex = getKeyIndex(entry, SID_STR.toUpperCase());
  
      return getValueAfterIndex(sidIndex, entry);
    }
  
    /**
     * Returns the index of the "(" that opens key as a field name, as in "( HOST =", or -1; the
     * same letters inside a value (HOST=localhost) are passed over.
     */
    private static int getKeyIndex(String entry, String key)
    {
      Matcher matcher = Pattern.compile("\\(\\s*" + key + "\\s*=").matcher(entry);
      return matcher.find() ? matcher.start() : -1;
    }

    private static String getValueAfterIndex(int index, String searchString)
    {
      if (index == -1)
        return null;
      
      // Example: for "(ADDRESS=(PORT = 1521))" and the index of "(PORT", the text after the first
      // "=" is " 1521))", and the part before the first ")" trims to "1521".
      String tempString = searchString.substring(index);
  
      int equalIndex = tempString.indexOf(EQUALS_STR);
  
      if (equalIndex == -1)
        return null; // Equal to symbol not found, hence return null.
  
      tempString = tempString.substring(equalIndex + 1);
  
      int braceIndex = tempString.indexOf(BRACE_STR);
  
      if (braceIndex == -1)
        return null; // Brace not found, hence return null.
  
      return tempString.substring(0, braceIndex).trim();
    }
      
    private static final String DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver";
    private static String EQUALS_STR = "=";
    private static String BRACE_STR = ")";
}
