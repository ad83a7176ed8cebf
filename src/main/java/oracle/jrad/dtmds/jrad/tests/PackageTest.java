/*
 * Exercises the rules an MDS metadata manager applies to documents whose top-level tag is
 * "package". Each broken rule is printed to standard output and makes the method return false at
 * once. Freshly created packages are checked first. Then two files holding identical package XML
 * are written under the manager's root directory and loaded back. The two loads differ only in
 * file name: an attribute set must be creatable in the first, but not in the one named regionMap,
 * which matches the earlier created package of that name.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSPackage;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;

public class PackageTest  implements MDSConstants
{

  // Tests for PackageTest
  // -- Make sure a UIX component can not be a child of package
  // -- Make sure attributeSet can be created only in package
  // -- Make sure messageTextInput can not be created in package
  public static boolean test(MDSMetadataManager mgr, PrintWriter outw)
    throws Exception
  {
    MDSDocument package1 = mgr.createDocument(null, "packageTest",  "package");
    // result starts true and becomes false only when the creation throws, so a true value after
    // the try means the disallowed child was accepted and the test fails.
    boolean result = true;
    try
    {
      package1.createUIComponent("page", null, package1.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      result = false;
    }
    if(result)
    {
     System.out.println("Succeeded in creating page under package - this should not be allowed");
     return false;
    }

    // package1 is saved here, before the attribute set further down is added to it.
    mgr.saveDocumentToFile(package1, mgr.getRootDir(), false);

    // A second package named regionMap takes a header child, and creating an attribute set under
    // its top-level component must then throw.
    MDSDocument package2 = mgr.createDocument(null, "regionMap",  "package");
    package2.createUIComponent("header", null, package2.getTopLevelComponent(), null);
    result = true;
    try
    {
      package1.createUIComponent("attributeSet", null, package2.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      result = false;
    }
    if(result)
    {
     System.out.println("Succeeded in creating attributeset in regionmap - this should not be allowed");
     return false;
    }

    try
    {
      // Under an ordinary package an attribute set with refName "name" must be accepted; any
      // exception here fails the test.
      package1.createUIComponent("attributeSet", "name", package1.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      System.out.println("Failed in creating attributeset with \"name\" as refName - this should be allowed");
      return false;
    }

    // Package XML with one inline header (region1), one messageTextInput (item1) and two attribute
    // sets, each child identified by its docName attribute.
    String documentContent = "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
    	"<!-- dbdrv: exec java oracle/jrad/tools/xml/importer XMLImporter.class java &phase=dat+24" +
    	" checkfile:~PROD:~PATH:~FILE &fullpath:~PROD:~PATH:~FILE -username &un_apps -password &pw_apps" +
    	" -dbconnection &jdbc_db_addr  -userId \"1\" -rootPackage /oracle/apps/~PROD" + "" +
    	"  -rootdir &fullpath:~PROD:mds:directory  -->\n" +
   "<package version=\"9.0.3.8.6_868\" xml:lang=\"en-US\" xmlns:oa=\"http://xmlns.oracle.com/oa\"" +
   " xmlns:jrad=\"http://xmlns.oracle.com/jrad\" xmlns:ui=\"http://xmlns.oracle.com/uix/ui\"" +
   " xmlns:user=\"http://xmlns.oracle.com/jrad/user\" xmlns=\"http://xmlns.oracle.com/jrad\" " +
   "file-version=\"$Header$\">\n" +
  "   <oa:header docName=\"region1\"/>\n" +
  "   <oa:messageTextInput docName=\"item1\"/>\n" +
  "   <attributeSet docName=\"attributeSet1\" accessKey=\"\" actualFinishViewAttr=\"\"/>\n" +
  "   <attributeSet docName=\"attributeSet2\" amDefName=\"\" amUsageName=\"\" abbreviation=\"\"/>\n" +
  "</package>";

    // The same content goes to two files under the root directory, with the path joined by a
    // backslash; each writer is closed before its file is loaded.
    String pathname = mgr.getRootDir() + "\\invalidDoc.xml";
    FileWriter outf = new FileWriter(pathname);
 	 outf.write(documentContent);
  	outf.close();

    pathname = mgr.getRootDir() + "\\regionMap.xml";
    FileWriter outf1 = new FileWriter(pathname);
 	 outf1.write(documentContent);
  	outf1.close();

    // Invalid attributeset
    MDSDocument doc = mgr.loadDocumentFromFile(mgr.getRootDir() + "\\invalidDoc.xml", false);
    MDSUIComponent root = doc.getTopLevelComponent();
    // getInlineDocument finds a child of the package by its docName; a missing item1 or a failed
    // removal is only printed and does not stop the test.
    MDSUIComponent item = ((MDSPackage)root).getInlineDocument("item1");
    if(item == null)
      System.out.println("Failed to get item1");

   doc.removeUIComponent(item);
	if(((MDSPackage)root).getInlineDocument("item1") != null)
      System.out.println("Failed to remove item1");

   result = true;
   try
    {
      // Once loaded, this package must still refuse a new messageTextInput, even though the file
      // itself contained one.
      doc.createUIComponent("messageTextInput", null, doc.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      result = false;
    }
    if(result)
    {
     System.out.println("Succeeded in creating item under package - this should not be allowed");
     return false;
    }

    // Unlike the calls above, this creation is not wrapped, so a rejected attribute set throws out
    // of test; setting and then defaulting amDefName is not checked.
    item = doc.createUIComponent("attributeSet", null, doc.getTopLevelComponent(), null);
    item.setPropertyValue("amDefName", "foo");
    item.defaultProperty("amDefName");
    // The document is dropped from the manager before the second file, with the same content, is
    // loaded.
    mgr.removeDocument(doc);

    // Invalid region
    doc = mgr.loadDocumentFromFile(mgr.getRootDir() + "\\regionMap.xml", false);
    root = doc.getTopLevelComponent();
    item = ((MDSPackage)root).getInlineDocument("region1");
    if(item == null)
      System.out.println("Failed to get region1");

   doc.removeUIComponent(item);
	if(((MDSPackage)root).getInlineDocument("region1") != null)
      System.out.println("Failed to remove region1");

   result = true;
   try
    {
      doc.createUIComponent("messageTextInput", null, doc.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      result = false;
    }
    if(result)
    {
     System.out.println("Succeeded in creating item under regionmap - this should not be allowed");
     return false;
    }

    // Here an attribute set must be refused, the opposite of the outcome at the first load, whose
    // only difference is that this file is named regionMap.
    result = true;
    try
    {
      doc.createUIComponent("attributeSet", null, doc.getTopLevelComponent(), null);
    }
    catch(Exception ex)
    {
      result = false;
    }
    if(result)
    {
     System.out.println("Succeeded in creating attribute set under regionmap - this should not be allowed");
     return false;
    }
    return true;
   }
}
