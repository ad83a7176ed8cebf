/*
 * Exercises OATransfer's import, export, delete, package listing and last-update queries, all over
 * one JDBC connection opened in setUp and closed in tearDown. The repository lives in a per-test
 * temporary folder. setUp inserts one responsibility row and one user row, and those rows let
 * import turn layer keys into ids and let export turn them back. Documents go in through
 * importDocument, and their presence is checked with DBAccess.getPath on the same connection.
 */
package oracle.jrad.tools.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Date;

import com.sun.java.util.collections.List;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * OATransfer on a fresh stand-in repository in a temporary directory.
 */
public class OATransferTest
{
  /**
   * The customization template. Its %s takes extra attributes that always start with a space so
   * the tag stays well formed; "" gives a bare customization of /oracle/apps/ak/Doc.
   */
  private static final String CUST =
    "<customization xmlns=\"http://xmlns.oracle.com/jrad\"" +
    " xmlns:user=\"http://xmlns.oracle.com/jrad/user\" customizes=\"/oracle/apps/ak/Doc\"%s/>";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private Connection mConn;
  /**
   * JUnit 4 builds a new test instance for each test method, so no OATransfer state carries from
   * one test to the next.
   */
  private OATransfer mTransfer = new OATransfer();

  @Before
  public void setUp() throws Exception
  {
    // This must be set before getConnection so the connection opens this test's own folder.
    System.setProperty("jrad.db.dir", mTemp.getRoot().getPath());
    Class.forName("oracle.jdbc.driver.OracleDriver");
    mConn = DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
    Statement lStmt = mConn.createStatement();
    // These rows map responsibility key FND_RESP with application 861 to id 20420, and user JSMITH
    // to id 1001. The tests below use lowercase fnd_resp and jsmith and still match them.
    lStmt.execute("INSERT INTO fnd_responsibility VALUES (20420, 'FND_RESP', 861)");
    lStmt.execute("INSERT INTO fnd_user VALUES (1001, 'JSMITH')");
    lStmt.close();
  }

  @After
  public void tearDown() throws Exception
  {
    mConn.close();
  }

  private void importDoc(String pPath, String pXml) throws Exception
  {
    // Imports the XML, encoded as UTF-8 bytes, under pPath on the shared connection.
    mTransfer.importDocument(new ByteArrayInputStream(pXml.getBytes("UTF-8")), pPath, mConn);
  }

  private DBAccess repos()
  {
    return new DBAccess(mConn);
  }

  @Test
  public void importCustomizationUnderItsId() throws Exception
  {
    importDoc("/oracle/apps/ak/customizations/responsibility/fnd_resp/Doc", String.format(CUST,
              " user:responsibilityKey=\"fnd_resp\" user:responsibilityAppId=\"861\""));
    // A document imported under the key path is stored under the id path instead: fnd_resp with
    // app 861 becomes 20420, and nothing is left at the key path.
    assertNotNull(repos().getPath("/oracle/apps/ak/customizations/responsibility/20420/Doc"));
    assertNull(repos().getPath("/oracle/apps/ak/customizations/responsibility/fnd_resp/Doc"));

    importDoc("/oracle/apps/ak/customizations/user/jsmith/Doc",
              String.format(CUST, " user:username=\"jsmith\""));
    // User layers work the same way: jsmith becomes 1001.
    assertNotNull(repos().getPath("/oracle/apps/ak/customizations/user/1001/Doc"));
  }

  @Test
  public void exportWritesCustomizationLevel() throws Exception
  {
    importDoc("/oracle/apps/ak/customizations/responsibility/20420/Doc", String.format(CUST, ""));
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    // Export reverses the mapping: layer value 20420 finds the row and writes responsibilityKey
    // fnd_resp and responsibilityAppId 861, even though the imported document had neither
    // attribute.
    mTransfer.exportDocument(lOut, "/oracle/apps/ak/customizations/responsibility/20420/Doc",
                             mConn);
    String lXml = lOut.toString("UTF-8");
    assertTrue(lXml, lXml.contains("customizes=\"/oracle/apps/ak/Doc\""));
    assertTrue(lXml, lXml.contains("user:responsibilityKey=\"fnd_resp\""));
    assertTrue(lXml, lXml.contains("user:responsibilityAppId=\"861\""));
  }

  @Test
  public void exportIgnoresDeletedLevelRow() throws Exception
  {
    importDoc("/oracle/apps/ak/customizations/user/9999/Doc", String.format(CUST, ""));
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    // No fnd_user row has id 9999. The export still succeeds, but it writes no username attribute.
    mTransfer.exportDocument(lOut, "/oracle/apps/ak/customizations/user/9999/Doc", mConn);
    String lXml = lOut.toString("UTF-8");
    assertTrue(lXml, lXml.contains("customizes=\"/oracle/apps/ak/Doc\""));
    assertFalse(lXml, lXml.contains("user:username"));
  }

