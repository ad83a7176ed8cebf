/*
 * Runs JRADComponentTester.main in-process on a fresh copy of the working directory's jrad folder,
 * capturing System.out. The tests then check for "<name> - Passed" lines and for the absence of
 * "Failed". One test also reads the log file the tester writes, and another edits the copied
 * OAElementList.xml before running. The missing-root case starts the tester in a child JVM,
 * because it checks the process exit status.
 */
package oracle.jrad.dtmds.jrad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs JRADComponentTester's main on a copy of jrad/.
 */
public class ComponentTesterTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * A copy of jrad/ in a folder of its own (the runner writes next to its root too).
   */
  private String copyHome() throws Exception
  {
    // The copy sits at work/jrad, so files the runner writes beside its root land in the temporary
    // "work" folder.
    File to = mTmp.newFolder("work", "jrad");
    copy(new File("jrad"), to);
    return to.getPath();
  }

  private static void copy(File from, File to) throws Exception
  {
    // Needs a jrad directory under the working directory; listFiles returns null otherwise and the
    // loop throws NullPointerException.
    File[] files = from.listFiles();
    for (int i = 0; i < files.length; i++)
    {
      File target = new File(to, files[i].getName());
      if (files[i].isDirectory())
      {
        // The target directory is created before recursing, since the recursive call writes its
        // files into it.
        target.mkdir();
        copy(files[i], target);
      }
      else
        Files.copy(files[i].toPath(), target.toPath());
    }
  }

  private String runTester(String test, String home)
  {
    // LOG_FILE_NAME is static and is set before each run, so every run logs to the temp root,
    // where quickTestsPass reads it back.
    JRADComponentTester.LOG_FILE_NAME = new File(mTmp.getRoot(), "dtmdstest.log").getPath();
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // System.out is restored in finally so an exception from main cannot leave the output captured
    // for later tests.
    System.setOut(new PrintStream(out, true));
    try
    {
      JRADComponentTester.main(new String[] {test, "-rootDir", home, "-mmdDir", home});
    }
    finally
    {
      System.setOut(old);
    }
    return out.toString();
  }

  @Test
  public void quickTestsPass() throws Exception
  {
    String out = runTester("quick", copyHome());
    // Each name must follow a newline, so "BasicTest - Passed" cannot match inside a longer name
    // such as "XBasicTest - Passed".
    String[] tests = {"BasicTest", "MultiDocTest", "InheritanceTest", "ValidChildTags",
                      "SearchTest", "groupingsTest", "packageTest", "InstanceChildTagsTest"};
    for (int i = 0; i < tests.length; i++)
      assertTrue(out, out.contains("\n" + tests[i] + " - Passed"));
    assertFalse(out, out.contains("Failed"));
    String log = new String(Files.readAllBytes(new File(mTmp.getRoot(), "dtmdstest.log").toPath()));
    assertTrue(log, log.contains("Property list of myExtendHeader2")
                    && log.contains("[i]Additional Text: Description of myheader")
                    && log.contains("duplicated property detected"));
  }

  @Test
  public void xmlPathStyleChangeAndMenuPass() throws Exception
  {
    String home = copyHome();
    String[] tests = {"XMLPath", "StyleChange", "Menu"};
    // Printed names differ from the argument names, e.g. "StyleChange" reports "StyleChangeTest -
    // Passed"; all three runs share one copied home.
    String[] results = {"XMLPath - Passed", "StyleChangeTest - Passed", "MenuTest - Passed"};
    for (int i = 0; i < tests.length; i++)
    {
      String out = runTester(tests[i], home);
      assertTrue(out, out.contains(results[i]) && !out.contains("Failed"));
    }
  }

  @Test
  public void basicPassesWhenMessageDownloadHasNoTotalValue() throws Exception
  {
    String home = copyHome();
    File oa = new File(home, "OAElementList.xml");
    String total = "<p n=\"totalValue\" d=\"false\" hide=\"y\"/>";
    String mmd = new String(Files.readAllBytes(oa.toPath()), "UTF-8");
    // Asserting the element is present first keeps the replace from being a no-op that would let
    // the test pass untouched.
    assertTrue(mmd.contains(total));
    Files.write(oa.toPath(), mmd.replace(total, "").getBytes("UTF-8"));
    String out = runTester("Basic", home);
    assertTrue(out, out.contains("BasicTest - Passed"));
  }

  @Test
  public void missingRootExits() throws Exception
  {
    // Runs with the same class path in the temp root, and the -rootDir folder "none" is never
    // created.
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                   JRADComponentTester.class.getName(), "quick", "-rootDir",
                                   new File(mTmp.getRoot(), "none").getPath(), "-mmdDir", "jrad")
                  .directory(mTmp.getRoot()).redirectErrorStream(true).start();
    // Reads all output to end of stream before waitFor, so a full pipe cannot block the child
    // process.
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(1, p.waitFor());
    assertTrue(out, out.contains("does not exist") && out.contains("Usage:"));
  }
}
