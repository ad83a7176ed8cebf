/*
 * Tests DeleteUtil's main against a repository built in setUp. setUp opens a JDBC connection and
 * saves a base page and three customization layers of it: site, responsibility, and a user layer
 * stored under a different customizations folder. It also saves a site customization of another
 * document and a package with child r1. run builds the arguments (document, action, optional
 * value, then credentials with sid, host and port), captures System.out around main and returns
 * the trimmed output. Each test checks the printed message and which paths still exist, through
 * DBAccess on the test's own connection.
 */
package oracle.jrad.tools.xml;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.jrad.tools.xml.delete.DeleteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * DeleteUtil run from its main on a fresh stand-in repository in a temporary directory.
 */
public class DeleteUtilTest
{
  private static final String DOC = "/oracle/apps/ak/pages/Doc";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private Connection mConn;

  @Before
  public void setUp() throws Exception
  {
    System.setProperty("jrad.db.dir", mTemp.getRoot().getPath());
    Class.forName("oracle.jdbc.driver.OracleDriver");
    mConn = DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
    save(DOC, "<page/>");
    save("/oracle/apps/ak/pages/customizations/site/0/Doc", "<customization/>");
    save("/oracle/apps/ak/pages/customizations/responsibility/20420/Doc", "<customization/>");
    // The user layer sits under oracle/apps/ak/customizations rather than next to the page, yet
    // -allcusts still removes it.
    save("/oracle/apps/ak/customizations/user/1001/pages/Doc", "<customization/>");
    save("/oracle/apps/ak/pages/customizations/site/0/Other", "<customization/>");
    save("/oracle/apps/ak/pages/Pkg", "<package><region docName=\"r1\"/></package>");
  }

  @After
  public void tearDown() throws Exception
  {
    mConn.close();
  }

  private void save(String pPath, String pXml) throws Exception
  {
    new DBAccess(mConn).saveDocument("1", pPath, new InputSource(new StringReader(pXml)));
  }

  private boolean exists(String pPath) throws Exception
  {
    // getPath returning null means the document is absent.
    return new DBAccess(mConn).getPath(pPath) != null;
  }

  private static String run(String pDoc, String pAction, String pValue)
  {
    String[] lArgs = new String[] {pDoc, pAction, pValue, "-username", "apps", "-password",
                                   "apps", "-sid", "dev", "-host", "dbhost.example", "-port",
                                   "1521"};
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    PrintStream lOld = System.out;
    System.setOut(new PrintStream(lOut, true));
    try
    {
      // removeValue drops the value slot when pValue is null, so actions without a value get no
      // stray argument.
      DeleteUtil.main(pValue == null ? removeValue(lArgs) : lArgs);
    }
    finally
    {
      System.setOut(lOld);
    }
    return lOut.toString().trim();
  }

  private static String[] removeValue(String[] pArgs)
  {
    // Copies every slot except index 2: the 14-element array from run becomes 13 elements, keeping
    // the document and action and then all the credential pairs.
    String[] lArgs = new String[pArgs.length - 1];
    lArgs[0] = pArgs[0];
    lArgs[1] = pArgs[1];
    System.arraycopy(pArgs, 3, lArgs, 2, pArgs.length - 3);
    return lArgs;
  }

  @Test
  public void deleteBaseDocument() throws Exception
  {
    assertEquals("Deleted document " + DOC, run(DOC, "-base", null));
    assertNull(new DBAccess(mConn).getPath(DOC));
  }

  @Test
  public void deleteBaseMissing()
  {
    assertEquals("/oracle/apps/ak/pages/Nope does not exist in the repository",
                 run("/oracle/apps/ak/pages/Nope", "-base", null));
  }

  @Test
  public void deleteBaseRefusesChildDocument() throws Exception
  {
    assertEquals("/oracle/apps/ak/pages/Pkg/r1 cannot be deleted since it is not a top-level" +
                 " document or package file", run("/oracle/apps/ak/pages/Pkg/r1", "-base", null));
    // A child of a package file must be refused and left in place.
    assertTrue(exists("/oracle/apps/ak/pages/Pkg/r1"));
  }

  @Test
  public void deleteBaseLockedIsNotReportedDeleted() throws Exception
  {
    // The uncommitted update keeps this connection's change open on the Doc path row while
    // DeleteUtil runs; rollback afterwards restores the original value.
    mConn.setAutoCommit(false);
    mConn.createStatement()
         .executeUpdate("UPDATE jdr_paths SET path_seq = 0 WHERE path_name = 'Doc'");
    String lOut = run(DOC, "-base", null);
    mConn.rollback();
    assertTrue(lOut, lOut.endsWith(DOC + " could not be deleted"));
    assertTrue(exists(DOC));
  }

  @Test
  public void deleteAllCustomizations() throws Exception
  {
    String lOut = run(DOC, "-allcusts", null);
    assertTrue(lOut, lOut.contains("Deleted document /oracle/apps/ak/pages/customizations/site/0/Doc"));
    assertTrue(lOut, lOut.contains("Deleted document /oracle/apps/ak/customizations/user/1001/pages/Doc"));
    // The responsibility layer is removed along with the others, while the base page and the Other
    // customization stay.
    assertTrue(!exists("/oracle/apps/ak/pages/customizations/responsibility/20420/Doc"));
    assertTrue(exists(DOC));
    assertTrue(exists("/oracle/apps/ak/pages/customizations/site/0/Other"));
  }

  @Test
  public void deleteAllCustomizationsOfUnderscoreName() throws Exception
  {
    save("/oracle/apps/ak/pages/customizations/site/0/My_Doc", "<customization/>");
    // MyXDoc would match My_Doc if the underscore acted as a SQL LIKE wildcard; the test requires
    // it to survive.
    save("/oracle/apps/ak/pages/customizations/site/0/MyXDoc", "<customization/>");
    assertEquals("Deleted document /oracle/apps/ak/pages/customizations/site/0/My_Doc",
                 run("/oracle/apps/ak/pages/My_Doc", "-allcusts", null));
    assertTrue(exists("/oracle/apps/ak/pages/customizations/site/0/MyXDoc"));
  }

  @Test
  public void deleteOneLayer() throws Exception
  {
    // Only the 20420 layer is removed; the site layer stays.
    assertEquals("Deleted document /oracle/apps/ak/pages/customizations/responsibility/20420/Doc",
                 run(DOC, "-responsibility", "20420"));
    assertTrue(exists("/oracle/apps/ak/pages/customizations/site/0/Doc"));
  }

  @Test
  public void nothingMarked()
  {
    // "-username apps" takes the action's place, so the credentials repeat it and no deletion
    // option is given at all.
    String lOut = run(DOC, "-username", "apps");
    assertTrue(lOut, lOut.startsWith("Nothing was marked for deletion."));
  }
}
