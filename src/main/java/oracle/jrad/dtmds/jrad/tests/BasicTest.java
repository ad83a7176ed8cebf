/*
 * Drives the MDS design-time metadata API through a scripted set of checks and reports whether
 * every one held. The public entry point builds components in the passed document and in fresh
 * documents from its metadata manager, checking each result as it goes. It then runs four private
 * checks in a fixed order: copying a region into a new document, copy and paste, lenient loading
 * and style changes. Failures print a message to System.out and return false at once, so later
 * checks run only if earlier ones pass. Expected exceptions and property dumps go to the supplied
 * PrintWriter instead.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
*  This class puts together several basic level test cases
*
*/
public class BasicTest
{

  /**
   * Runs a series of basic test cases
   */
  public static boolean test(MDSDocument document, 
                             PrintWriter out) throws Exception
  {
    // Every document created in this method, and by the helper checks, comes from this one
    // manager, so they all share its root directory and its loadLenient setting.
    MDSMetadataManager metadataManager = 
      document.getMetadataManager();    

    MDSDocument testDoc = 
      metadataManager.createDocument(null, 
                                     null, 
                                     "table");
    metadataManager.saveDocumentToFile(testDoc, 
                                       metadataManager.getRootDir());

    MDSUIComponent topLevelUIComponent = document.getTopLevelComponent();

    TestUtils.printProperties(document, topLevelUIComponent, out);

    // A missing top-level component ends the run here, before any component is created under it.
    if (topLevelUIComponent == null)
    { 
      System.out.println("Failed in getting top level component");    
      return false;
    }

    // The second argument is null, so the document picks the name; the lookup below expects the
    // first attributeSet under this parent to be named attributeSet1.
    MDSUIComponent attributeSet1 = 
      document.createUIComponent("attributeSet", 
                                 null, 
                                 topLevelUIComponent, 
                                 null);                         
    if (attributeSet1 == null)
    {
      System.out.println("Failed in creating attributeSet1");
      return false;
    }

    if (attributeSet1 != document.getUIComponent("attributeSet1"))
    {
      System.out.println("Failed in finding attributeSet1");
      return false;
    }

    // Five properties remain after the next two lines, because ref is added and then removed at
    // once, which leaves it absent for the removal test further down.
    attributeSet1.addProperty("use");
    attributeSet1.addProperty("docName");
    attributeSet1.addProperty("id");
    attributeSet1.addProperty("onBlur");
    attributeSet1.addProperty("abcd");
    attributeSet1.addProperty("ref");           
    attributeSet1.removeProperty("ref");
    // The duplicate add and the removal of the now-absent ref are each expected to throw. A thrown
    // exception only prints a note; if none is thrown the run simply goes on, so neither case can
    // fail the test.
    try
    {
      attributeSet1.addProperty("use");
    }
    catch (Exception e)
    {
      out.println("duplicated property detected");
    }
    try
    {
      attributeSet1.removeProperty("ref");
    }
    catch (Exception e)
    {
      out.println("non-exisiting property detected");
    }
    TestUtils.printProperties(document, attributeSet1, out);

    // Passing attributeSet1 as an explicit name while that component still exists must throw;
    // reaching the check with failed still false means the duplicate name was accepted.
    boolean failed = false; 
    try
    {
      document.createUIComponent("attributeSet", 
                                 "attributeSet1", 
                                 topLevelUIComponent, 
                                 null);        
    }
    catch (Exception e)
    {
      failed = true;
    }
    if (!failed)
    {
      System.out.println("Succeeded in creating a second attributeSet1 - this should not be allowed");
      return false;
    }
    
    // The attribute set is removed so that it leaves nothing behind under the top-level component
    // of the saved document.
    try
    {
      document.removeUIComponent(attributeSet1);
    }
    catch (Exception e)
    {
      System.out.println("Failed to delete attribute set");
      return false;
    }
    
    //Cannot create a header under package
    failed = false;
    // A header directly under the top-level component of this document must be rejected; the same
    // failed-flag pattern as the duplicate-name check is reused.
    try
    {
      document.createUIComponent("header", 
                                 null, 
                                 topLevelUIComponent, 
                                 null);
    }
    catch (Exception e)
    {
      failed = true;
    }        
    if (!failed)
    {
      System.out.println("Succeeded in creating header under package - this should not be allowed");     
      return false;         
    }

    // A page document in package1 with no name is expected to come with a pageLayout already
    // created as its child region1. That child is later used as the parent for most components.
    MDSDocument pageDoc = 
      metadataManager.createDocument("package1", 
                                     null, 
                                     "page");
    topLevelUIComponent = pageDoc.getTopLevelComponent();
    
    MDSUIComponent pageLayout = topLevelUIComponent.getChildUIComponent("region1");
    
    if (!pageLayout.getLocalName().equals("pageLayout"))
    {
      System.out.println("Failed in automatically creating a pageLayout region under a page");
      return false;
    }

    failed = false;
    // Only an MDSException counts as the expected rejection of the name "name"; any other
    // exception type propagates out of test.
    try
    {
      metadataManager.createDocument("package1", 
                                     "name", 
                                     "page");
    }
    catch (MDSException e)
    {
      failed = true;
    }        
    if (!failed)
    {
      System.out.println("Test Failed. Creates the page "+
                         "document with ID set to \"name\". This is not allowed.");
      return false;
    }
    
    //Create train region
    MDSUIComponent train = pageDoc.createUIComponent("train", 
                                                     null, 
                                                     pageLayout, 
                                                     null);
    
    if (train == null)
    {
      System.out.println("Failed in creating train region1");
      return false;
    }

    if (train != pageDoc.getUIComponent("region2"))
    {
      System.out.println("Failed in finding train region2");
      return false;
    }
    // Changing regionStyle must not throw; this checks only that the call is accepted and does not
    // read the style back.
    try
    {
      train.setPropertyValue("regionStyle", "tree");
    }
    catch (Exception e)
    {
      System.out.println("Failed to change regionStyle of region1 from train to tree");
      return false;
    }

    MDSUIComponent hd1 = pageDoc.createUIComponent("header", 
                                                       "hd1", 
                                                       pageLayout, 
                                                       null);
    if (hd1 == null)
    {
      System.out.println("Failed in creating the header region under page layout");
      return false;
    }

    // The advanced search is placed under hd1; its staticText named child is later found again
    // through getGroupingNode.
    MDSUIComponent as = pageDoc.createUIComponent("advancedSearch", 
                                                  null, 
                                                  hd1, 
                                                  null);
    if (as == null)
    {
      System.out.println("Failed in creating advanced search region under page layout");
      return false;
    }
    
    
    // A named child is filed under a grouping, here staticText, rather than in the indexed child
    // list; the count of this grouping is checked again after sst1 is moved into it.
    MDSUIComponent staticText = pageDoc.createNamedChild("item", 
                                                         null, 
                                                         as, 
                                                         "staticText", 
                                                         null);
    if (staticText == null)
    {
      System.out.println("Failed in creating a staticText named child");
      return false;
    }
    TestUtils.printProperties(document, staticText, out);    
        
    //Create flow layout     
    MDSUIComponent flowLayout = pageDoc.createUIComponent("flowLayout", 
                                                          null, 
                                                          pageLayout, 
                                                          hd1);
    
    if (flowLayout == null)
    {
      System.out.println("Failed in creating flow layout under page layout");
      return false;
    }
    
    // The id given as the second argument should become the id property; the check on mti2 reads
    // it back as "mti2".
    MDSUIComponent mti1 = pageDoc.createIndexedChild("messageTextInput", 
                                                     "mti1", 
                                                     flowLayout, 
                                                     null);
    
    if (mti1 == null)
    {
      System.out.println("Failed in creating messageTextInput mti1 under flowLayout");
      return false;
    }

    MDSUIComponent mti2 = 
      pageDoc.createIndexedChild("messageTextInput", 
                                 "mti2", 
                                 flowLayout, 
                                 null);
    if (mti2 == null)
    {
      System.out.println("Failed in creating messageTextInput mti2 under flowLayout");
      return false;
    }
    
    String myId = mti2.getPropertyValue("id");    
    if ((myId == null) || (!myId.equals("mti2")))
    {
      System.out.println("Failed in setting the id for mti2");
      return false;
    }
    
    MDSUIComponent mcb1 = pageDoc.createIndexedChild("messageCheckBox", 
                                                     "mcb1", 
                                                     flowLayout, 
                                                     null);
    
    if (mcb1 == null)
    {
      System.out.println("Failed in creating mcb1");
      return false;
    }    
    
    // The fourth argument is mti1, an existing sibling in flowLayout, so the position of the
    // button is set relative to it.
    MDSUIComponent myButton1 = 
      pageDoc.createIndexedChild("button", 
                                 "myButton1", 
                                 flowLayout, 
                                 mti1);
    
    if (myButton1 == null)
    {
      System.out.println("Failed in creating myButton1");
      return false;
    }   
    
    // The checks on this button separate predefined properties from arbitrary ones. text exists
    // before any value is set, while abcdefg does not exist, yet both count as default until a
    // value is stored.
    if (!myButton1.hasProperty("text"))
    {
      System.out.println("Failed in checking predefined property of myButton1");
      return false;
    }
    
    if (myButton1.hasProperty("abcdefg"))
    {
      System.out.println("Failed in checking non-existing non-predefined property of myButton1");
      return false;
    }
    
    if (!myButton1.isPropertyDefault("text"))
    {
      System.out.println("Failed in checking default predefined property of myButton1");
      return false;
    }

    if (!myButton1.isPropertyDefault("abcdefg"))
    {
      System.out.println("Failed in checking default non-predefined property of myButton1");
      return false;
    }
    
    // Storing a value under an unknown name creates the property, so hasProperty then turns true.
    myButton1.setPropertyValue("abcdefg", "XYZ");
    
    if (!myButton1.hasProperty("abcdefg"))
    {
      System.out.println("Failed in checking existing non-predefined property of myButton1");
      return false;
    }

    myButton1.setPropertyValue("text", "Submit");
    
    String myText = myButton1.getPropertyValue("text");    
    if ((myText == null) || (!myText.equals("Submit")))
    {
      System.out.println("Failed in setting text property of myButton1");
      return false;
    }
    
    if (myButton1.isPropertyDefault("text"))
    {
      System.out.println("Failed in checking non-default property of myButton1");
      return false;
    }

    // Defaulting ttt, which was never set, must not throw, since any exception leaves test.
    // Defaulting text must then report it as default with a null value.
    myButton1.defaultProperty("ttt");    
    myButton1.defaultProperty("text");

    boolean isDefaulted = myButton1.isPropertyDefault("text");

    myText = myButton1.getPropertyValue("text");
    if ((!isDefaulted) || (myText != null))
    {
      System.out.println("Failed in defaulting predefined property of myButton1");
      return false;
    }

    // text is set to Submit again so the button carries a non-default value when it is moved to
    // header1 further down.
    myButton1.setPropertyValue("text", "Submit");

    //Get child component by querying
    MDSUIComponent child2 = flowLayout.getChildUIComponent("mti1");
    if (mti1 != child2)
    {
      System.out.println("Failed in finding mti1");
      return false;
    }

    Collection children = flowLayout.getChildUIComponents();    
    children.iterator();    
    
    // Four children were created in flowLayout: mti1, mti2, mcb1 and myButton1. The same count is
    // expected from both the full child list and the indexed list.
    int expectedChildSize = 4;
    
    if ((children == null) || (children.size() != expectedChildSize))
    {
      System.out.println("Failed in getting items of flowLayout region");    
      return false;
    }
    
    Collection indexedChildren = flowLayout.getIndexedChildren();
    indexedChildren.iterator();        
    
    if ((indexedChildren == null) || (indexedChildren.size() != expectedChildSize))
    {
      System.out.println("Failed in getting indexed children of flowLayout region");    
      return false;
    }

    // A null grouping name is passed, and an empty result is expected, since flowLayout got only
    // indexed children.
    Collection namedChildren = flowLayout.getNamedChildren(null);
    namedChildren.iterator();        
    
    if ((namedChildren == null) || (namedChildren.size() != 0))
    {
      System.out.println("Failed in getting named children");    
      return false;
    }
 
    MDSUIComponent header1 = 
      pageDoc.createUIComponent("header", 
                                "myheader", 
                                pageLayout, 
                                flowLayout);
    

    if (header1 == null)
    {
      System.out.println("Failed in creating myheader");
      return false;
    }   

    // Finding myheader through pageLayout shows the created component is reachable by its explicit
    // id.
    if (header1 != pageLayout.getChildUIComponent("myheader"))
    {
      System.out.println("Failed in finding myheader");
      return false;
    }    
  
    //Comment tested here
    Comment comment = pageDoc.createComment("myComment");
    // A DOM comment is appended next to the header's components; it is not a UI component, so it
    // is left out of the indexed child count checked after the reparent.
    header1.appendChild(comment);    

    //Create advanced search with invalid named child.  This should throw exception
    MDSUIComponent as1 = pageDoc.createUIComponent("advancedSearch", 
                                                   "as1", 
                                                   header1, 
                                                   null);

    if (as1 == null)
    {
      System.out.println("Failed in creating as1");
      return false;
    }
    
    // rawText under the grouping aaa is expected to throw. As with the property cases, only the
    // thrown exception prints a note, and no exception does not fail the run.
    try
    {
      pageDoc.createNamedChild("rawText", 
                               null, 
                               as1, 
                               "aaa", 
                               null);
    }
    catch (Exception e)
    {
      //Throw an exception here is expected
      out.println("sucessfully detect the invalid named children heading node");
    }           
    
    MDSUIComponent img1 = pageDoc.createUIComponent("image",
                                                    "img1",
                                                    header1,
                                                    null);
    if (img1 == null)
    {
      System.out.println("Failed in creating img1");
      return false;
    }
    try
    {
      // An unknown item style is expected to throw, and the valid style set next is then checked.
      img1.setPropertyValue("itemStyle", "unknowStyle");
    }
    catch (Exception e)
    {
      //Throw an exception here is expected
      out.println("Successfully caught invalid item style");
    }

    // The img1 reference is replaced by a fresh lookup through pageLayout, so the check reads the
    // component that holds the id img1 after the style change, not the object held before it.
    img1.setPropertyValue("itemStyle", "messageStyledText");
    img1 = pageLayout.getChildUIComponent("img1");
    if ((img1 == null))
    {
      pageDoc.print(System.out);
      System.out.println("Failed in finding img1 object");
      return false;
    }
    if (!img1.getPropertyValue("itemStyle").equals("messageStyledText"))
    {
      System.out.println("Failed in changing item style from image to messageStyledText");
      return false;
    }

    // Passing null as the last argument moves myButton1 into header1 with no sibling reference.
    pageDoc.reparentUIComponent(myButton1, 
                                header1, 
                                null);
    children = header1.getIndexedChildren();
    children.iterator();    
    
    // header1 then holds three indexed components: as1 and img1, created under it earlier, plus
    // the moved myButton1. The comment node is not counted, and sw1 and ft2 are only created
    // later.
    expectedChildSize = 3;

    if ((children == null) || (children.size() != expectedChildSize))
    {
      System.out.println("Failed in reparenting myButton1 from flowLayout1 to myHeader");
      return false;
    }
    
    MDSUIComponent sst1 = pageDoc.createUIComponent("staticStyledText", 
                                                    "sst1", 
                                                    pageLayout, 
                                                    null);
    if (sst1 == null)
    {
      System.out.println("Failed in creating sst1");
      return false;
    }
    
    //Get the grouping node
    MDSComponent groupingChild =                                                   
      as.getGroupingNode("staticText");
    if (groupingChild == null)
    {
      System.out.println("Failed in finding named child heading node staticText under advancedSearch");
      return false;       
    }

    try
    {
      pageDoc.reparentUIComponent(sst1, groupingChild, null);
    }
    catch (Exception e)
    {
      System.out.println("Failed in named child reparenting");
      return false;    
    }

    namedChildren = as.getNamedChildren("staticText");    
    namedChildren.iterator();        
    
    // The staticText grouping should now hold two entries: the staticText item created under as
    // and the moved sst1.
    expectedChildSize = 2;
    
    if ((namedChildren == null) || (namedChildren.size() != expectedChildSize))
    {
      System.out.println("Failed in reparenting named child reparenting");    
      return false;
    }
 
    MDSUIComponent sw1 = pageDoc.createUIComponent("switcher", 
                                                   "sw1", 
                                                   header1, 
                                                   null);
    if (sw1 == null)
    {
      System.out.println("Failed in creating sw1");
      return false;
    }
    
    // A case with a generated name is placed under the switcher; only a non-null result is
    // checked.
    MDSUIComponent case2 = pageDoc.createUIComponent("case", 
                                                     null, 
                                                     sw1, 
                                                     null);
    if (case2 == null)
    {
      System.out.println("Failed in creating case2");
      return false;
    }
    

    MDSUIComponent ft2 = pageDoc.createUIComponent("footer", 
                                                       "ft2", 
                                                       header1, 
                                                       null);
    if (ft2 == null)
    {
      System.out.println("Failed in creating ft2");
      return false;
    }    

    if (ft2 != pageLayout.getChildUIComponent("ft2"))
    {
      System.out.println("Failed in finding ft2");
      return false;
    }    
    // The id of an existing component is changed and read back; only the property value is
    // checked, not whether pageLayout can find ft2 under its new id.
    ft2.setPropertyValue("id", "ft1000");  

    if (!ft2.getPropertyValue("id").equals("ft1000"))
    {
      System.out.println("Failed in setting id of ft1000");
      return false;
    }    
      
    //Test setting add children property on the header region
    hd1.setPropertyValue("addChildren", "true");

    if (!hd1.getPropertyValue("addChildren").equals("true"))
    {
      System.out.println("Failed at setting addChildren property on pageLayout1");
      return false;
    }    
    hd1.setPropertyValue("addForm", "false");

    if (!hd1.getPropertyValue("addForm").equals("false"))
    {
      System.out.println("Failed at setting addForm property on pageLayout1");
      return false;
    }    
    
    hd1.setPropertyValue("newProp", "newValue");
    if (!hd1.getPropertyValue("newProp").equals("newValue"))
    {
      System.out.println("Failed at setting newProp property on pageLayout1");
      return false;
    }    
    
    hd1.setPropertyValue("globalMenu", "myGlobalMenu");
    if (!hd1.getPropertyValue("globalMenu").equals("myGlobalMenu"))
    {
      System.out.println("Failed at setting globalMenu property on pageLayout1");
      return false;
    }    
    TestUtils.printProperties(document, hd1, out);
                  
    //Validate unapplied property keeping feature when chaining region style    
    hd1.setPropertyValue("regionStyle", "tableLayout");    
    MDSUIComponent table1 = pageLayout.getChildUIComponent("region1");
    if ((table1 == null))
    {
      System.out.println("Failed in changing pageLayout1 to tableLayout");
      return false;
    }

    Comment comment1 = pageDoc.createComment("myComment");
    table1.appendChild(comment1);    
        
    myText = table1.getPropertyValue("globalMenu");
    if (myText != null)
    {
      System.out.println("Failed in validating unapplied properties when changing region style");
      return false;
    }    
          
    TestUtils.printProperties(document, pageLayout, out);
    TestUtils.printProperties(document, mti1, out);    
    
    // Each item returned is cast to MDSUIComponent before its name is printed, so the list must
    // hold only such components.
    ArrayList items = pageDoc.getAllItems(null);
        
    for (int i=0;i<items.size();i++)
    {
      out.println(((MDSUIComponent)items.get(i)).getName());
    }
    
    // The document passed in is saved, not pageDoc; pageDoc and the other documents built here
    // stay in memory only.
    metadataManager.saveDocumentToFile(document, 
                                       metadataManager.getRootDir());    

    // The helper checks run in this order and the first one that fails ends the run; true comes
    // back only when every check in test and in all four helpers has passed.
    if (!testCopyRegionToDoc(metadataManager)) 
    { 
      return false; 
    }

    if (!testCopyPasteMDSUIComps(metadataManager)) 
    { 
      return false; 
    }

    if (!testLoadLenient(metadataManager)) 
    { 
      return false; 
    }

    if (!testStyleChange(metadataManager)) 
    { 
      return false; 
    }

    return true;
  }
  
  
  
