/*
 * Checks how the manager names documents and how the docName and id properties of a top-level
 * component behave. Two unnamed "page" documents must come out as page1 and page2, so the checks
 * assume no such pages exist yet, and generateNewDocName must predict page2 in between. Setting
 * docName to a name already in use is expected to be rejected, leaving the document as page2,
 * while id can still be set to page1. Finally, a named document is renamed by setting docName, and
 * both the second page and the renamed document are saved to the root directory.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;

public class MultiDocTest {

    public MultiDocTest() {
        super();
    }

    public static boolean test(MDSMetadataManager mdsAccessor, 
                            PrintWriter output) throws Exception {
        
        MDSDocument page = mdsAccessor.createDocument(null, null,"page");
        
        if (!page.getName().equals("page1")) {
            System.out.println("Failed in generating the unique id for the " +
                               "top level UI component");
            return false;
        }
    
        // generateNewDocName only predicts the next name and creates nothing, so the
        // createDocument that follows must produce the same "page2".
        if (!mdsAccessor.generateNewDocName(null, "page").equals("page2")) {
            System.out.println("Failed in generating the unique docName for page2");
            return false;
        }
        
        
        page = mdsAccessor.createDocument(null, null,"page");
        
        if (!page.getName().equals("page2")) {
            System.out.println("Failed in generating the unique id for the " +
                               "top level UI component");
            return false;
        }
        
        MDSUIComponent pageLayout = page.getTopLevelComponent();
        
        // The value is invalid and an error will get thrown out
        // but will not change the name of the top level object
        
        try {
            // The catch only logs. Pass or fail is decided by the check below, which requires the
            // document to still be named page2.
            pageLayout.setPropertyValue("docName","page1");
        }
        catch(Exception e) 
        {
          output.println("Successfully dectect invalid docName");
        }
        
        // Fall back to the document name when docName is not set
        String id = pageLayout.getPropertyValue("docName");
        // When docName is unset, the document's own name is used instead. Here both must give
        // "page2".
        if(id==null)
            id=pageLayout.getParentDocument().getName();
        if (!id.equals("page2")) {
            System.out.println("Failed in validating the unique id for the " +
                               "top level UI component");
            return false;
        }
        

        
        // Verify that the id for this UI component can be set
        pageLayout.setPropertyValue("id","page1");
        // The id check reads the id property only, so "page1" passes even though docName "page1"
        // was rejected above.
        if (!pageLayout.getPropertyValue("id").equals("page1")) {
            System.out.println("Failed in validating the unique id for the " +
                               "top level UI component");
            return false;
        }
            
        mdsAccessor.saveDocumentToFile(page ,mdsAccessor.getRootDir());
        
        page = mdsAccessor.createDocument(null, "reqdemo_page","page");
        pageLayout = page.getTopLevelComponent();
        
        
        id = pageLayout.getPropertyValue("docName");
        if(id==null)
            id = pageLayout.getParentDocument().getName();
        // A document created with an explicit name must report that name through docName or the
        // same fallback, for example "reqdemo_page".
        if (!id.equals("reqdemo_page")) {
            System.out.println("Failed in defaulting refName for the " +
                               "top level UI component");
            return false;
        }
        

        // Setting docName renames the whole document, which is why the check reads page.getName()
        // and not the property.
        pageLayout.setPropertyValue("docName", "my_new_req_page");
        if (!page.getName().equals("my_new_req_page")) {
            System.out.println("Failed in setting id for the top level UI component");
            return false;
        }
        
        mdsAccessor.saveDocumentToFile(page ,mdsAccessor.getRootDir());
        
        return true;
    }
}
