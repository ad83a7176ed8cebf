/*
 * Tests command-line parsing in CommandLineProcessor and connection handling in ConnectUtils. SPEC
 * lists parameter names separated by "|". In these tests, a missing "username*" gives
 * ERROR_MISSING_PARAMETER, and "validate!" given a value gives ERROR_BOOLEAN_PARAMETER.
 * assertError checks the message key of each MDSException and that the message mentions the
 * offending name. The ConnectUtils tests cover connect strings built from dbconnection or from
 * sid, host and port, a failed login, and reading the host from a tnsnames entry.
 */
package oracle.jrad.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandLineProcessorTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private static final String SPEC = "username*|password|sid|host|port|dbconnection|validate!";

  @Test
  public void parsesSwitchesPairsBooleansAndPositions() throws MDSException
  {
    // The spec is passed inline through a PARAMLIST= argument, and ignoreCase is true so
    // "-USERNAME" matches username. The arguments mix name=value, "-name value", a bare switch and
    // the positional "Doc.xml", which becomes position 1.
    CommandLineArgs args = new CommandLineProcessor(
      new String[] {"port=1521", "PARAMLIST=" + SPEC, "Doc.xml", "-USERNAME", "apps",
                    "password=pw", "-validate"}, true).processArgs();
    assertEquals("Doc.xml", args.getValueByPosition(1));
    assertEquals("apps", args.getValue("username", null));
    assertEquals("pw", args.getValue("password", null));
    // A bare boolean switch reads back as "y"; "n" is only the default if it were absent.
    assertEquals("y", args.getValue("validate", "n"));
    assertEquals("1521", args.getValue("port", null));
  }

  @Test
  public void reportsEachKindOfBadArgument()
  {
    assertError("ERROR_MISSING_PARAMETER", "username", new String[] {"-password", "pw"}, true);
    assertError("ERROR_INVALID_PARAMETER", "colour", new String[] {"-username", "a", "-colour", "red"}, true);
    // With ignoreCase false, USERNAME does not match the lowercase spec name and is reported as
    // invalid.
    assertError("ERROR_INVALID_PARAMETER", "USERNAME", new String[] {"USERNAME=a"}, false);
    assertError("ERROR_BOOLEAN_PARAMETER", "validate", new String[] {"-username", "a", "-validate", "y"}, true);
    // A non-boolean parameter followed by a dash-prefixed value gives ERROR_NON_BOOLEAN_PARAMETER.
    assertError("ERROR_NON_BOOLEAN_PARAMETER", "port", new String[] {"-username", "a", "-port", "-1"}, true);
  }

  private static void assertError(String key, String name, String[] argv, boolean ignoreCase)
  {
    try
    {
      new CommandLineProcessor(argv, ignoreCase, SPEC).processArgs();
      fail(key + " expected");
    }
    catch (MDSException e)
    {
      assertEquals(key, e.getErrorMsgKey());
      // The check uses > 0 rather than >= 0, so the name must appear somewhere after the first
      // character of the message; both sides are lowercased.
      assertEquals(true, e.getErrorMessage().toLowerCase().indexOf(name.toLowerCase()) > 0);
    }
  }

  @Test
  public void buildsConnectStrings() throws MDSException
  {
    // The dbconnection value is placed verbatim after the "@".
    String conn = ConnectUtils.getConnectString(new CommandLineArgs(
      new String[] {"username=apps", "password=pw", "dbconnection=dbhost:1521:orcl"}));
    assertEquals("jdbc:oracle:thin:apps/pw@dbhost:1521:orcl", conn);
    conn = ConnectUtils.getConnectString(new CommandLineArgs(
      new String[] {"username=apps", "password=pw", "sid=orcl", "host=dbhost", "port=1521"}));
    // For the sid, host and port form, only the prefix and the presence of sid and port are
    // checked, not the exact layout.
    assertEquals(true, conn.startsWith("jdbc:oracle:thin:apps/pw@"));
    assertEquals(true, conn.indexOf("orcl") != -1 && conn.indexOf("1521") != -1);
    try
    {
      // A sid without a host is not enough, and the error message names host.
      ConnectUtils.getConnectString(new CommandLineArgs(
        new String[] {"username=apps", "password=pw", "sid=orcl"}));
      fail("INSUFFICIENT_CONN_INFO expected");
    }
    catch (MDSException e)
    {
      assertEquals("INSUFFICIENT_CONN_INFO", e.getErrorMsgKey());
      assertEquals(true, e.getErrorMessage().indexOf("host") != -1);
    }
  }

  @Test
  public void keepsThePasswordOutOfAFailedConnection() throws Exception
  {
    System.setProperty("jrad.db.dir", mTmp.newFolder("db").getPath());
    // A login with the right password succeeds first, so the later failure comes from the wrong
    // password alone; its message must not contain that password.
    ConnectUtils.getDBConnection("jdbc:oracle:thin:apps/apps@dbhost:1521:dev").close();
    try
    {
      ConnectUtils.getDBConnection("jdbc:oracle:thin:apps/other@dbhost:1521:dev");
      fail("DB_CONN_ERROR expected");
    }
    catch (MDSException e)
    {
      assertEquals("DB_CONN_ERROR", e.getErrorMsgKey());
      assertEquals(-1, e.getErrorMessage().indexOf("other"));
    }
  }

  @Test
  public void readsTnsNamesFieldsNotTheirValues()
  {
    String entry = "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=localhost)(PORT=1521))" +
                   "(CONNECT_DATA=(SID=ORCL)))";
    // Only the HOST field's value is returned from the nested entry.
    assertEquals("localhost", ConnectUtils.getHostFromTnsNamesEntry(entry));
  }
}