  /**
   * Tests loading a document with loadlenient=false
   * and loadlenient=true. Test the difference of this attribute.  
   */
  private static boolean testLoadLenient(MDSMetadataManager manager) 
    throws Exception
  {
    // A listOfValues document holding a table region with two messageStyledText items. With
    // loadLenient off it must fail to load with DOCUMENT_LOAD_ERROR, and with loadLenient on it
    // must load.
    String docContents = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
      "<!-- dbdrv: exec java oracle/jrad/tools/xml/importer XMLImporter.class java &phase=dat+24 checkfile:~PROD:~PATH:~FILE &fullpath:~PROD:~PATH:~FILE -username &un_apps -password &pw_apps -dbconnection &jdbc_db_addr "+
      " -userId \"1\" -rootPackage /oracle/apps/~PROD  -rootdir &fullpath:~PROD:mds:directory  -->\n"+
      "<jrad:listOfValues version=\"9.0.3.8.6_868\" xml:lang=\"en-US\" xmlns:oa=\"http://xmlns.oracle.com/oa\" xmlns:jrad=\"http://xmlns.oracle.com/jrad\" xmlns:ui=\"http://xmlns.oracle.com/uix/ui\" xmlns:user=\"http://xmlns.oracle.com/jrad/user\" xmlns=\"http://xmlns.oracle.com/jrad\" file-version=\"$Header$\">\n"+
      "   <ui:contents>\n"+
      "      <oa:table name=\"lovRegion\" id=\"region1\">\n"+
      "         <ui:contents>\n"+
      "            <oa:messageStyledText id=\"item1\"/>\n"+
      "            <oa:messageStyledText id=\"item2\"/>\n"+
      "         </ui:contents>\n"+
      "      </oa:table>\n"+
      "   </ui:contents>\n"+
      "</jrad:listOfValues>";
    
    // The root directory and file name are joined with a backslash; the same path is used for
    // writing the file and for both loads.
    String filePath = manager.getRootDir() + "\\" + "lovDoc.xml";
    
    FileWriter writer = new FileWriter(filePath);
    
    writer.write(docContents);
    
    writer.close();
    
    // The manager's setting is saved here and put back only just before returning true.
    boolean previous = manager.getLoadLenient();
    
    manager.setLoadLenient(false);
    
    MDSDocument lovDoc = null;    
    boolean loadFailed = false; 
    
    try
    { 
      lovDoc = manager.loadDocumentFromFile(filePath, false);      
    }    
    catch (MDSException e1)
    {
      // Only the error key DOCUMENT_LOAD_ERROR counts as the expected failure; an MDSException
      // with another key leaves loadFailed false, so the method returns false.
      if (e1.getErrorMsgKey().equals("DOCUMENT_LOAD_ERROR"))
        loadFailed = true;
    }
    
    if (!loadFailed)
    {
      System.out.println("Error: Loaded an invalid document even though "+
        "loadlenient is false");
      return false;
    }
           
    manager.setLoadLenient(true);
    
    // A failure of this second load is not caught, so it leaves the method as an exception.
    lovDoc = manager.loadDocumentFromFile(filePath, false);

    String topName = 
      lovDoc.getTopLevelComponent().getLocalName();
    if (!topName.equals("listOfValues"))
    {
      System.out.println("Error: Top level element is not " + 
                         "jrad:listOfValues");                         
      return false;
    }    

    manager.setLoadLenient(previous);
    
    return true;
  }

