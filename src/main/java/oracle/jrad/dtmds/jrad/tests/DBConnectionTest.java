/*
 * Creates a "DBTest" page, imports an XML test page into a database repository through
 * XMLImporter, and gives the page a header whose "extends" property points at a region of the
 * imported page. It then checks how changing the manager's database connection affects which
 * documents stay loaded. getDocumentList takes a snapshot of the full names of the loaded
 * documents, once before any connection is set and once after the connection is cleared, and only
 * the two sizes are compared. Failures go to System.out and return false, while document listings
 * go to the given writer.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.jrad.tools.xml.importer.XMLImporter;

public class DBConnectionTest {
    
    public static final String HOST = "dbhost.example ";
    public static final String PORT = "1521";
    public static final String SID = "adtqa901";
    
    public DBConnectionTest() {
        super();
    }
    
    /**
     * Needs a workDir under which the XML test data lives. Call order matters here: the import has
     * to run before the header is given an extends reference into the imported package.
     */
    public static boolean test(MDSMetadataManager mdsAccessor, String workDir,PrintWriter output) throws Exception {
        mdsAccessor.createDocument(null, "DBTest","page");
        // Import the test page into the database repository
        String xmlRoot = "\\bin\\test\\data\\dtmds\\xml";
        // Builds arguments in command-line style: the page file first, then option/value pairs for
        // the root directory, the root package, the credentials and a connect descriptor. The root
        // package "/oracle/apps/ak" is the same prefix the extends value uses later, as in
        // "/oracle/apps/ak/DBTestPage1.region2".
        String[] args = new String[]{workDir + xmlRoot + "\\DBTestPage1.xml", "-rootDir", workDir + "\\" + xmlRoot, "-rootpackage","/oracle/apps/ak",
                    "-username", "dtmdstest1", "-password", "x", "-dbconnection", "(description = (address_list = (address = (community = tcp.world)(protocol = tcp)(host =dbhost.example )(port = 1521)))(connect_data = (sid = adtqa901)))"};
        XMLImporter.doImport(args);
        
            // get the pages from the import
        MDSDocument importedDoc = mdsAccessor.getDocument("DBTest", null);
        // Looks up the "DBTest" document created at the start; if it is null, the test stops
        // before any connection is changed.
        if (importedDoc == null) {
            System.out.println("Failed in finding document page1");
            return false;
        }
    
        MDSUIComponent region1 = importedDoc.getUIComponent("region1");
        // The new header is the component that later gets the extends reference; a null here ends
        // the test.
        MDSUIComponent myExtendHeader = importedDoc.createUIComponent("header", "myExtendHeader", region1, null);
        if (myExtendHeader == null) {
            System.out.println("Failed in creating myExtendHeader");
            return false;
        }
        System.out.println("\n");
        
        // This snapshot is taken before the first setDBConnection, so it is the baseline that the
        // size check further down compares against.
        List docListBefore=getDocumentList(mdsAccessor);
        
        output.println("Loaded document list before setting to DB connection ");
        output.println("---------------------------------------------------- ");
        mdsAccessor.printDocumentList(output, false);
        mdsAccessor.setDBConnection("dtmdstest1","x",HOST,PORT,SID);
        
        // set a property that refers to it
        myExtendHeader.setPropertyValue("extends","/oracle/apps/ak/DBTestPage1.region2");
        // Reads the value back by looking the component up by id, rather than from the local
        // reference, so the lookup path is exercised too.
        String refName=importedDoc.getUIComponent("myExtendHeader").getPropertyValue("extends");
        if (!refName.equals("/oracle/apps/ak/DBTestPage1.region2")) {
            System.out.println("Failed in setting extends property on myExtendHeader");
            return false;
        }
    
    
        output.println("\n");
        output.println("Loaded document list after setting to dtmdstest1 DB connection");
        output.println("-------------------------------------------------------------- ");
        mdsAccessor.printDocumentList(output, false);
        
        output.println("\n");
        output.println("Loaded document list after setting to no DB connection");
        output.println("------------------------------------------------------ ");
        mdsAccessor.setDBConnection(null);
        List docListAfter=getDocumentList(mdsAccessor);
        mdsAccessor.printDocumentList(output, false);
        // Only the counts are compared, not the names. Two lists that differ in content but have
        // the same size still pass.
        if(docListBefore.size()!=docListAfter.size()){
            System.out.println("Loaded document list contains the documents loaded from previous repository");
            return false;
        }
        
        output.println("\n");
        output.println("Loaded document list after setting to dtmdstest2 DB connection");
        output.println("------------------------------------------------------------");
        // This last switch is only printed and never checked, so the method returns true whatever
        // it loads.
        mdsAccessor.setDBConnection("dtmdstest2","x",HOST,PORT,SID);
        mdsAccessor.printDocumentList(output, false);
        
        return true;
    }

    /**
     * Walks getAllDocuments in enumeration order and collects each document's getFullName. It
     * returns an empty list when nothing is loaded.
     */
    public static List getDocumentList(MDSMetadataManager mdsAccessor){
        List returnList=new ArrayList();
        Enumeration docs=mdsAccessor.getAllDocuments();
        while(docs.hasMoreElements()){
            MDSDocument doc=(MDSDocument)docs.nextElement();
            returnList.add(doc.getFullName());
        }
        return returnList;
    }
}