  @Test(expected = MDSException.class)
  public void exportMissingDocument() throws Exception
  {
    // Exporting a path that was never imported throws MDSException.
    mTransfer.exportDocument(new ByteArrayOutputStream(), "/oracle/apps/ak/Nope", mConn);
  }

  @Test
  public void deleteDocument() throws Exception
  {
    importDoc("/oracle/apps/ak/Doc", "<page/>");
    // deleteDocument returns true when it removed the document and false on a second call for the
    // same path.
    assertTrue(mTransfer.deleteDocument("/oracle/apps/ak/Doc", mConn));
    assertNull(repos().getPath("/oracle/apps/ak/Doc"));
    assertFalse(mTransfer.deleteDocument("/oracle/apps/ak/Doc", mConn));
  }

  @Test
  public void deleteNonSeededKeepsDeveloperCustomization() throws Exception
  {
    String lSeeded = "/oracle/apps/ak/customizations/site/0/Doc";
    String lOwn = "/oracle/apps/ak/customizations/site/0/Other";
    importDoc(lSeeded, String.format(CUST, " developerMode=\"true\""));
    importDoc(lOwn, String.format(CUST, ""));
    // The customization marked developerMode="true" is kept and the call returns false; the one
    // without the marker is removed and the call returns true.
    assertFalse(mTransfer.deleteNonSeededCustDocument(lSeeded, mConn));
    assertNotNull(repos().getPath(lSeeded));
    assertTrue(mTransfer.deleteNonSeededCustDocument(lOwn, mConn));
    assertNull(repos().getPath(lOwn));
  }

  @Test
  public void packageContents() throws Exception
  {
    importDoc("/oracle/apps/ak/Doc", "<page/>");
    importDoc("/oracle/apps/ak/customizations/site/0/Doc", String.format(CUST, ""));
    // The package is saved straight through DBAccess.saveDocument, bypassing OATransfer; "1" is
    // passed on as it stands.
    repos().saveDocument("1", "/oracle/apps/ak/Pkg", new InputSource(new StringReader(
      "<package xmlns=\"http://xmlns.oracle.com/jrad\"><region docName=\"r1\"/></package>")));

    // With false, only direct children are listed: the two documents and the customizations
    // package, not what lies below it. The package document Pkg counts as BASE.
    List lFlat = mTransfer.getPackagesContents("/oracle/apps/ak", mConn, false);
    assertEquals("/oracle/apps/ak/Doc BASE|/oracle/apps/ak/Pkg BASE|" +
                 "/oracle/apps/ak/customizations PACKAGE|", describe(lFlat));

    // With true, each package is followed by its contents, ending with the site customization,
    // which is typed CUST.
    List lAll = mTransfer.getPackagesContents("/oracle/apps/ak", mConn, true);
    assertEquals("/oracle/apps/ak/Doc BASE|/oracle/apps/ak/Pkg BASE|" +
                 "/oracle/apps/ak/customizations PACKAGE|" +
                 "/oracle/apps/ak/customizations/site PACKAGE|" +
                 "/oracle/apps/ak/customizations/site/0 PACKAGE|" +
                 "/oracle/apps/ak/customizations/site/0/Doc CUST|", describe(lAll));

    // A document path has no contents, so the result is an empty list rather than an error.
    assertEquals(0, mTransfer.getPackagesContents("/oracle/apps/ak/Doc", mConn, true).size());
  }

  /**
   * Renders each path as "path TYPE|", mapping PACKAGE and CUST_DOCUMENT to short names and
   * anything else to BASE, so one string comparison checks both order and types.
   */
  private static String describe(List pPaths)
  {
    StringBuffer lText = new StringBuffer();
    for (int i = 0; i < pPaths.size(); i++)
    {
      DocumentPath lPath = (DocumentPath)pPaths.get(i);
      DocumentPath.PathType lType = lPath.getPathType();
      lText.append(lPath.getAbsolutePath()).append(' ')
           .append(lType == DocumentPath.PathType.PACKAGE ? "PACKAGE"
                   : lType == DocumentPath.PathType.CUST_DOCUMENT ? "CUST" : "BASE")
           .append('|');
    }
    return lText.toString();
  }

  @Test
  public void lastUpdateDate() throws Exception
  {
    long lBefore = System.currentTimeMillis();
    importDoc("/oracle/apps/ak/Doc", "<page/>");
    Date lDate = mTransfer.getLastUpdateDate("/oracle/apps/ak/Doc", mConn);
    // The import is bracketed between two clock reads in milliseconds, so the stored date must
    // fall between them.
    assertTrue(lDate.getTime() >= lBefore && lDate.getTime() <= System.currentTimeMillis());
  }
}