  private static boolean testStyleChange(MDSMetadataManager manager)
    throws Exception
  {
    // The table document's root gets a user: attribute, then its regionStyle is switched to
    // header; the checks below expect hidden root attributes and the custom attribute to survive
    // the switch.
    MDSDocument testDoc = manager.createDocument(null, "style_document", 
                                                 "table");
    MDSUIComponent rootElement = (MDSUIComponent)testDoc.getDocumentElement();
    rootElement.setPropertyValue("user:foo", "UserAttr");
    rootElement.setPropertyValue("regionStyle","header");
    
    // The root element is read again, so the checks apply to the element the document holds after
    // the style change.
    rootElement = (MDSUIComponent)testDoc.getDocumentElement();

    if (rootElement.getPropertyValue("file-version") == null ||
        rootElement.getPropertyValue("xmlns:oa") == null ||
        rootElement.getPropertyValue("xml:lang") == null)
    {
      System.out.println("testStyleChange failed: hidden props on toplevelComp lost");
      return false;
    }          
    
    if (!rootElement.getPropertyValue("user:foo").equals("UserAttr"))
    {
      System.out.println("testStyleChange failed: custom user: props lost");
      return false;
    }
    
    MDSUIComponent messageTextInput = 
      testDoc.createUIComponent("messageTextInput", 
                                null, 
                                rootElement, 
                                null);
    
    
    // shortDesc, prompt and totalValue are set before switching to messageDownload. The checks
    // expect shortDesc and totalValue to be dropped and prompt to be kept.
    messageTextInput.setPropertyValue("shortDesc", "hello");
    messageTextInput.setPropertyValue("prompt", "Test");
    messageTextInput.setPropertyValue("totalValue", "true");
    messageTextInput.setPropertyValue("itemStyle", "messageDownload");
    
    // item(0) is the first messageDownload element in the document, which here can only be the
    // restyled input.
    MDSUIComponent messageDownload = (MDSUIComponent)testDoc.
      getElementsByTagName("messageDownload").item(0);    
    
    if (messageDownload.getPropertyValue("shortDesc") != null ||
        "true".equals(messageDownload.getPropertyValue("totalValue")))
    {
      System.out.println("testStyleChange failed: hidden props on messageDownload not removed");
      return false;      
    }
    
    if (!messageDownload.getPropertyValue("prompt").equals("Test"))
    {
      System.out.println("testStyleChange failed: Visible prop on messageDownload not preserved");      
      return false;
    }
    
    MDSUIComponent buttonChild = 
      testDoc.createUIComponent("button", 
                                null, 
                                rootElement, 
                                null);
    
    buttonChild.setPropertyValue("prompt", "hello");
    // After the switch to submitButton, prompt must still read hello and text must read hello as
    // well, even though only prompt was set.
    buttonChild.setPropertyValue("itemStyle", "submitButton");

    MDSUIComponent submitButton = (MDSUIComponent)testDoc.
      getElementsByTagName("submitButton").item(0);    
    
    if (!submitButton.getPropertyValue("prompt").equals("hello") ||
        !submitButton.getPropertyValue("text").equals("hello"))
    {
      System.out.println("testStyleChange failed: valid hidden prop on submitButton removed");      
      return false;
    }
         
    return true;
  }

