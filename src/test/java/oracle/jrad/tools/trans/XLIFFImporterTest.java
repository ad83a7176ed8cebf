/*
 * Shared fixture and helpers for the translation tests. It defines constants for a base page, a
 * customization of it and the database options. It also has static helpers that XLIFFExportTest
 * and OADeveloperDocGeneratorTest reuse: run starts a tool's main in a child JVM and returns
 * "status:output", and importDoc writes a document file and imports it with XMLImporter. query
 * reads rows over JDBC, and xliff, file and unit build XLIFF text by nesting one call inside
 * another. Each test here imports documents first, then an XLIFF file, and checks the printed
 * status and the rows of jdr_attributes_trans.
 */
package oracle.jrad.tools.trans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * XLIFFImporter run from its main, in a JVM of its own as a user starts it (main ends with
 * System.exit), on a stand-in repository in a temporary directory.
 */
public class XLIFFImporterTest
{
  static final String DOC = "/oracle/apps/fnd/Page";
  static final String CUST = "/oracle/apps/fnd/customizations/responsibility/20420/Page";
  /**
   * The page's four text-like properties (title, windowTitle, text, prompt, plus shortDesc) let
   * XLIFFExportTest check which of them the export keeps.
   */
  static final String PAGE =
    "<page xmlns=\"http://xmlns.oracle.com/jrad\" xmlns:oa=\"http://xmlns.oracle.com/oa\"" +
    " xmlns:ui=\"http://xmlns.oracle.com/uix/ui\" xml:lang=\"en-US\"><content>" +
    "<oa:pageLayout id=\"PageLayoutRN\" title=\"Order Summary\" windowTitle=\"_xyz\"><ui:contents>" +
    "<oa:submitButton id=\"Save\" text=\"Save\" prompt=\"1,234\" shortDesc=\"3D\"/>" +
    "</ui:contents></oa:pageLayout></content></page>";
  /** A customization of DOC for the responsibility FND_ADMIN, id 20420 in the tests. */
  static final String CUSTOMIZATION =
    "<customization xmlns=\"http://xmlns.oracle.com/jrad\"" +
    " xmlns:user=\"http://xmlns.oracle.com/jrad/user\" user:responsibilityKey=\"FND_ADMIN\"" +
    " user:responsibilityAppId=\"0\" customizes=\"" + DOC + "\"><modifications>" +
    "<modify element=\"Save\" text=\"Apply\"/></modifications></customization>";
  /**
   * Option pairs that run appends after a tool's own arguments; the connection is given in
   * host:port:sid form.
   */
  static final String[] DB = {"-username", "apps", "-password", "apps", "-dbconnection",
                              "dbhost.example:1521:dev"};

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    // Each test gets a fresh database folder, and run forwards the property to every tool it
    // starts.
    System.setProperty("jrad.db.dir", mTemp.newFolder("db").getPath());
  }

  static Connection connect() throws Exception
  {
    // Loading the driver class registers it with DriverManager before the lookup by URL.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    return DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
  }

  /**
   * Imports a document with XMLImporter from its file at the document's path under a source
   * root in pTemp.
   */
  static void importDoc(File pTemp, String pPath, String pXml) throws Exception
  {
    File lSrc = new File(pTemp, "src");
    // The file sits at pPath plus ".xml" under src, which is also passed as -rootdir, so its
    // relative location matches the document path; DOC, for example, becomes
    // src/oracle/apps/fnd/Page.xml.
    File lFile = new File(lSrc, pPath + ".xml");
    lFile.getParentFile().mkdirs();
    write(lFile, pXml);
    String lOut = run("oracle.jrad.tools.xml.importer.XMLImporter",
                      new String[] {lFile.getPath(), "-rootdir", lSrc.getPath(), "-mmddir",
                                    new File("jrad").getAbsolutePath()}, DB);
    // Only an import with exit status 0 passes; otherwise the tool's output is shown as the
    // failure message.
    assertTrue(lOut, lOut.startsWith("0:"));
  }

  /**
   * The rows of a query as "a|b" lines; the database is closed again, so that a tool started
   * afterwards can open it.
   */
  static String query(String pSql) throws Exception
  {
    Connection lConn = connect();
    Statement lStmt = lConn.createStatement();
    StringBuffer lRows = new StringBuffer();
    // execute returns true only when the statement yields a result set, so an INSERT or DELETE
    // returns "". Each row's columns are joined by "|" and end with a newline, and a SQL NULL is
    // appended as the text "null".
    if (lStmt.execute(pSql))
    {
      ResultSet lRs = lStmt.getResultSet();
      while (lRs.next())
      {
        for (int i = 1; i <= lRs.getMetaData().getColumnCount(); i++)
          lRows.append(i > 1 ? "|" : "").append(lRs.getString(i));
        lRows.append('\n');
      }
    }
    lConn.close();
    return lRows.toString();
  }

  static File write(File pFile, String pText) throws Exception
  {
    // Overwrites any existing content and returns the same file, so a call can be nested, as in
    // write(mTemp.newFile(), text).
    FileOutputStream lOut = new FileOutputStream(pFile);
    lOut.write(pText.getBytes("UTF-8"));
    lOut.close();
    return pFile;
  }

  /**
   * Starts a tool's main with the classpath of the tests; returns "exit status:output".
   */
  public static String run(String pMain, String[] pArgs, String[] pMore) throws Exception
  {
    ArrayList lCmd = new ArrayList();
    // Starts the child with the same Java runtime as the tests.
    lCmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    lCmd.add("-Djrad.db.dir=" + System.getProperty("jrad.db.dir"));
    lCmd.add("-cp");
    // Under Surefire the test classpath is in its own property; otherwise java.class.path is used.
    lCmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
    lCmd.add(pMain);
    for (int i = 0; i < pArgs.length; i++)
      lCmd.add(pArgs[i]);
    // A null pMore adds nothing.
    for (int i = 0; pMore != null && i < pMore.length; i++)
      lCmd.add(pMore[i]);
    // stderr is merged into stdout, so error messages are part of the returned text.
    Process lProc = new ProcessBuilder(lCmd).redirectErrorStream(true).start();
    InputStream lIn = lProc.getInputStream();
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    byte[] lBuf = new byte[4096];
    // The whole output is read before waitFor, so the child cannot block on a full pipe.
    for (int n = lIn.read(lBuf); n != -1; n = lIn.read(lBuf))
      lOut.write(lBuf, 0, n);
    // The exit code is joined to the trimmed output, for example "0:Imported 2 translations of
    // /oracle/apps/fnd/Page (fr-FR)".
    return lProc.waitFor() + ":" + lOut.toString("UTF-8").trim();
  }

  static String xliff(String pFiles)
  {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
      "<xliff version=\"1.1\" xmlns=\"urn:oasis:names:tc:xliff:document:1.1\">" + pFiles +
      "</xliff>";
  }

  static String file(String pOriginal, String pLang, String pUnits)
  {
    return "<file original=\"" + pOriginal + "\" source-language=\"en-US\" target-language=\"" +
      pLang + "\" datatype=\"xml\"><body>" + pUnits + "</body></file>";
  }

  static String unit(String pId, String pTarget, String pProps)
  {
    // The source is always "x"; pProps, such as a prop-group, follows the target inside the unit.
    return "<trans-unit id=\"" + pId + "\"><source>x</source><target>" + pTarget +
      "</target>" + pProps + "</trans-unit>";
  }

  private String importFile(String pXliff) throws Exception
  {
    // TemporaryFolder.newFile with a fixed name throws if the file already exists, so importFile
    // can be used only once per test.
    File lFile = write(mTemp.newFile("t.xlf"), pXliff);
    return run("oracle.jrad.tools.trans.imp.XLIFFImporter", new String[] {lFile.getPath()}, DB);
  }

  @Test
  public void importStoresTargets() throws Exception
  {
    importDoc(mTemp.getRoot(), DOC, PAGE);
    // The language is given as "fr_fr"; the output and the stored rows both show it as fr-FR.
    String lOut = importFile(xliff(file(DOC, "fr_fr",
      unit(".oracle.apps.fnd.Page.PageLayoutRN.title", "Résumé", "") +
      unit(".oracle.apps.fnd.Page.Save.text", "Enregistrer", ""))));
    assertEquals("0:Imported 2 translations of " + DOC + " (fr-FR)", lOut);
    assertEquals("PageLayoutRN|title|fr-FR|Résumé\nSave|text|fr-FR|Enregistrer\n",
                 query("SELECT atl_comp_ref, atl_name, atl_lang, atl_value" +
                       " FROM jdr_attributes_trans ORDER BY atl_comp_ref"));
  }

  /**
   * The file names the customization by the responsibility id of the instance it came from; the
   * project's computeImportCustPath finds this repository's id from the responsibility key in
   * the ora_reconstruction props.
   */
  @Test
  public void importComputesCustomizationPath() throws Exception
  {
    query("INSERT INTO fnd_responsibility VALUES (20420, 'FND_ADMIN', 0)");
    importDoc(mTemp.getRoot(), CUST, CUSTOMIZATION);
    String lOther = "/oracle/apps/fnd/customizations/responsibility/777/Page";
    // The file names layer 777 and a lowercase key, yet the translation is stored on the 20420
    // customization, so the key resolves through the row inserted above regardless of case.
    String lOut = importFile(xliff(file(lOther, "de-DE",
      unit(".oracle.apps.fnd.customizations.responsibility.777.Page.Save.text", "Anwenden",
           "<prop-group name=\"ora_reconstruction\"><prop prop-type=\"responsibilityKey\">" +
           "fnd_admin</prop><prop prop-type=\"responsibilityAppId\">0</prop></prop-group>"))));
    assertEquals("0:Imported 1 translations of " + CUST + " (de-DE)", lOut);
    assertEquals("Save|text|Anwenden\n",
                 query("SELECT atl_comp_ref, atl_name, atl_value FROM jdr_attributes_trans"));
  }

  @Test
  public void unknownComponentIsRefused() throws Exception
  {
    importDoc(mTemp.getRoot(), DOC, PAGE);
    String lOut = importFile(xliff(file(DOC, "fr-FR",
      unit(".oracle.apps.fnd.Page.Save.text", "Enregistrer", "") +
      unit(".oracle.apps.fnd.Page.Cancel.text", "Annuler", ""))));
    // One unknown component fails the whole file with status 1, and the valid Save.text unit is
    // not stored either.
    assertEquals("1:XLIFFException : The component Cancel is not in " + DOC +
                 " (trans-unit .oracle.apps.fnd.Page.Cancel.text)", lOut);
    assertEquals("", query("SELECT * FROM jdr_attributes_trans"));
  }

  @Test
  public void helpPrintsUsage() throws Exception
  {
    // -help needs no database, so pMore is null; the tool exits with status 0.
    String lOut = run("oracle.jrad.tools.trans.imp.XLIFFImporter", new String[] {"-help"}, null);
    assertTrue(lOut, lOut.startsWith("0:Usage: java -cp \"target/classes:target/lib/*\"" +
                                     " oracle.jrad.tools.trans.imp.XLIFFImporter <file.xlf>"));
  }
}
