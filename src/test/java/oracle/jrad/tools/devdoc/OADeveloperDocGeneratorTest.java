/*
 * Tests drive the documentation generator end to end through its static main. setUp writes four
 * XML documents under a fresh docs folder, and run prepends the root, output and metamodel-folder
 * arguments to any extra options. run also captures System.out while main runs and restores it
 * afterwards, and read loads a generated file from the output folder. Each test then checks the
 * printed status line and the names or contents of the generated HTML files. The last test instead
 * starts the generator in a child JVM through XLIFFImporterTest.run, so its result begins with the
 * exit status.
 */
package oracle.jrad.tools.devdoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.jrad.tools.trans.XLIFFImporterTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * OADeveloperDocGenerator run from its main on documents written to a temporary directory, with
 * the shipped metamodel in jrad/.
 */
public class OADeveloperDocGeneratorTest
{
  /**
   * Namespace, version and xml:lang attributes spliced into each root element; the en-US value is
   * what the first test later expects beside the pageLayout.
   */
  private static final String NS = " xmlns=\"http://xmlns.oracle.com/jrad\"" +
    " xmlns:oa=\"http://xmlns.oracle.com/oa\" xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"" +
    " version=\"9.0.3.8.13_1566\" xml:lang=\"en-US\"";

  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private File mDocs;
  private File mOut;

  @Before
  public void setUp() throws Exception
  {
    // mDocs is created for each test, but mOut is only a path and is never created here; the tests
    // read from it only after main has run.
    mDocs = mTemp.newFolder("docs");
    mOut = new File(mTemp.getRoot(), "out");
    // HelloPG carries a comment opening with "<!--*", which the first test expects as page text,
    // while LocalRN's plain comment must not appear; PublicRN's scope "/" and LocalRN's "." drive
    // the public-scope test, and regionMap.xml is a package that the index must not list.
    write("oracle/apps/xx/webui/HelloPG.xml",
          "<page" + NS + " file-version=\"$Header: HelloPG.xml 120.1 $\"><content>" +
          "<!--* Greets the user.--><oa:pageLayout id=\"PageLayoutRN\" title=\"Hello\">" +
          "<ui:contents><oa:messageTextInput id=\"HelloName\" prompt=\"Name\"/></ui:contents>" +
          "</oa:pageLayout></content></page>");
    write("oracle/apps/xx/webui/PublicRN.xml",
          "<!--* Reused everywhere.--><oa:header" + NS + " id=\"PublicRN\" scope=\"/\"/>");
    write("oracle/apps/xx/webui/LocalRN.xml",
          "<!-- no star --><oa:header" + NS + " id=\"LocalRN\" scope=\".\"/>");
    write("oracle/apps/xx/regionMap.xml", "<package" + NS + "/>");
  }

  private void write(String pPath, String pText) throws Exception
  {
    File lFile = new File(mDocs, pPath);
    // Creates the nested package folders first; its result is ignored because the folder may
    // already exist from an earlier write.
    lFile.getParentFile().mkdirs();
    Files.write(lFile.toPath(), pText.getBytes("UTF-8"));
  }

  private String read(String pName) throws Exception
  {
    return new String(Files.readAllBytes(new File(mOut, pName).toPath()), "UTF-8");
  }

  private String run(String[] pExtra)
  {
    // The six fixed slots come first and the extra options are copied after them, so an empty
    // pExtra gives exactly the required arguments.
    String[] lArgs = new String[6 + pExtra.length];
    lArgs[0] = "-rootDir";
    lArgs[1] = mDocs.getPath();
    lArgs[2] = "-outputDir";
    lArgs[3] = mOut.getPath();
    lArgs[4] = "-mmdDir";
    lArgs[5] = new File("jrad").getAbsolutePath();
    System.arraycopy(pExtra, 0, lArgs, 6, pExtra.length);
    ByteArrayOutputStream lOut = new ByteArrayOutputStream();
    PrintStream lOld = System.out;
    // The finally block restores the old stream even if main throws, so a failing run does not
    // leave System.out redirected for later tests.
    System.setOut(new PrintStream(lOut, true));
    try
    {
      OADeveloperDocGenerator.main(lArgs);
    }
    finally
    {
      System.setOut(lOld);
    }
    return lOut.toString();
  }