  private static boolean testCopyRegionToDoc(MDSMetadataManager metadataManager)
    throws Exception
  {
    // A page document is built with a header holding one messageTextInput, and that header is then
    // passed to createDocument to make a separate document.
    MDSDocument pageDoc = metadataManager.createDocument(null, 
                                                         "cpregion_document", 
                                                         "page");
    MDSUIComponent pageTopComp = 
      (MDSUIComponent)pageDoc.getElementsByTagName("pageLayout").item(0);    
    
    MDSUIComponent headerRegion = 
      pageDoc.createUIComponent("header", 
                                null, 
                                pageTopComp, 
                                null);
    
    pageDoc.createUIComponent("messageTextInput", 
                              null, 
                              headerRegion, 
                              null);
    
    MDSDocument headerDoc = metadataManager.createDocument("mypkg", 
                                                           "mydoc", 
                                                           headerRegion);
    MDSUIComponent headerTop = 
      (MDSUIComponent)headerDoc.getDocumentElement();
    // The new document's root must be a header with no id. It must carry the file-version,
    // xmlns:oa and xml:lang attributes and exactly one messageTextInput; any mismatch returns
    // false without a message.
    if (!headerTop.getTagNameWithoutPrefix().equals("header"))
    {
      return false;
    }      
    
    
    if (headerTop.getPropertyValue("id") != null)
    {
      return false; 
    }
    
    if (headerTop.getPropertyValue("file-version") == null ||
        headerTop.getPropertyValue("xmlns:oa") == null ||
        headerTop.getPropertyValue("xml:lang") == null)
    {
      return false;
    }
    
    NodeList messageTextInputs = 
      headerTop.getElementsByTagName("messageTextInput");
    if (messageTextInputs.getLength() != 1)
    { 
      return false;
    }
    
    return true;
  }
  

