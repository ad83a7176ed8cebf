/*
 * Drives JPXImporter.main the way a command line would: it writes a project file, captures what
 * the importer prints, and then reads the saved document back through DBAccess over JDBC. The
 * repository's directory is a fresh temporary folder for each test. The run helper builds the
 * arguments and swaps System.out, and load opens its own connection, so it must come after run.
 * The tests check the exact printed summary, the attributes of the saved customization, the
 * developerMode flag, a missing file and a project with no substitutes.
 */
package oracle.jrad.tools.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.util.XmlUtils;
import oracle.jrad.tools.trans.XLIFFImporterTest;
import oracle.jrad.tools.xml.importer.JPXImporter;
import oracle.jrad.version.VersionUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * JPXImporter run from its main on a fresh stand-in repository in a temporary directory.
 */
public class JPXImporterTest
{
  /**
   * The path the tests expect for a substitute of oracle.apps.icx.Login. It is the old name's
   * package, then customizations/site/0, then the class name.
   */
  private static final String LOGIN = "/oracle/apps/icx/customizations/site/0/Login";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  @Before
  public void setUp()
  {
    // This must be set before the importer or a connection opens the repository, so that each test
    // works on its own empty folder.
    System.setProperty("jrad.db.dir", mTemp.getRoot().getPath());
  }

  /**
   * Returns everything the importer printed to System.out. TemporaryFolder.newFile throws if
   * Project.jpx already exists, so run can be called only once per test.
   */
  private String run(String pJpx, boolean pDeveloperMode) throws Exception
  {
    File lFile = mTemp.newFile("Project.jpx");
    FileWriter lWriter = new FileWriter(lFile);
    lWriter.write(pJpx);
    lWriter.close();
    String[] lArgs = new String[] {lFile.getPath(), "-username", "apps", "-password", "apps",
                                   "-dbconnection", "dbhost.example:1521:dev", "-developerMode"};
    // "-developerMode" is the last argument, so copying all but the last element drops it: eight
    // arguments become seven.
    if (!pDeveloperMode)
    {
      String[] lShort = new String[lArgs.length - 1];
      System.arraycopy(lArgs, 0, lShort, 0, lShort.length);
      lArgs = lShort;
    }
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    PrintStream lOld = System.out;
    System.setOut(new PrintStream(lOut, true));
    try
    {
      // The finally block restores System.out even if main throws, so later output is not lost
      // into the buffer.
      JPXImporter.main(lArgs);
    }
    finally
    {
      System.setOut(lOld);
    }
    return lOut.toString();
  }

  private static Element load(String pPath) throws Exception
  {
    // Loading the driver class registers it with DriverManager before the URL is resolved.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Connection lConn =
      DriverManager.getConnection("jdbc:oracle:thin:apps/apps@dbhost.example:1521:dev");
    // The document comes back as a Reader, and its root element is what the tests inspect.
    Reader lXml = new DBAccess(lConn).loadDocumentAsXML(pPath, true, true, true);
    Element lRoot = XmlUtils.createDocument(lXml).getDocumentElement();
    lConn.close();
    return lRoot;
  }

  @Test
  public void importsSiteCustomization() throws Exception
  {
    // Here the Substitute sits inside a Substitutes element, while developerMode puts it directly
    // under JboProject; both tests expect a saved document.
    String lOut = run("<JboProject><Substitutes><Substitute OldName=\"oracle.apps.icx.Login\"" +
                      " NewName=\"xx.oracle.apps.icx.MyLogin\"/></Substitutes></JboProject>",
                      false);
    // This is an exact match that includes the space before "Import" and the spaces before each
    // newline, so any change to the importer's wording breaks it.
    assertEquals("Imported document : " + LOGIN + "\n Import completed successfully \n", lOut);
    Element lRoot = load(LOGIN);
    assertEquals("customization", lRoot.getLocalName());
    // Dotted class names become paths: oracle.apps.icx.Login gives /oracle/apps/icx/Login, and
    // below, xx.oracle.apps.icx.MyLogin gives /xx/oracle/apps/icx/MyLogin.
    assertEquals("/oracle/apps/icx/Login", lRoot.getAttribute("customizes"));
    assertEquals(VersionUtils.getCurrentVersion(), lRoot.getAttribute("version"));
    // Without -developerMode the attribute is absent altogether rather than set to "false".
    assertFalse(lRoot.hasAttribute("developerMode"));
    Element lReplace = (Element)lRoot.getElementsByTagName("replace").item(0);
    assertEquals("/xx/oracle/apps/icx/MyLogin", lReplace.getAttribute("with"));
  }

  @Test
  public void developerMode() throws Exception
  {
    run("<JboProject><Substitute OldName=\"oracle.apps.icx.Login\" NewName=\"a.B\"/></JboProject>",
        true);
    assertEquals("true", load(LOGIN).getAttribute("developerMode"));
  }

  @Test
  public void missingFileExitsWithError() throws Exception
  {
    // This goes through XLIFFImporterTest.run with the class name and no -developerMode. The
    // output is expected to begin with "1:", where the display-only run in XMLImportExportTest
    // expects "0:".
    String lOut = XLIFFImporterTest.run(JPXImporter.class.getName(), new String[] {
      new File(mTemp.getRoot(), "Nope.jpx").getPath(), "-username", "apps", "-password", "apps",
      "-dbconnection", "dbhost.example:1521:dev"}, null);
    assertTrue(lOut, lOut.startsWith("1:"));
  }

  @Test
  public void noSubstitutes() throws Exception
  {
    // A project with no Substitute element saves nothing and prints only this line.
    assertEquals(" No documents imported \n", run("<JboProject Name=\"P\"/>", false));
  }
}
