/*
 * Exercises the "extends" property on UI components, starting from a document "page2" and a
 * loadable "/package1" that contains page1 with as1, myheader and content that yields ft1000. It
 * checks reference resolution through findOrLoadObject, inheritance of a property from a base
 * header, tolerance of extends loops, chaining one extending header onto another, and inherited
 * versus local child relationships. It then saves the page as "inheritance_test" and moves on to
 * cross-document extends in "package2", where a self reference must raise an MDSException keyed
 * ERROR_EXTEND_PROPERTY. Each failed check prints a message and returns false.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

/**
 * This tests whether inheritance is working properly
 */
public class InheritanceTest {

    public InheritanceTest() {
        super();
    }

    public static boolean test(MDSMetadataManager mdsAccessor, 
                            PrintWriter output) throws Exception {
        

        
        // get the pages from the import
        MDSDocument myDoc = mdsAccessor.getDocument("page2", null);
        if (myDoc == null) {
            System.out.println("Failed in finding document page2");
            return false;
        }

        MDSUIComponent topPkg = mdsAccessor.findOrLoadObject(myDoc, "/package1");
        if (topPkg == null) {
            System.out.println("Failed in finding top level object in package1");
            return false;
        }
    
        MDSUIComponent region1 = myDoc.getUIComponent("region1");
        // This local as1 is replaced at the later lookup, which resolves "/package1/page1.as1" in
        // page1 and must return a component whose id is "as1".
        MDSUIComponent as1 = myDoc.createUIComponent("advancedSearch", "as1", region1, null);
    
        MDSUIComponent h1 = myDoc.createUIComponent("header", null, region1, null);
        myDoc.createUIComponent("messageTextInput", null, h1, null);
    
        MDSUIComponent header = myDoc.createUIComponent("header", "myExtendHeader", region1, null);
        if (header == null) {
            System.out.println("Failed in creating myExtendHeader");
            return false;
        }
        // An extends value is a document path, a dot and a component id:
        // "/package1/page1.myheader" resolves to the component with id "myheader" in
        // /package1/page1, as the lookup below checks.
        header.setPropertyValue("extends","/package1/page1.myheader");
        MDSUIComponent myExtendHeader = myDoc.getUIComponent("myExtendHeader");
        String refName=myExtendHeader.getPropertyValue("extends");
        if (!refName.equals("/package1/page1.myheader")) {
            System.out.println("Failed in setting extends property on myExtendHeader");
            return false;
        }
        

        as1 = mdsAccessor.findOrLoadObject(myDoc, "/package1/page1.as1");
        if (as1 == null || !as1.getPropertyValue("id").equals("as1")) {
            System.out.println("Failed in finding as1");
            return false;
        }
        
        MDSUIComponent myheader = mdsAccessor.findOrLoadObject(myDoc,refName);
        if (myheader==null || !myheader.getPropertyValue("id").equals("myheader")) {
            System.out.println("Failed in finding myheader");
            return false;
        }
        
        // test inheritance
        myheader.setPropertyValue("shortDesc","Description of myheader");
        // get the shortDesc value from the extended header
        String shortDesc=myheader.getPropertyValue("shortDesc");
        if (!shortDesc.equals("Description of myheader")) {
            System.out.println("Failed in setting shortDesc property on myheader");
            return false;
        }
        
        // test inheritance
        boolean propInherited = myExtendHeader.isPropertyInherited("shortDesc");
        // Both conditions must hold: the property is reported as inherited, not set locally, and
        // its value equals the one just set on myheader.
        String propValue = myExtendHeader.getPropertyValue("shortDesc");
        if (!propInherited || !propValue.equals("Description of myheader")) {
            System.out.println("Failed in inheriting shortDesc property from myheader to myExtendHeader");
            return false;
        }
        
        // Set a property on both the base header and the extending header
        myheader.setPropertyValue("onMouseMove","move1");
        // The same property is set on both the base and the extending header, then
        // myExtendHeader's properties are printed. No check decides which value wins.
        myExtendHeader.setPropertyValue("onMouseMove","move2");
        TestUtils.printProperties(myDoc,myExtendHeader,output);
        
        // Verify that you can handle recursive loop queries
        MDSUIComponent h2 = myDoc.createUIComponent("header", "myExtendHeader2", region1, null);
        if (h2 == null) {
            System.out.println("Failed in creating myExtendHeader2");
            return false;
        }
        // h3 is created as a child of h2, so letting h3 extend h2 would make a component extend
        // its own ancestor.
        MDSUIComponent h3 = myDoc.createUIComponent("header", "myExtendHeader3", h2, null);

        // An exception is allowed here but not required: the catch only logs. If nothing is
        // thrown, h3 is refreshed by its id.
        try {
            h3.setPropertyValue("extends","myExtendHeader2");
            h3 = myDoc.getUIComponent("myExtendHeader3"); 
        }
        catch(Exception e){
            output.println("successfully caught recursive inheritance case 1");
        }
        
        // If the first extends was accepted, this would close an h2 to h3 to h2 loop. Again an
        // exception is only logged, and the test goes on either way.
        try {
            h2.setPropertyValue("extends","myExtendHeader3");
            h2 = myDoc.getUIComponent("myExtendHeader2"); 
        }
        catch(Exception e){
            output.println("successfully caught recursive inheritance case 2");
        }
        
        // overwrite the extends property on myExtendHeader2
        h2.setPropertyValue("extends","myExtendHeader");
        
        MDSUIComponent myExtendHeader2 = myDoc.getUIComponent("myExtendHeader2");
        refName = myExtendHeader2.getPropertyValue("extends");
        // The stored value must equal getFullName(myExtendHeader), so a bare id given to extends
        // has to come back as a full name.
        if (!refName.equals(MDSMetadataManager.getFullName(myExtendHeader))) {
            System.out.println("Failed in setting extends property on myExtendHeader2");
            return false;
        }
        MDSUIComponent extendMyHeader = mdsAccessor.findOrLoadObject(myDoc, refName);
        if (extendMyHeader==null || !extendMyHeader.getPropertyValue("id").equals("myExtendHeader")) {
            System.out.println("Failed in inheriting from myExtendHeader");
            return false;
        }
        
        // ft1000 is never created here, so it can only be found through the extends chain: the
        // checks below require that it is an inherited child of both headers, and not a local
        // child of the page.
        MDSUIComponent child = myDoc.getUIComponent("ft1000");
        if (child==null) {
            System.out.println("Failed in getting inherited child");
            return false;
        }
        if (!child.isInheritedChildOf(myExtendHeader)) {
            System.out.println("Incorrect inheritance relationship between " +
                               "myExtendHeader and footer1000");
            return false;
        }
        if (!child.isInheritedChildOf(myExtendHeader2)) {
            System.out.println("Incorrect inheritance relationship between " +
                               "myExtendHeader2 and footer1000");
            return false;
        }

        // verify the parent relationship
        MDSUIComponent topLevelObject = myDoc.getTopLevelComponent();
        // myExtendHeader2 was created under region1 in this document, so it must count as a local
        // child of the top-level component.
        if (!myExtendHeader2.isLocalChildOf(topLevelObject)) {
          System.out.println("Incorrect child-parent relationship between " +
                             "myExtendHeader2 and the page object");
          return false;
        }

        if (child.isLocalChildOf(topLevelObject)) {
          System.out.println("Incorrect child-parent relationship between " +
                             "footer1000 and the page object");
          return false;
        }
        
        if (!child.isInheritedChildOf(topLevelObject)) {
          System.out.println("Incorrect inheritance relationship between " +
                             "footer1000 and the page object");
          return false;
        }
        

        TestUtils.printProperties(myDoc,myExtendHeader2,output);
        
        // Renames the document before saving, so the file is written under "inheritance_test"
        // rather than "page2".
        myDoc.setName("inheritance_test");
        mdsAccessor.saveDocumentToFile(myDoc, mdsAccessor.getRootDir(),true);
        
        
        //test extends validation in 2 different documents
        MDSDocument myDoc2 = mdsAccessor.createDocument("package2", "baseRegionDoc", "header");
        myDoc2.createUIComponent("messageTextInput", null, null, null);
        
        MDSDocument myDoc3 = mdsAccessor.createDocument("package2", "extRegionDoc", "header");
        // A document-level reference has no dot part: the whole base document
        // "/package2/baseRegionDoc" is named.
        myDoc3.getTopLevelComponent().setPropertyValue("extends","/package2/baseRegionDoc");
        // Finding the component by the id "extRegionDoc" relies on the top-level component's id
        // matching the document name.
        refName=myDoc3.getUIComponent("extRegionDoc").getPropertyValue("extends");
        if (!refName.equals("/package2/baseRegionDoc")) {
            System.out.println("Failed in setting extends property on extRegionDoc");
            return false;
        }
        
        //test error checking
        boolean errorDetected=false;
        MDSUIComponent extRegion = myDoc3.getTopLevelComponent();
        try{
            // A document extending itself must fail. Only an MDSException whose key is
            // ERROR_EXTEND_PROPERTY passes; any other exception type escapes the method, and
            // another key leaves errorDetected false.
            extRegion.setPropertyValue("extends","/package2/extRegionDoc");
        }catch(MDSException error){
            if(error.getErrorMsgKey().equals("ERROR_EXTEND_PROPERTY"))
                errorDetected=true;
        }
        if(!errorDetected){
            System.out.println("Failed cyclic reference check");
            return false;
        } 
        
        return true;
    }
}
