/*
 * Runs XMLImporter.doImport and XMLExporter.doExport with command-line style arguments, with the
 * connection options appended, and checks what they print and the files they write. setUp builds a
 * source tree under src with a page, a package, responsibility, user and site customizations of
 * the page, and one file that is not well formed. It also seeds the responsibility and user rows
 * that map layer keys to ids. The tests cover importing a tree and re-exporting it byte for byte,
 * following extends references, a display-only run, the error messages and keys, and
 * JRADComponentTester's connection test.
 */
package oracle.jrad.tools.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.adf.mds.exception.MDSException;

import oracle.jrad.dtmds.jrad.JRADComponentTester;
import oracle.jrad.tools.trans.XLIFFImporterTest;
import oracle.jrad.tools.xml.exporter.XMLExporter;
import oracle.jrad.tools.xml.importer.XMLImporter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Moves documents between files and the stand-in repository with XMLImporter and XMLExporter.
 */
public class XMLImportExportTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * These are appended after each test's own options, so the connection options always come last.
   */
  private static final String[] CONN =
    {"-username", "apps", "-password", "apps", "-dbconnection", "dbhost.example:1521:dev"};

  private static final String NS = " xmlns=\"http://xmlns.oracle.com/jrad\"" +
    " xmlns:oa=\"http://xmlns.oracle.com/oa\" xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"" +
    " xmlns:user=\"http://xmlns.oracle.com/jrad/user\"";

  private File mSrc;

  @Before
  public void setUp() throws Exception
  {
    // The repository goes in db and the sources in src, which are sibling folders, so exported
    // trees in other folders of mTmp never mix with the sources.
    System.setProperty("jrad.db.dir", mTmp.newFolder("db").getPath());
    mSrc = mTmp.newFolder("src");
    write("webui/HelloPG.xml", "<page" + NS + "><content><oa:pageLayout id=\"region1\" title=\"Hi\">" +
          "<ui:contents><oa:header id=\"region2\" text=\"Greeting\"/></ui:contents>" +
          "</oa:pageLayout></content></page>");
    write("lov/LovPkg.xml", "<package" + NS + "><oa:header docName=\"NameRN\" id=\"NameRN\"/></package>");
    String cust = "<customization" + NS + " customizes=\"/oracle/apps/xx/webui/HelloPG\"";
    write("customizations/responsibility/FND_RESP/webui/HelloPG.xml", cust +
          " user:responsibilityKey=\"FND_RESP\" user:responsibilityAppId=\"861\"><modifications/></customization>");
    write("customizations/user/JSMITH/webui/HelloPG.xml", cust +
          " user:username=\"JSMITH\"><modifications/></customization>");
    write("customizations/site/0/webui/HelloPG.xml", cust + "><modifications/></customization>");
    write("webui/Broken.xml", "<page><content>");
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
    // FND_RESP with application 861 maps to id 20420, and JSMITH maps to id 1001, as the expected
    // customization paths show.
    conn.createStatement().execute("INSERT INTO fnd_responsibility VALUES (20420, 'FND_RESP', 861)");
    conn.createStatement().execute("INSERT INTO fnd_user VALUES (1001, 'JSMITH')");
    conn.close();
  }

  private void write(String path, String xml) throws Exception
  {
    File file = new File(mSrc, path);
    // Creates any missing subdirectories named in path, such as customizations/user/JSMITH/webui.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), xml.getBytes("UTF-8"));
  }

  /**
   * Returns first followed by more in a new array; for example, one option plus the six of CONN
   * gives seven arguments.
   */
  private static String[] args(String[] first, String[] more)
  {
    String[] all = new String[first.length + more.length];
    System.arraycopy(first, 0, all, 0, first.length);
    System.arraycopy(more, 0, all, first.length, more.length);
    return all;
  }

  private static String importDocs(String[] options) throws MDSException
  {
    return run(true, args(options, CONN));
  }

  private static String exportDocs(String[] options) throws MDSException
  {
    return run(false, args(options, CONN));
  }

  /**
   * What the importer (or the exporter) printed.
   */
  private static String run(boolean importer, String[] args) throws MDSException
  {
    // System.out is restored in finally, so an MDSException from either tool reaches the caller
    // with normal output back in place; assertExportError relies on this.
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try
    {
      if (importer)
        XMLImporter.doImport(args);
      else
        XMLExporter.doExport(args);
    }
    finally
    {
      System.setOut(old);
    }
    return out.toString();
  }

  private static String read(File file) throws Exception
  {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void importsATreeAndExportsFilesThatImportBackTheSame() throws Exception
  {
    // -includeSubpackages walks the whole src tree, and -rootPackage maps the src root to
    // /oracle/apps/xx, so webui/HelloPG.xml becomes /oracle/apps/xx/webui/HelloPG.
    String out = importDocs(new String[] {mSrc.getPath(), "-includeSubpackages",
                                          "-rootPackage", "/oracle/apps/xx"});
    assertTrue(out, out.indexOf("Importing /oracle/apps/xx/webui/HelloPG") != -1);
    assertTrue(out, out.indexOf("Importing /oracle/apps/xx/lov/LovPkg") != -1);
    // Customization paths are printed with the ids 20420 and 1001, not the keys FND_RESP and
    // JSMITH from the folder names.
    assertTrue(out, out.indexOf("/customizations/responsibility/20420/webui/HelloPG") != -1);
    assertTrue(out, out.indexOf("/customizations/user/1001/webui/HelloPG") != -1);
    assertTrue(out, out.indexOf("Error: Line 1") != -1);

    File first = mTmp.newFolder("first");
    exportDocs(new String[] {"/oracle/apps/xx", "-includeSubpackages", "-rootdir", first.getPath()});
    // Export writes each document under -rootdir at its repository path plus ".xml".
    File page = new File(first, "oracle/apps/xx/webui/HelloPG.xml");
    String xml = read(page);
    // The exported file starts with a dbdrv comment that names the importer.
    assertTrue(xml, xml.indexOf("<!-- dbdrv: exec java oracle/jrad/tools/xml/importer") != -1);
    assertTrue(xml, xml.indexOf("<oa:header id=\"region2\" text=\"Greeting\"/>") != -1);
    String resp = read(new File(first,
      "oracle/apps/xx/customizations/responsibility/20420/webui/HelloPG.xml"));
    // The keys come back in lowercase, fnd_resp and jsmith, although the rows hold FND_RESP and
    // JSMITH.
    assertTrue(resp, resp.indexOf("user:responsibilityKey=\"fnd_resp\"") != -1);
    String user = read(new File(first, "oracle/apps/xx/customizations/user/1001/webui/HelloPG.xml"));
    assertTrue(user, user.indexOf("user:username=\"jsmith\"") != -1);
    assertTrue(new File(first, "oracle/apps/xx/lov/LovPkg.xml").isFile());

    // Re-imports the exported page, with -rootdir first so its place under first gives its name. A
    // second export must then equal the first byte for byte.
    importDocs(new String[] {page.getPath(), "-rootdir", first.getPath()});
    File second = mTmp.newFolder("second");
    exportDocs(new String[] {"/oracle/apps/xx/webui/HelloPG", "-rootdir", second.getPath()});
    assertEquals(xml, read(new File(second, "oracle/apps/xx/webui/HelloPG.xml")));
  }

  @Test
  public void importsAndListsTheDocumentsAPageExtends() throws Exception
  {
    // a chain: the page extends SharedRN, which extends a region of the root package itself
    write("webui/SharedRN.xml", "<oa:header" + NS + " id=\"SharedRN\" text=\"Shared\"><ui:contents>" +
          "<oa:header id=\"rootRef\" extends=\"/oracle/apps/xx/RootBase.RootHdr\"/></ui:contents></oa:header>");
    write("RootBase.xml", "<oa:header" + NS + " id=\"RootBase\"><ui:contents><oa:header id=\"RootHdr\"/>" +
          "</ui:contents></oa:header>");
    File uses = mTmp.newFile("UsesPG.xml");
    Files.write(uses.toPath(), ("<page" + NS + "><content><oa:pageLayout id=\"region1\"><ui:contents>" +
      "<oa:header id=\"shared\" extends=\"/oracle/apps/xx/webui/SharedRN\"/>" +
      "</ui:contents></oa:pageLayout></content></page>").getBytes("UTF-8"));
    // UsesPG.xml sits outside src, while -rootdir points at src. -includeReferences is expected to
    // import SharedRN and, through it, RootBase as well, both found under src by their extends
    // paths. The export below asks for the page itself as /oracle/apps/xx/UsesPG.
    String out = importDocs(new String[] {uses.getPath(), "-rootdir", mSrc.getPath(),
                                          "-rootPackage", "/oracle/apps/xx", "-includeReferences"});
    assertTrue(out, out.indexOf("Importing /oracle/apps/xx/webui/SharedRN") != -1);
    assertTrue(out, out.indexOf("Importing /oracle/apps/xx/RootBase") != -1);
    // Exporting with -includeReferences follows the same chain in the repository and prints an
    // Exporting line for each referenced document.
    out = exportDocs(new String[] {"/oracle/apps/xx/UsesPG", "-includeReferences",
                                   "-rootdir", mTmp.newFolder("out").getPath()});
    assertTrue(out, out.indexOf("Exporting /oracle/apps/xx/webui/SharedRN") != -1);
    assertTrue(out, out.indexOf("Exporting /oracle/apps/xx/RootBase") != -1);
  }

  @Test
  public void displayOnlyListsAndSavesNothing() throws Exception
  {
    // Here the class is run by name through XLIFFImporterTest.run with CONN passed separately. The
    // output is expected to begin with "0:".
    String out = XLIFFImporterTest.run("oracle.jrad.tools.xml.importer.XMLImporter",
      new String[] {mSrc.getPath(), "-includeSubpackages", "-displayOnly",
                    "-rootPackage", "/oracle/apps/xx"}, CONN);
    assertTrue(out, out.startsWith("0:") && out.indexOf("Documents to import:") != -1);
    // The listing indents each document by two spaces and already shows the user customization
    // under its id path.
    assertTrue(out, out.indexOf("  /oracle/apps/xx/customizations/user/1001/webui/HelloPG") != -1);
    assertTrue(out, out.indexOf("  /oracle/apps/xx/lov/LovPkg") != -1);
    Connection conn = DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
    // Zero rows in jdr_paths shows that -displayOnly saved nothing.
    java.sql.ResultSet rows = conn.createStatement().executeQuery("SELECT COUNT(*) FROM jdr_paths");
    rows.next();
    assertEquals(0, rows.getInt(1));
    conn.close();
  }

  @Test
  public void reportsWhatCannotBeMoved() throws Exception
  {
    // A missing file is reported in the output rather than thrown.
    assertTrue(importDocs(new String[] {"Nope.xml"}).indexOf("File Nope.xml does not exist.") != -1);
    // subdirectories are read only when asked
    assertTrue(importDocs(new String[] {mSrc.getPath()}).indexOf("No XML documents were found.") != -1);
    // LovPkg ends up at /oracle/apps/xx/lov/LovPkg. NameRN is defined inside that package, and
    // exporting it by its own path throws EXPORT_DOC_INLINE.
    importDocs(new String[] {new File(mSrc, "lov").getPath(), "-rootPackage", "/oracle/apps/xx/lov"});
    assertExportError("EXPORT_DOC_INLINE", "/oracle/apps/xx/lov/LovPkg/NameRN");
    // Only the site customization is imported. Its document lies several levels below
    // /oracle/apps/xx/customizations/site, and exporting that path without -includeSubpackages
    // throws NO_DOCUMENTS_TO_EXPORT.
    importDocs(new String[] {mSrc.getPath() + "/customizations/site/0/webui/HelloPG.xml",
                             "-rootdir", mSrc.getPath(), "-rootPackage", "/oracle/apps/xx"});
    assertExportError("NO_DOCUMENTS_TO_EXPORT", "/oracle/apps/xx/customizations/site");
  }

  private void assertExportError(String key, String document) throws Exception
  {
    try
    {
      exportDocs(new String[] {document, "-rootdir", mTmp.getRoot().getPath()});
      // fail throws an AssertionError, not an MDSException, so the catch below does not swallow
      // it.
      fail(key + " expected");
    }
    catch (MDSException e)
    {
      assertEquals(key, e.getErrorMsgKey());
    }
  }

  @Test
  public void dbConnectionTestOfTheRunnerPasses() throws Exception
  {
    // Creates the nested folders work and work/jrad.
    File home = mTmp.newFolder("work", "jrad");
    // The working directory must contain a jrad folder, whose regular files (not subfolders) are
    // copied; listFiles gives null if it is absent, and the loop then throws.
    File[] files = new File("jrad").listFiles();
    for (int i = 0; i < files.length; i++)
    {
      if (files[i].isFile())
        Files.copy(files[i].toPath(), new File(home, files[i].getName()).toPath());
    }
    // The tester's log goes into the temporary folder; this static field keeps the value for later
    // tests in the same JVM.
    JRADComponentTester.LOG_FILE_NAME = new File(mTmp.getRoot(), "dtmdstest.log").getPath();
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try
    {
      JRADComponentTester.main(new String[] {"DBConnection", "-rootDir", home.getPath() + "/",
                                             "-mmdDir", home.getPath()});
    }
    finally
    {
      System.setOut(old);
    }
    // The test passes on the printed result line, not on any return value.
    assertTrue(out.toString(), out.toString().indexOf("DBConnectionTest - Passed") != -1);
  }
}