  private static boolean 
  testCopyPasteMDSUIComps(MDSMetadataManager metadataManager)
  throws Exception
  {
    MDSDocument myDoc = metadataManager.createDocument(null, 
                                                       "CopyPasteMDSUIcomp_document", 
                                                       "page");
        
    MDSUIComponent pageTopComp = 
      (MDSUIComponent)myDoc.getElementsByTagName("pageLayout").item(0);      
    
    MDSUIComponent ganttComp = 
        myDoc.createUIComponent("gantt",
                                null, 
                                pageTopComp, 
                                null);     
    
    // A gantt gets a singleSelection as a named child under the tableSelection grouping, and a
    // selectionButton is created inside that singleSelection.
    MDSUIComponent singleSelectionComp = 
      myDoc.createNamedChild("singleSelection", 
                             null, 
                             ganttComp, 
                             "tableSelection",
                             null);
    
    MDSUIComponent selButtonComp = 
      myDoc.createUIComponent("selectionButton",
                              null, 
                              singleSelectionComp, 
                              null); 
    
    if (!myDoc.canCopyComponent(singleSelectionComp) ||
        !myDoc.canCopyComponent(selButtonComp))
    {
      System.out.println("Failed to copy singleSelection/selectionButton");
      return false;
    }

    // A copy of the selection button is pasted into singleSelection next to the original, so two
    // buttons exist afterwards under different names.
    myDoc.pasteComponent(singleSelectionComp, 
                         myDoc.copyComponent(selButtonComp));
        
    //Check node names of singleSelection
    if (singleSelectionComp.getChildUIComponent("selectionButton11", true) == null ||
        singleSelectionComp.getChildUIComponent("selectionButton1", true) == null)
    {
      System.out.println("Failed to paste selectionButton under singleSelection");
      return false; 
    }
    
    //Continue testing other node name change scenario
    MDSUIComponent messageTxtInputComp = 
      myDoc.createUIComponent(
         "messageTextInput",
         null, 
         pageTopComp, 
         null); 
    
    // The id is set with directSetPropertyValue to a value containing three underscores. The array
    // handed to paste has null in its first slot and the component in its second.
    messageTxtInputComp.directSetPropertyValue("id","item1___1");
    
    String messageTxtInputId = 
      myDoc.pasteComponent(pageTopComp, new Node[]{null,messageTxtInputComp})
        .getPropertyValue("id");
    // The pasted component must get an id that differs from item1___1 and contains no triple
    // underscore at all.
    if (messageTxtInputId.equals("item1___1") || 
        messageTxtInputId.indexOf("___") != -1)
    {
      System.out.println("Components with ___ failed to get correct id after paste");
      return false;
    }
    
    return true;
  }
}
