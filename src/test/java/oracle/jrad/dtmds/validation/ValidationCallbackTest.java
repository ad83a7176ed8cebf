/*
 * setUp copies the "docs" resources to a temp folder and registers two resource bundles and three
 * namespace prefixes. It then builds an MDSMetadataManager over that folder and "jrad", sets the
 * OA metamodel factory and loads the metamodel through MDSUtils.loadAndProcessOAMMD. Each test
 * then loads documents by file name from the copied folder. One test checks that setPropertyValue
 * throws an MDSException carrying the refusal message and keeps the old value. The other installs
 * JRADErrorCallbackImpl and checks what validation prints.
 */
package oracle.jrad.dtmds.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.jrad.dtmds.jrad.JRADErrorCallbackImpl;
import oracle.jrad.dtmds.metamodel.OAMMFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Property callbacks refusing values, and where the manager sends what validation finds, with a
 * manager set up as the import tool sets it up.
 */
public class ValidationCallbackTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private MDSMetadataManager mManager;
  private File mDir;

  @Before
  public void setUp() throws Exception
  {
    mDir = mTmp.newFolder("docs");
    File[] docs = new File(getClass().getResource("docs").toURI()).listFiles();
    for (int i = 0; i < docs.length; i++)
      Files.copy(docs[i].toPath(), new File(mDir, docs[i].getName()).toPath());
    String jrad = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
    MDSMetadataManager.registerMetadataResource(jrad, ResourceBundle.getBundle(jrad));
    MDSMetadataManager.registerMetadataResource("oracle.jrad.dtmds.jrad.resource.OAResources");
    mManager = new MDSMetadataManager(mDir.getPath(), "jrad", false, false);
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/oa", "oa");
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad", "jrad");
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/uix/ui", "ui");
    mManager.setMMFactory(OAMMFactory.sharedInstance());
    MDSUtils.loadAndProcessOAMMD(mManager, "jrad");
  }

  private MDSUIComponent load(String doc, String name) throws Exception
  {
    // Appends ".xml" to the document name and then looks up a component by name: load("Good",
    // "Good") gives the root and load("Good", "name") an item inside it.
    return mManager.loadDocumentFromFile(new File(mDir, doc + ".xml").getPath(), false)
                   .getUIComponent(name);
  }

  private void assertRefused(MDSUIComponent c, String prop, String value, String message)
  {
    // fail throws an AssertionError, which this catch does not swallow, so an accepted value still
    // fails the test.
    try
    {
      c.setPropertyValue(prop, value);
      fail(prop + "=" + value + " was accepted");
    }
    catch (MDSException e)
    {
      assertTrue(e.getErrorMessage(), e.getErrorMessage().contains(message));
    }
  }

  @Test
  public void settingARefusedValueThrowsTheCallbacksMessage() throws Exception
  {
    MDSUIComponent input = load("Good", "name");
    assertRefused(input, "itemStyle", "bogus", "\"bogus\" is not an allowed value of itemStyle");
    // After the refusal the earlier value remains: itemStyle is still messageTextInput, and
    // userCustomizable, never set, stays null.
    assertEquals("messageTextInput", input.getPropertyValue("itemStyle"));
    assertRefused(input, "userCustomizable", "maybe", "\"maybe\" is not an allowed value");
    assertNull(input.getPropertyValue("userCustomizable"));
    assertRefused(load("Good", "Good"), "regionStyle", "messageTextInput",
                  "\"messageTextInput\" is not an allowed value of regionStyle");
    // "03" is refused for its leading zero, while the same property takes plain numbers in the
    // valid documents.
    assertRefused(load("FlexibleLayout", "grid"), "rows", "03", "leading zeros are not allowed");
    assertRefused(load("PropertyCallbacks", "emps"), "addChildren", "false",
                  "\"Add Indexed Children\" property of a table must be true, not \"false\"");
    // An accepted value shows the component takes ordinary changes, not only refusals.
    input.setPropertyValue("prompt", "Full name");
    assertEquals("Full name", input.getPropertyValue("prompt"));
  }

  @Test
  public void errorCallbackPrintsRuntimeErrorsAndValidation() throws Exception
  {
    // The callback is set before loading, so it is in place for everything reported on
    // Extends.xml.
    mManager.setErrorCallback(new JRADErrorCallbackImpl());
    MDSDocument doc = mManager.loadDocumentFromFile(new File(mDir, "Extends.xml").getPath(), true);
    ArrayList validated = new ArrayList();
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try
    {
      // Both calls report the same missing reference, which is why exactly two identical lines are
      // expected.
      mManager.validateDocument(doc);
      mManager.validateReferences(doc, validated);
    }
    finally
    {
      System.setOut(old);
    }
    // Carriage returns are removed first; split drops the trailing empty string, so the final
    // newline does not add a line. The expected text includes a trailing space.
    String[] lines = out.toString().replace("\r", "").split("\n");
    assertEquals(2, lines.length);
    assertEquals("/Extends: reference /NoSuchRegion not found ", lines[0]);
    assertEquals(lines[0], lines[1]);
    // validateReferences fills the passed list with the names of the documents it validated.
    assertTrue(validated.toString(), validated.contains("/Good") && validated.contains("/Extends"));
  }
}
