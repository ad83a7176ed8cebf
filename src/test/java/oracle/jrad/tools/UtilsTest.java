/*
 * Exercises Utils, CustLevelUtils and PathUtils on small inputs in temp files. The tests cover the
 * comment put before a document's root and the written file parsing back, and moving and copying
 * attributes. They also cover the error key for each bad name, the customization level found in
 * document paths and in a user attribute, a connection made from createConnectString, and the
 * package attribute check.
 */
package oracle.jrad.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import oracle.adf.mds.exception.MDSException;

import oracle.jrad.tools.util.CustLevelUtils;
import oracle.jrad.tools.util.PathUtils;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void writesCommentedDocumentsThatParseBack() throws Exception
  {
    File in = mTmp.newFile("Page.xml");
    FileWriter w = new FileWriter(in);
    // Non-ASCII text, an escaped ampersand and an attribute are included to check that each
    // survives writing and parsing back.
    w.write("<page xmlns=\"http://xmlns.oracle.com/jrad\"><content a=\"1\">Caf\u00e9 &amp; co</content></page>");
    w.close();
    XMLDocument doc = Utils.getXMLDocFromFile(in.getPath());
    // The second call replaces the first comment, so the output's second line holds only " dbdrv:
    // second " and the reparsed document has one comment.
    Utils.setOrReplaceComment(doc, " first ");
    Utils.setOrReplaceComment(doc, " dbdrv: second ");
    String out = new File(mTmp.getRoot(), "Out.xml").getPath();
    Utils.writeXmlDocToFile(doc, out);

    java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.FileReader(out));
    lines.readLine();
    assertEquals("<!-- dbdrv: second -->", lines.readLine());
    lines.close();
    assertEquals(true, Utils.getDBDRVCommand(new File("jrad/template.xml"))
                 .startsWith(" dbdrv: exec java oracle/jrad/tools/xml/importer XMLImporter.class"));
    XMLDocument back = Utils.getXMLDocFromFile(out);
    assertEquals(1, back.getChildrenByTagName("#comment").getLength());
    // getFirstChild is the content element only because the input has no whitespace between the
    // tags.
    XMLElement content = (XMLElement)back.getDocumentElement().getFirstChild();
    assertEquals("Caf\u00e9 & co", content.getText());
    assertEquals("1", content.getAttribute("a"));
  }

  @Test
  public void movesAndCopiesAttributes() throws Exception
  {
    XMLDocument doc = CustLevelUtils.createDocument(
      new java.io.ByteArrayInputStream("<a><b x=\"1\" y=\"2\"/><c/></a>".getBytes("UTF-8")));
    XMLElement b = (XMLElement)doc.getDocumentElement().getFirstChild();
    XMLElement c = (XMLElement)b.getNextSibling();
    // moveAttribute takes x off b and puts it on c; copyAttributes then copies y while b keeps its
    // own copy.
    Utils.moveAttribute(b, c, "x");
    assertEquals("1", c.getAttribute("x"));
    assertEquals(false, b.hasAttribute("x"));
    Utils.copyAttributes(b, c);
    assertEquals("2", c.getAttribute("y"));
    assertEquals("2", b.getAttribute("y"));
  }

  @Test
  public void rejectsBadNamesWithTheirOwnKeys()
  {
    // Each case must fail with its own key. "a___b" fails only when checkUnderscores is true; with
    // it false the same name is not among these failures.
    assertNameError("ERROR_EMPTY_ID", "", false);
    assertNameError("ERROR_RESERVED_WORD", "Name", false);
    assertNameError("ERROR_INVALID_CHAR", "a:b", false);
    assertNameError("ERROR_INVALID_CHARACTERS_WITHLIST", "a/b.c", false);
    assertNameError("ERROR_INVALID_CHAR", "a___b", true);
    assertNameError("ERROR_INVALID_CHARACTERS", "1abc", false);
  }

  private static void assertNameError(String key, String name, boolean checkUnderscores)
  {
    try
    {
      Utils.validateName(name, "ID", checkUnderscores, false);
      fail(key + " expected for " + name);
    }
    catch (MDSException e)
    {
      // Compares the message key rather than the text, so the wording of a message can change
      // without breaking this.
      assertEquals(key, e.getErrorMsgKey());
    }
  }

  @Test
  public void findsTheCustomizationLevelInADocumentName()
  {
    // The value is the two segments after "customizations", e.g.
    // ".../responsibility/20420/RegionMap" gives "responsibility/20420"; a site-level path gives
    // null.
    assertEquals("responsibility/20420",
      CustLevelUtils.getCustLevelValue("/oracle/apps/customizations/responsibility/20420/RegionMap"));
    assertEquals("user/1001",
      CustLevelUtils.getCustLevelValue("/oracle/apps/fnd/customizations/user/1001/Page"));
    assertNull(CustLevelUtils.getCustLevelValue("/oracle/apps/customizations/site/0/Page"));
  }

  @Test
  public void readsTheUserLevelOfACustomization() throws Exception
  {
    XMLDocument doc = CustLevelUtils.createDocument(new java.io.ByteArrayInputStream(
      ("<customization xmlns:user=\"http://xmlns.oracle.com/jrad/user\" user:username=\"jsmith\"/>")
        .getBytes("UTF-8")));
    // The user namespace and the username attribute match what XMLExporter.setCustLevelInXMLDoc
    // writes, so this reads back the exporter's form.
    CustLevelInfo info = CustLevelUtils.getCustLevelInfo(doc, "/oracle/apps/fnd/customizations/user/1001/Page");
    assertEquals("username", info.getCustLevelProp());
    assertEquals("jsmith", info.getCustLevelValue());
  }

  /**
   * The connect string that createConnectString makes carries no user; getConnection passes it.
   */
  @Test
  public void connectsWithTheUserGivenApart() throws Exception
  {
    // Passes if no exception is thrown; the connection is closed straight away.
    System.setProperty("jrad.db.dir", mTmp.newFolder("db").getPath());
    Utils.getConnection("apps", "apps",
                        Utils.createConnectString("dev", "dbhost.example", "1521")).close();
  }

  @Test
  public void refusesAPackageAttributeWithoutLeadingSlash() throws Exception
  {
    File in = mTmp.newFile("Region.xml");
    FileWriter w = new FileWriter(in);
    w.write("<header package=\"oracle/apps/xx\"/>");
    w.close();
    try
    {
      // The file sits directly in the root passed here, and the check fires on the package
      // attribute without a leading "/"; the exact message text is compared.
      PathUtils.getDocName(in, mTmp.getRoot().getPath(), null);
      fail("accepted a package without a leading slash");
    }
    catch (MDSException e)
    {
      assertEquals("The package attribute of a document must begin with \"/\"", e.getErrorMessage());
    }
  }
}
