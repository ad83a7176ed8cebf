/*
 * Tests round-trip translations through three command-line tools. Each test imports base documents
 * with XLIFFImporterTest.importDoc and loads XLIFF through XLIFFImporter. It then runs XMLExporter
 * with -translations and checks its printed status, the .xlf files written under mOut (language
 * folder, then document path) and, through query, the stored rows. Every tool runs as a separate
 * process through the shared run helper, which returns "exit status:output". The jrad.db.dir
 * property set in setUp is passed to each child, so all of them use one database folder. Documents
 * must be imported before any XLIFF that names their components.
 */
package oracle.jrad.tools.trans;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static oracle.jrad.tools.trans.XLIFFImporterTest.CUST;
import static oracle.jrad.tools.trans.XLIFFImporterTest.CUSTOMIZATION;
import static oracle.jrad.tools.trans.XLIFFImporterTest.DB;
import static oracle.jrad.tools.trans.XLIFFImporterTest.DOC;
import static oracle.jrad.tools.trans.XLIFFImporterTest.file;
import static oracle.jrad.tools.trans.XLIFFImporterTest.PAGE;
import static oracle.jrad.tools.trans.XLIFFImporterTest.query;
import static oracle.jrad.tools.trans.XLIFFImporterTest.run;
import static oracle.jrad.tools.trans.XLIFFImporterTest.unit;
import static oracle.jrad.tools.trans.XLIFFImporterTest.write;
import static oracle.jrad.tools.trans.XLIFFImporterTest.xliff;

/**
 * XMLExporter's -translations option, run from its main like XMLImporter and XLIFFImporter
 * (each in a JVM of its own), on documents imported into a stand-in repository in a temporary
 * directory. The translatable properties are the ones jrad/OAElementList.xml flags.
 */
public class XLIFFExportTest
{
  @Rule
  public TemporaryFolder mTemp = new TemporaryFolder();

  private File mOut;

  @Before
  public void setUp() throws Exception
  {
    // A fresh database folder for each test; run forwards this property as a -D option to every
    // child JVM.
    System.setProperty("jrad.db.dir", mTemp.newFolder("db").getPath());
    mOut = mTemp.newFolder("out");
  }

  private void importDoc(String pPath, String pXml) throws Exception
  {
    XLIFFImporterTest.importDoc(mTemp.getRoot(), pPath, pXml);
  }

  private String importXliff(String pXliff) throws Exception
  {
    // newFile with no name gives a new unique file on each call, so one test can import several
    // XLIFF files.
    File lFile = write(mTemp.newFile(), pXliff);
    return run("oracle.jrad.tools.trans.imp.XLIFFImporter", new String[] {lFile.getPath()}, DB);
  }

  private String export(String pDoc, String[] pMore) throws Exception
  {
    // The document path comes first, then the fixed options; pMore such as -language or
    // -displayOnly is appended after them, and the database options are added last by run.
    String[] lArgs = {pDoc, "-translations", "-rootdir", mOut.getPath(), "-mmddir",
                      new File("jrad").getAbsolutePath()};
    String[] lAll = new String[lArgs.length + pMore.length];
    System.arraycopy(lArgs, 0, lAll, 0, lArgs.length);
    System.arraycopy(pMore, 0, lAll, lArgs.length, pMore.length);
    return run("oracle.jrad.tools.xml.exporter.XMLExporter", lAll, DB);
  }

  private static String read(File pFile) throws Exception
  {
    return new String(Files.readAllBytes(pFile.toPath()), "UTF-8");
  }

