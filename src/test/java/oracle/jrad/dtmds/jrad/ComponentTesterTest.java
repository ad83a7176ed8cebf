package oracle.jrad.dtmds.jrad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.jrad.dtmds.metamodel.OAMMFactory;
import oracle.jrad.tools.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs JRADComponentTester's main on a copy of jrad/, and loads and saves documents through a
 * manager built the way the tools build it.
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
    File to = mTmp.newFolder("work", "jrad");
    copy(new File("jrad"), to);
    return to.getPath();
  }

  private static void copy(File from, File to) throws Exception
  {
    File[] files = from.listFiles();
    for (int i = 0; i < files.length; i++)
    {
      File target = new File(to, files[i].getName());
      if (files[i].isDirectory())
      {
        target.mkdir();
        copy(files[i], target);
      }
      else
        Files.copy(files[i].toPath(), target.toPath());
    }
  }

  private String runTester(String test, String home)
  {
    JRADComponentTester.LOG_FILE_NAME = new File(mTmp.getRoot(), "dtmdstest.log").getPath();
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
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
    String[] tests = {"BasicTest", "MultiDocTest", "InheritanceTest", "ValidChildTags",
                      "SearchTest", "groupingsTest", "packageTest", "InstanceChildTagsTest"};
    for (int i = 0; i < tests.length; i++)
      assertTrue(out, out.contains("\n" + tests[i] + " - Passed"));
    assertFalse(out, out.contains("Failed"));
    String log = new String(Files.readAllBytes(new File(mTmp.getRoot(), "dtmdstest.log").toPath()));
    assertTrue(log, log.contains("Property list of myExtendHeader2")
                    && log.contains("[i]Additional Text: Description of myheader"));
  }

  @Test
  public void xmlPathStyleChangeAndMenuPass() throws Exception
  {
    String home = copyHome();
    String[] tests = {"XMLPath", "StyleChange", "Menu"};
    String[] results = {"XMLPath - Passed", "StyleChangeTest - Passed", "MenuTest - Passed"};
    for (int i = 0; i < tests.length; i++)
    {
      String out = runTester(tests[i], home);
      assertTrue(out, out.contains(results[i]) && !out.contains("Failed"));
    }
  }

  @Test
  public void missingRootExits() throws Exception
  {
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                   JRADComponentTester.class.getName(), "quick", "-rootDir",
                                   new File(mTmp.getRoot(), "none").getPath(), "-mmdDir", "jrad")
                  .directory(mTmp.getRoot()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(1, p.waitFor());
    assertTrue(out, out.contains("does not exist") && out.contains("Usage:"));
  }

  /**
   * Strict loading refuses a misplaced element; a loaded page is made of the project's
   * components and saves to a file that loads back the same.
   */
  @Test
  public void loadsPagesAsProjectComponentsAndSavesThem() throws Exception
  {
    String home = copyHome();
    String bundle = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
    MDSMetadataManager.registerMetadataResource(bundle, ResourceBundle.getBundle(bundle));
    MDSMetadataManager mgr = new MDSMetadataManager(home, home, false, false);
    mgr.setMMFactory(OAMMFactory.sharedInstance());
    MDSUtils.loadAndProcessOAMMD(mgr, home);
    Utils.registerOANamespaces(mgr);
    String page = "<page xmlns=\"http://xmlns.oracle.com/jrad\" xmlns:oa=\"http://xmlns.oracle.com/oa\""
      + " xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"><content><oa:pageLayout id=\"region1\">"
      + "<ui:contents><oa:header id=\"hd\" text=\"T\"><ui:contents><oa:messageTextInput id=\"mti\"/>"
      + "</ui:contents></oa:header></ui:contents></oa:pageLayout></content></page>";
    File file = new File(home, "Pg.xml");
    Files.write(file.toPath(), page.getBytes("UTF-8"));
    MDSDocument doc = mgr.loadDocumentFromFile(file.getPath(), false);
    assertTrue(doc.getTopLevelComponent() instanceof JRADPage);
    assertTrue(doc.getUIComponent("hd") instanceof JRADRegion);
    assertTrue(doc.getUIComponent("mti") instanceof JRADItem);

    File dir = mTmp.newFolder("saved");
    mgr.saveDocumentToFile(doc, dir.getPath());
    mgr.removeDocument(doc);
    MDSDocument back = mgr.loadDocumentFromFile(new File(dir, "Pg.xml").getPath(), false);
    assertEquals("T", back.getUIComponent("hd").getPropertyValue("text"));
    assertEquals("header", back.getUIComponent("mti").getParentUIComponent().getLocalName());

    Files.write(file.toPath(), page.replace("oa:messageTextInput", "oa:pageLayout").getBytes("UTF-8"));
    try
    {
      mgr.loadDocumentFromFile(file.getPath(), false);
      fail("loaded a pageLayout inside a header");
    }
    catch (MDSException e)
    {
      assertEquals("DOCUMENT_LOAD_ERROR", e.getErrorMsgKey());
      assertTrue(e.getErrorMessage(), e.getErrorMessage().contains("\"oa:pageLayout\""));
    }
  }
}