  @Test
  public void documentsEveryPageAndRegionOfTheTree() throws Exception
  {
    // An empty stylesheet is enough, since the test only checks that it is copied into the output
    // folder and linked by its bare name.
    File lCss = mTemp.newFile("doc.css");
    File lOverview = mTemp.newFile("overview.html");
    Files.write(lOverview.toPath(), "<html><body><p>About XX.</p></body></html>".getBytes("UTF-8"));

    String lPrinted = run(new String[] {"-css", lCss.getPath(),
                                        "-overviewSummary", lOverview.getPath()});

    assertTrue(lPrinted, lPrinted.contains("Developer Documentation generation completed successfully."));
    String lPage = read("oracle.apps.xx.webui.HelloPG.html");
    assertTrue(lPage, lPage.contains("<p> Greets the user.</p>"));
    // the pageLayout shows the document's file-version and xml:lang beside its own properties
    int lLayout = lPage.indexOf("oa:pageLayout");
    // Searching from lLayout ties the header value and the language to text after the first
    // "oa:pageLayout" in the page.
    assertTrue(lPage, lPage.indexOf("$Header: HelloPG.xml 120.1 $", lLayout) > 0);
    assertTrue(lPage, lPage.indexOf("en-US", lLayout) > 0);
    assertTrue(lPage, lPage.contains("HelloName"));
    assertTrue(lPage, lPage.contains("href=\"doc.css\""));
    assertTrue(new File(mOut, "doc.css").exists());
    assertFalse(read("oracle.apps.xx.webui.LocalRN.html").contains("no star"));
    String lIndex = read("index.html");
    // The overview text must come before the first page link, so the summary leads the index.
    assertTrue(lIndex, lIndex.indexOf("About XX.") < lIndex.indexOf("/oracle/apps/xx/webui/HelloPG"));
    // Each index entry ends with its document kind after the link, here "Region" for PublicRN.
    assertTrue(lIndex, lIndex.contains("/oracle/apps/xx/webui/PublicRN</a> Region"));
    assertFalse(lIndex, lIndex.contains("regionMap"));
  }

  @Test
  public void publicScopeKeepsOnlyPublicDocumentsOfTheRootPackage() throws Exception
  {
    // OtherRN is public but lies outside the root package given below, so it must be left out.
    write("oracle/apps/yy/OtherRN.xml", "<oa:header" + NS + " id=\"OtherRN\" scope=\"/\"/>");

    run(new String[] {"-scope", "Public", "-rootPackage", "oracle/apps/xx"});

    String[] lNames = mOut.list();
    Arrays.sort(lNames);
    // The listing is sorted because File.list gives no order. The expected result is index.html
    // and PublicRN only: no -css was passed, HelloPG and LocalRN are not public, and OtherRN is
    // outside oracle/apps/xx.
    assertEquals("[index.html, oracle.apps.xx.webui.PublicRN.html]", Arrays.toString(lNames));
  }

  @Test
  public void badStylesheetFailsTheRun() throws Exception
  {
    File lXsl = mTemp.newFile("bad.xsl");
    // A truncated, not well-formed stylesheet.
    Files.write(lXsl.toPath(), "<xsl:stylesheet".getBytes("UTF-8"));

    String lPrinted = run(new String[] {"-xsl", lXsl.getPath()});

    assertTrue(lPrinted, lPrinted.contains("Developer Documentation generation failed."));
    // The error names the stylesheet by its file URL, not by its plain path.
    assertTrue(lPrinted, lPrinted.contains("Invalid file: " + lXsl.toURI().toURL()));
  }

  @Test
  public void missingOutputDirPrintsTheErrorAndTheUsage() throws Exception
  {
    // Run in a child JVM, whose result is "status:output", so the expected "1:" prefix is exit
    // status 1; pMore is null, so no database options are added.
    String lOut = XLIFFImporterTest.run(OADeveloperDocGenerator.class.getName(),
                                        new String[] {"-rootDir", mDocs.getPath(), "-mmdDir", "jrad"}, null);
    assertTrue(lOut, lOut.startsWith(
      "1:Error: Missing required parameter: OUTPUTDIR\n\nOA Developer Documentation Generator utility"));
  }
}