  /**
   * Source is the base text, target the stored translation or else the base text; windowTitle
   * "_xyz" and prompt "1,234" are rejected by OATransUnitValidator; shortDesc "3D" is no number.
   */
  @Test
  public void exportWritesStoredTranslations() throws Exception
  {
    importDoc(DOC, PAGE);
    importXliff(xliff(file(DOC, "fr-FR", unit(".oracle.apps.fnd.Page.Save.text", "Enregistrer",
                                                    ""))));
    File lFile = new File(mOut, "fr-FR/oracle/apps/fnd/Page.xlf");
    // The language is given as "fr_fr", yet the export folder and the target-language are both
    // "fr-FR", so the exporter normalises the code.
    assertEquals("0:Exporting " + lFile.getPath() + "\n\nExport completed.",
                 export(DOC, new String[] {"-language", "fr_fr"}));
    // Whitespace between tags is collapsed so that the exporter's indentation does not affect the
    // contains check. The units appear sorted by id: PageLayoutRN.title, then Save.shortDesc, then
    // Save.text.
    String lXlf = read(lFile).replaceAll(">\\s+<", "><");
    assertTrue(lXlf, lXlf.contains("<file datatype=\"xml\" original=\"" + DOC + "\"" +
                                   " source-language=\"en-US\" target-language=\"fr-FR\"><body>" +
      "<trans-unit id=\".oracle.apps.fnd.Page.PageLayoutRN.title\">" +
      "<source>Order Summary</source><target>Order Summary</target></trans-unit>" +
      "<trans-unit id=\".oracle.apps.fnd.Page.Save.shortDesc\"><source>3D</source>" +
      "<target>3D</target></trans-unit>" +
      "<trans-unit id=\".oracle.apps.fnd.Page.Save.text\">" +
      "<source>Save</source><target>Enregistrer</target></trans-unit></body>"));
  }

  /**
   * The root component of a document, and the components of each child document of a package
   * file, keep their own translations through an export and an import of the exported files.
   */
  @Test
  public void roundTripKeepsEachComponent() throws Exception
  {
    String lRegion = "/oracle/apps/xx/webui/AddressRN";
    String lPkg = "/oracle/apps/xx/lov/SupplierPkg";
    String lNs = " xmlns=\"http://xmlns.oracle.com/jrad\" xmlns:oa=\"http://xmlns.oracle.com/oa\"" +
      " xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"";
    // lItem starts with a quote that closes the last attribute of the string before it, so
    // "id=\"ARN" + lItem yields id="ARN"><ui:contents>…; each fragment below therefore ends inside
    // an open attribute value.
    String lItem = "\"><ui:contents><oa:messageTextInput id=\"Name\" prompt=\"Name\"/>" +
      "</ui:contents></oa:header>";
    importDoc(lRegion, "<oa:header" + lNs + " id=\"AddressRN\" shortDesc=\"Supplier address" +
              lItem);
    importDoc(lPkg, "<package" + lNs + "><oa:header docName=\"ARN\" id=\"ARN" + lItem +
              "<oa:header docName=\"BRN\" id=\"BRN" + lItem + "</package>");
    // One XLIFF file holds both documents; only AddressRN's shortDesc and BRN's Name prompt get
    // French text, and the export fills the other targets with base text.
    importXliff(xliff(file(lRegion, "fr-FR",
                           unit(".oracle.apps.xx.webui.AddressRN.AddressRN.shortDesc", "Adresse",
                                "")) +
                      file(lPkg, "fr-FR",
                           unit(".oracle.apps.xx.lov.SupplierPkg.BRN.Name.prompt", "Nom", ""))));
    export(lRegion, new String[0]);
    export(lPkg, new String[0]);
    // Clearing every stored translation leaves the re-import of the exported files as the only
    // source of the rows checked below.
    query("DELETE FROM jdr_attributes_trans");
    importXliff(read(new File(mOut, "fr-FR" + lRegion + ".xlf")));
    importXliff(read(new File(mOut, "fr-FR" + lPkg + ".xlf")));
    // ORDER BY 1, 2 sorts by document name, then component. Package children appear as
    // SupplierPkg/ARN and SupplierPkg/BRN, and the untranslated Name prompts come back as "Name",
    // copied from the source into the target by the export.
    assertEquals(lPkg + "/ARN|Name|prompt|Name\n" + lPkg + "/BRN|Name|prompt|Nom\n" +
                 lRegion + "|AddressRN|shortDesc|Adresse\n" + lRegion + "|Name|prompt|Name\n",
                 query("SELECT jdr_mds_internal.getDocumentName(atl_comp_docid), atl_comp_ref," +
                       " atl_name, atl_value FROM jdr_attributes_trans ORDER BY 1, 2"));
  }

