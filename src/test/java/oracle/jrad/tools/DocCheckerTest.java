/*
 * Writes small XML documents into temp folder trees and runs DocChecker.main on them, capturing
 * output. Each run passes -rootDir under the temp folder and -mmdDir as the absolute path of the
 * working directory's jrad folder. PAGE and REGION are valid documents; the failing cases are
 * built by replacing parts of PAGE or by writing malformed text. The missing-option case runs in a
 * child JVM because it checks the exit status.
 */
package oracle.jrad.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DocChecker's main on document trees written here, against the metamodel in jrad/.
 */
public class DocCheckerTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Placed inside each root start tag, so every document declares the default jrad namespace and
   * the oa and ui prefixes.
   */
  private static final String NS = " xmlns=\"http://xmlns.oracle.com/jrad\""
    + " xmlns:oa=\"http://xmlns.oracle.com/oa\" xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"";
  private static final String PAGE = "<page" + NS + "><content><oa:pageLayout id=\"region1\">"
    + "<ui:corporateBranding><oa:image id=\"img\"/></ui:corporateBranding><ui:contents>"
    + "<oa:header id=\"hd\"><ui:contents><oa:messageTextInput id=\"item1\"/></ui:contents>"
    + "</oa:header></ui:contents></oa:pageLayout></content></page>";
  private static final String REGION = "<oa:table" + NS + "><ui:contents>"
    + "<oa:messageStyledText id=\"item1\"/></ui:contents></oa:table>";

  private File write(String path, String text) throws Exception
  {
    File f = new File(mTmp.getRoot(), path);
    // mkdirs lets nested paths such as "tree/sub/Broken.xml" be written in one call.
    f.getParentFile().mkdirs();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  private String run(String... args)
  {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try
    {
      DocChecker.main(args);
    }
    finally
    {
      System.setOut(old);
    }
    return out.toString();
  }

  private String check(String root, String... more)
  {
    // Four fixed arguments come first and any extras follow them, e.g. check("tree",
    // "-includeSubpackages") builds five arguments.
    String[] args = new String[4 + more.length];
    args[0] = "-rootDir";
    args[1] = new File(mTmp.getRoot(), root).getPath();
    args[2] = "-mmdDir";
    args[3] = new File("jrad").getAbsolutePath();
    System.arraycopy(more, 0, args, 4, more.length);
    return run(args);
  }

  @Test
  public void goodTreeHasNoErrors() throws Exception
  {
    write("good/Page1.xml", PAGE);
    write("good/TableRN.xml", REGION);
    assertTrue(check("good").contains("found no errors in any of the documents"));
  }

  @Test
  public void reportsEachBadFileAndSkipsCustomizationsAndMaps() throws Exception
  {
    write("bad/Page1.xml", PAGE);
    // The unclosed content element fails to parse, and the package element put in place of the
    // input fails to load. The customization and the regionMap file are not reported, so only two
    // error blocks are expected.
    write("bad/Broken.xml", "<page" + NS + "><content></page>");
    write("bad/Misplaced.xml", PAGE.replace("<oa:messageTextInput id=\"item1\"/>", "<package/>"));
    write("bad/Cust.xml", "<jrad:customization xmlns:jrad=\"http://xmlns.oracle.com/jrad\"/>");
    write("bad/regionMap.xml", "not xml");
    String out = check("bad");
    assertTrue(out, out.contains("FileName: " + new File(mTmp.getRoot(), "bad/Broken.xml").getPath()
                                 + "\nCould not parse"));
    assertTrue(out, out.contains("Misplaced.xml\nCould not load")
                    && out.contains("the element \"jrad:package\" is not allowed"));
    // Counting split pieces minus one gives the number of separator lines that have text after
    // them: two here, one for each bad file.
    assertEquals(out, 2, out.split("-----\n").length - 1);
    assertTrue(out.contains("found errors in some of the documents"));
  }

  @Test
  public void readsSubdirectoriesOnlyWhenAsked() throws Exception
  {
    write("tree/Page1.xml", PAGE);
    // The malformed subfolder file is seen only with -includeSubpackages, so the first check
    // reports no errors.
    write("tree/sub/Broken.xml", "<page");
    assertTrue(check("tree").contains("found no errors"));
    assertTrue(check("tree", "-includeSubpackages").contains("Broken.xml"));
  }

  @Test
  public void missingRootAndEmptyTreeFail() throws Exception
  {
    // "none" is never created; the empty folder made next gets a different message.
    String out = check("none");
    assertTrue(out, out.contains("OA document checker failed.")
                    && out.contains("The root directory does not exist"));
    mTmp.newFolder("empty");
    assertTrue(check("empty").contains("No documents were found"));
  }

  @Test
  public void missingOptionPrintsErrorAndUsage() throws Exception
  {
    // No -rootDir is passed, and the child inherits the working directory, so "jrad" names the
    // project's folder; output is read fully before waitFor.
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                   "oracle.jrad.tools.DocChecker", "-mmdDir", "jrad")
                  .redirectErrorStream(true).start();
    InputStream in = p.getInputStream();
    String out = new String(in.readAllBytes());
    assertEquals(1, p.waitFor());
    assertTrue(out, out.contains("Missing required parameter") && out.contains("Usage:"));
  }
}
