/*
 * Copies the test's "docs" resource folder to a temp folder, then runs XMLImporter.doImport on it
 * with -validate while capturing System.out. It splits that output at each "Importing /" marker
 * into one block per document, keyed by the rest of the marker's line. The test checks that there
 * is one block for each VALID and EXPECTED name. A valid document's block must hold nothing but
 * its name. An expected document's block must contain each of its fragments, in any order.
 */
package oracle.jrad.dtmds.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;

import oracle.jrad.tools.xml.importer.XMLImporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Imports with -validate the directory of documents beside this test (one or a few rules
 * each) and checks that every document prints the messages of its rules, and the valid ones none.
 */
public class ValidateImportTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /** The documents that must print no message. */
  private static final String[] VALID = {"Good", "GoodTables", "GoodPage", "GoodQuery",
                                         "GoodFlexible"};

  /** Each document and texts its messages must hold, as "text|text". */
  private static final String[][] EXPECTED = {
    {"TableNoShortDesc", "\"Additional Text\" property of /TableNoShortDesc needs"},
    {"SortStateNoSortByViewAttr", "\"Sort By View Attribute\" property is required"},
    {"MessageTextInputNoPrompt", "\"Prompt\" or \"Additional Text\"|\"Secret\" property"},
    {"ItemsMissingRequired", "Picklist Display Attribute\" property of /ItemsMissingRequired.dept"
      + "|Picklist View Instance\" property of /ItemsMissingRequired.sex"
      + "|Picklist View Instance\" property of /ItemsMissingRequired.skills"
      + "|File View Attribute\" property of /ItemsMissingRequired.cv"
      + "|\"Image URI\" property of /ItemsMissingRequired.news"
      + "|\"Appl Short Name\" property of /ItemsMissingRequired.dff"
      + "|\"imageWidth\" property of /ItemsMissingRequired.logo"
      + "|\"View Instance\" property of /ItemsMissingRequired.att"
      + "|so the \"Tip Message Appl Short Name\" property needs a value"
      + "|\"View Instance\" property of /ItemsMissingRequired.export"
      + "|Picklist Display Attribute\" property of /ItemsMissingRequired.boss"
      + "|Picklist Value Attribute\" property of /ItemsMissingRequired.boss"
      + "|\"View Instance\" property of /ItemsMissingRequired.pay needs"},
    {"QueryUnknownCriteriaItem", "Items with ID \"nosuch\"|\"nosuch\" is not an allowed value"},
    {"QueryPanels", "needs Include Advanced Panel true|needs a simpleSearchMappings child"
      + "|advancedSearchPanel child of /QueryPanels is not used|has a \"messageComponentLayout\""
      + "|must contain at least one child|stackLayout cannot be a child of /QueryPanels.adv"},
    {"StaticStyledTextViewName", "\"viewName\" property is not allowed on"},
    {"PageNoRegions", "The page has no region"},
    {"PageLayout", "its \"Title\" property needs|\"Form\" for component|\"Post Initial Values\""
      + "|\"corporateBranding\" named child|\"Auto Footer\""
      + "|can only contain the \"image\" item style"},
    {"PageBranding", "must be defined because \"inContextBranding\""
      + "|component \"/PageBranding\" will not be rendered"},
    {"RichTextEditorInTableActions", "\"Maximum Length\"|can not be inside \"tableActions\""},
    {"LinkInvalidProps", "\"Destination URI\" property for|\"Action Type\"|must have only the"},
    {"ClientAction", "can be set to True only if \"Submit\"|fireAction is defined on the item"
      + " \"/ClientAction.qty\"|should not be set on the \"/ClientAction.moreText\""},
    {"AppModuleConflict", "\"AM\" of /AppModuleConflict.inner is already used"},
    {"Extends", "/Extends: reference /NoSuchRegion not found"},
    {"PropertyCallbacks", "\"nowhere\" is not an allowed value of Scope"
      + "|\"maybe\" is not an allowed value of userCustomizable"
      + "|\"User Personalization\" property|\"Add Indexed Children\""},
    {"MessageLovInput", "\"Criteria Item\" property|\"nosuch\" is not an allowed value of LOV"
      + "|\"alsoNot\" is not an allowed value of Return|boss needs a listOfValues"
      + "|at least one \"lovMappings\""},
    {"LovRegion", "\"Search Allowed\" property must be set"},
    {"LovActionButton", "Same view instance should not be used"},
    {"Graphs", "differs from that of the other components|exactly one graphData"
      + "|\"Title\" property of /Graphs.chart|\"Secondary Axis\""},
    {"AdvancedTable", "\"View Instance\" property of /AdvancedTable needs"
      + "|\"/AdvancedTable.empty\" does not have any indexed children"
      + "|\"/AdvancedTable.group\" does not have a \"columnHeader\""
      + "|\"/AdvancedTable.empty\" does not have a \"sortableHeader\""
      + "|\"Prompt\" property on component \"/AdvancedTable.innerHdr\""
      + "|\"/AdvancedTable.add\" must be less than or equal to"},
    {"GanttHGrid", "\"Axis Minor Scale\" in \"/GanttHGrid.plan\"|\"View Instance\" property of"
      + " /GanttHGrid.owner|in \"/GanttHGrid.auto\" will be ignored"
      + "|\"/GanttHGrid.grid\" should not have both the \"viewInHierarchy\" child"},
    {"EntityMap", "needs a categoryMap|\"Entity\" property"
      + "|\"Category\" property of /EntityMap.misc"},
    {"FlexibleLayout", "Invalid value \"0\"|leading zeros|\"nosuch\" is not an allowed value of"
      + " layout|/NoSuchRegion cannot be found"},
    {"SubTabLayout", "\"Text\" property of /SubTabLayout.tab1|\"Initial Subtab\""},
    {"SubTabs", "under the subTabBar child, \"/SubTabs.bar\"|ignored because the item is inside a"
      + " subTabBar|\"Text\" property is not set on Link item \"/SubTabs.toOne\""},
    {"Trees", "\"Record Set Size\"|usage tree is not allowed|has members cannot name an ancestor"},
    {"CriteriaRow", "\"Return Item\" property set to \"mgrId\"|\"Additional Text\" property of"
      + " /CriteriaRow.since|\"label\" is not an allowed value of Search Item"},
    {"AdvancedTableNoBlockSize", "\"View Instance\" property of /AdvancedTableNoBlockSize needs"},
    {"GraphTableFormat", "/GraphTableFormat.salData differs"},
    {"GraphTableEmptyFormat", "/GraphTableEmptyFormat.salData differs"},
    {"SubTabsEmpty", "\"Additional Text\" property of /SubTabsEmpty.emps needs"},
    {"QueryEmptyMappings", "blind queries are not allowed|must contain at least one child"},
  };

  @Test
  public void validateImportPrintsEachDocumentsMessages() throws Exception
  {
    // The resource URL must point to a real directory, not a jar entry, for new File(URI) to work;
    // a fresh folder keeps Files.copy from failing on existing targets.
    File dir = mTmp.newFolder("docs");
    File[] docs = new File(getClass().getResource("docs").toURI()).listFiles();
    for (int i = 0; i < docs.length; i++)
      Files.copy(docs[i].toPath(), new File(dir, docs[i].getName()).toPath());
    // Set to a fresh folder before the import; the property stays set for the rest of the JVM.
    System.setProperty("jrad.db.dir", mTmp.newFolder("db").getPath());

    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try
    {
      // The boolean result is ignored; if doImport only printed help, there are no markers and the
      // size check below fails.
      XMLImporter.doImport(new String[] {dir.getPath(), "-username", "u", "-password", "p",
                                         "-dbconnection", "h:1521:sid", "-validate",
                                         "-mmddir", "jrad"});
    }
    finally
    {
      System.setOut(old);
    }

    // The output of each document runs from its progress line to the next one.
    HashMap printed = new HashMap();
    // blocks[0] is the text before the first marker and is skipped. For "Importing /Good\r\n", the
    // block is "Good\r\n", its key is "Good" because trim drops the "\r", and it still holds its
    // own name line. Each progress line must end in '\n', or indexOf gives -1 and substring
    // throws.
    String[] blocks = out.toString().split("Importing /");
    for (int i = 1; i < blocks.length; i++)
      printed.put(blocks[i].substring(0, blocks[i].indexOf('\n')).trim(), blocks[i]);
    // Duplicate names collapse into one map entry, so a repeated document lowers this count.
    assertEquals(EXPECTED.length + VALID.length, printed.size());
    for (int i = 0; i < VALID.length; i++)
      assertEquals(VALID[i] + "\n", ((String)printed.get(VALID[i])).replace("\r", ""));
    for (int i = 0; i < EXPECTED.length; i++)
    {
      String text = (String)printed.get(EXPECTED[i][0]);
      // e.g. "\"Maximum Length\"|can not be inside \"tableActions\"" yields two fragments, and
      // each must appear somewhere in the block.
      String[] wanted = EXPECTED[i][1].split("\\|");
      for (int j = 0; j < wanted.length; j++)
        assertTrue(EXPECTED[i][0] + " lacks " + wanted[j] + ":\n" + text,
                   text.contains(wanted[j]));
    }
  }
}