  @Test
  public void displayOnlyListsLanguages() throws Exception
  {
    importDoc(DOC, PAGE);
    String lUnit = unit(".oracle.apps.fnd.Page.Save.text", "x", "");
    importXliff(xliff(file(DOC, "fr-FR", lUnit) + file(DOC, "de-DE", lUnit)));
    // Both languages are listed, sorted de-DE before fr-FR, and nothing is written to mOut.
    assertEquals("0:Translations to export:\n     " + DOC + " (de-DE)\n     " + DOC + " (fr-FR)",
                 export(DOC, new String[] {"-displayOnly"}));
    assertEquals(0, mOut.list().length);
  }

  @Test
  public void languageWithoutTranslations() throws Exception
  {
    importDoc(DOC, PAGE);
    assertEquals("0:No translations to export for " + DOC + " ja-JP\n\nExport completed.",
                 export(DOC, new String[] {"-language", "ja-JP"}));
  }

  /**
   * The exported file of a customization carries its responsibility, from which the importer
   * finds the customization again.
   */
  @Test
  public void customizationCarriesLevel() throws Exception
  {
    // Maps the responsibility key FND_ADMIN with application id 0 to 20420, the id in CUST's path.
    query("INSERT INTO fnd_responsibility VALUES (20420, 'FND_ADMIN', 0)");
    importDoc(DOC, PAGE);
    importDoc(CUST, CUSTOMIZATION);
    String lProps = "<prop-group name=\"ora_reconstruction\">" +
      "<prop prop-type=\"responsibilityKey\">FND_ADMIN</prop>" +
      "<prop prop-type=\"responsibilityAppId\">0</prop></prop-group>";
    // The id is CUST with slashes turned into dots, followed by component and property:
    // ".oracle.apps.fnd.customizations.responsibility.20420.Page.Save.text".
    String lId = CUST.replace('/', '.') + ".Save.text";
    importXliff(xliff(file(CUST, "de-DE", unit(lId, "Anwenden", lProps))));
    export(CUST, new String[0]);
    File lFile = new File(mOut, "de-DE" + CUST + ".xlf");
    String lXlf = read(lFile).replaceAll(">\\s+<", "><");
    // The source is "Apply" from the customization's modify element rather than the base "Save",
    // and the ora_reconstruction props are written back unchanged.
    assertTrue(lXlf, lXlf.contains("<trans-unit id=\"" + lId + "\"><source>Apply</source>" +
                                   "<target>Anwenden</target>" + lProps + "</trans-unit>"));
    // With the stored rows gone, re-importing the exported file shows that its props alone let the
    // importer find the customization again.
    query("DELETE FROM jdr_attributes_trans");
    assertEquals("0:Imported 1 translations of " + CUST + " (de-DE)",
                 run("oracle.jrad.tools.trans.imp.XLIFFImporter",
                     new String[] {lFile.getPath()}, DB));
  }

  @Test
  public void documentOutsideAppsIsRefused() throws Exception
  {
    importDoc("/acme/Page", PAGE);
    importXliff(xliff(file("/acme/Page", "fr-FR", unit(".acme.Page.Save.text", "Enregistrer",
                                                       ""))));
    // The exporter stops at the first unit (the title), writes no file, and still prints "Export
    // completed." with status 0.
    assertEquals("0:The trans-unit id .acme.Page.PageLayoutRN.title does not contain" +
                 " .oracle.apps\n\nExport completed.", export("/acme/Page", new String[0]));
    assertFalse(new File(mOut, "fr-FR/acme/Page.xlf").exists());
  }
}
