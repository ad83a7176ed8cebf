package oracle.jrad.tools.xml.importer.java13;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.ToolsErrorCallbackDefaultImpl;
import oracle.adf.mds.tools.xml.importer.common.XMLImportHelper;
import oracle.adf.mds.tools.xml.importer.java118.Java118XMLImporter;
import oracle.adf.mds.util.FileUtils;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jrad.dtmds.metamodel.OAMMFactory;
import oracle.jrad.tools.util.CustLevelUtils;
import oracle.jrad.tools.util.PathUtils;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class Java13XMLImporter 
{
  
  /**
   * Both lists are handed to the metadata manager and persist across every document this importer
   * handles.
   */
  public ArrayList mValidatedDocList;
  public ArrayList mPrintedDocList;
  
  /**
   * Constructor used by tools.
   *
   * @param pMetadataSourceRootDir   The directory contaning the root XML documents.
   * @param pRootPackage             The top most package name the loaded XMLs should belong to.
   * @param pConnection              DB connection info
   * @param pOammddir                Directory name containing OA as meta model files.
   * @throws MDSException
   */
  public Java13XMLImporter( String pMetadataSourceRootDir,
                        String pRootPackage,
                        String pConnection,
                        String pOammddir) throws MDSException
  {
   
    
    String  jradDictResBundleName =  "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
    String  oadictResBundleName =  "oracle.jrad.dtmds.jrad.resource.OAResources";  
            
    // The JRAD bundle is loaded explicitly, so if that bundle is missing the constructor fails
    // here with MissingResourceException.
    MDSMetadataManager.registerMetadataResource(jradDictResBundleName,
                        ResourceBundle.getBundle(jradDictResBundleName));

    MDSMetadataManager.registerMetadataResource(oadictResBundleName);  

    
    mMetadataManager =  new MDSMetadataManager( pMetadataSourceRootDir,
                                                pOammddir,
                                                false,
                                                false);
                                                
     // ToDo: Get these from the MDS name space registry
    
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/oa","oa");     
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad","jrad");     
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/uix/ui","ui"); 
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad/user","user");     
    

     mMetadataManager.setMMFactory(OAMMFactory.sharedInstance());
     MDSUtils.loadAndProcessOAMMD(mMetadataManager, pOammddir);
    
    
    mMetadataManager.setRootPackage(pRootPackage);
    mMetadataManager.setDBConnection(pConnection);
    mMetadataManager.setErrorCallback(new ToolsErrorCallbackDefaultImpl());
        
    mValidatedDocList = new ArrayList();
    mPrintedDocList = new ArrayList();
    
    // This table must exist before loadDocument runs, because customization files are put into it.
    mCustDocList = new Hashtable();
  }
  
   /**
   * Main APIs used by the tool program which expose from the metadata importer object.
   *
   * @param pInputSrcFileName         The file or directory name as the XML document
   *                                  source. This argument could be either absolute
   *                                  or relative path.
   * 
   * @param pRefImportModeOn          Whether the references of the loaded documents
   *                                  should be loaded too.
   * 
   * @param pIsRecursive              If this represents the flag of deciding whether
   *                                  the tool program should recursively load the
   *                                  documents inside the sub directories of the file 
   *                                  parameter specified by 'pFile'
   * 
   * @param pMetadataSourceRootDir    The directory contaning the root XML documents.
   *                                  
   * @param dbConnection              The access entry of the Metadata Repository.
   *                                  This could be an actual DB connection string or 
   *                                  JNDI datasource name.
   * 
   * @param pOwner                    The owner name of who updated the document.
   * 
   * @param pIsPreview                Indicate the importer operation should be 
   *                                  performed without actually saving document
   *                                  to repository.
   *                                  
   * @param pRootPackage              This parameter is used to define the root 
   *                                  package value of loaded document, it will be 
   *                                  prefixed to the names of the XML documents.
   *                                  
   * @param pOammddir                 Directory name containing OA as meta model files.
   * 
   * @param pValidate                 Indicate whether the document should be validated 
   *                                  after the documents get loaded.
   * 
   * @throws MDSException             The exceptions that reported if anything goes wrong.
   */
  public static void doImport( String  pInputSrcFileName,
                            boolean pRefImportModeOn,
                            boolean pIsRecursive,
                            String  pMetadataSourceRootDir,
                            String  dbConnection,
                            String  pOwner,
                            boolean pIsPreview,
                            String  pRootPackage,
                            String  pOammddir,
                            boolean pValidate)
  throws MDSException
  {
    Java13XMLImporter importer = new  Java13XMLImporter(pMetadataSourceRootDir,
                                                    pRootPackage,
                                                    dbConnection,
                                                    pOammddir);
    
    importer.mConnectString = dbConnection;
    
    File file = new File(pInputSrcFileName);
    
    if (file.exists()){
                         
          // For a single file, saving or previewing happens here; for a directory, loadPackage
          // does both itself.
          if (file.isFile()) {    //is a file
                  
                importer.loadDocument (file.toString(), pRefImportModeOn, pValidate, pIsPreview);
                if (pIsPreview) {
                    importer.displayDocuments();
                } else {
                    importer.saveDocuments(pOwner);
                }
          } else if(file.isDirectory()) { //is a directory
                  
                importer.loadPackage (file.toString(), pMetadataSourceRootDir, pIsRecursive,
                                        pRefImportModeOn, pOwner, pIsPreview, pValidate);
          } else {
                  System.out.println(sUserMsgResource.getMessage("INPUT_ERROR", 
                                                                  new Object[]{pInputSrcFileName}));
                  XMLImportHelper.printHelpMessage();
                  XMLImportHelper.printFailMessage();                  
                  return;
          }
          System.out.println("\n" + sUserMsgResource.getMessage("IMPORT_DONE_MSG"));
    }
    else{
           System.out.println(sUserMsgResource.getMessage("FILE_NOT_EXIST_ERROR", 
                                                           new Object[]{pInputSrcFileName}));
           XMLImportHelper.printFailMessage();   
    }
  }
  
 
  
  /**
   * Load a source XML document into the memory.
   *
   * @param pSrcDoc                    The absolute or relative filename path of the source.
   * @param pShouldLoadRefs            Whether should the references to be loaded.
   * @param pIsValidate                Whether should the document to be validated.
   * @param pPreviewOn                 Whether should to preview.
   * @throws MDSException
   */  
  public void loadDocument(
                    String  pSrcDoc,                    
                    boolean pShouldLoadRefs, 
                    boolean pIsValidate,
                    boolean pPreviewOn)
  throws MDSException
  {

      // The package is derived relative to the first directory of the manager's XML path.
      String sourceRootDir = MDSUtils.getFirstDirectory(mMetadataManager.getXMLPath());
      String pkgName = mMetadataManager.getPackageName(pSrcDoc, sourceRootDir);
      
      // A non-empty package gets a leading separator so that it joins the root package with
      // exactly one separator.
      if (pkgName != null && !pkgName.equals("")) {
        if (!pkgName.startsWith(MDSConstants.PACKAGE_SEPARATOR_STR)) {
            pkgName = MDSConstants.PACKAGE_SEPARATOR_STR + pkgName;
        }
      }
      
      String fullPkgName = mMetadataManager.getRootPackage() + pkgName;
      String docName;
      // The document name is the root package, then the relative package, then the file name. A
      // slash is inserted only when that prefix does not already end with the separator.
      if (fullPkgName.endsWith(MDSConstants.PACKAGE_SEPARATOR_STR)) {
        docName =  fullPkgName + mMetadataManager.getFileName(pSrcDoc);
      } else {
       docName =  fullPkgName + '/' + mMetadataManager.getFileName(pSrcDoc);
      }
      
      MDSDocument returnedDoc = null;
      DocInfo custInfo = getCustomizationInfo(docName, pSrcDoc);
      // Customization documents are not loaded into the metadata manager. They are only recorded
      // here and saved after the regular documents by importCustomizationDocs, without validation
      // and without loading references.
      if (custInfo == null) {  // Not a customization
        
        if(!pPreviewOn)
          System.out.println(sUserMsgResource.getMessage("IMPORT_PROGRESS_MSG",docName));  
        else {
          // In preview mode a progress line is printed only when validating.
          if (pIsValidate && pPreviewOn) {
                System.out.println(sUserMsgResource.getMessage("VALIDATE_PROGRESS_MSG")+
                                    docName);  
          }
        }
        
        returnedDoc = mMetadataManager.loadDocumentFromFile(pSrcDoc.toString(), pShouldLoadRefs);
        
        // Loaded references are listed only when saving, when references were requested, and when
        // a document came back.
        if (!pPreviewOn && pShouldLoadRefs && returnedDoc != null)
        {
          mMetadataManager.printLoadedReferences(returnedDoc, "IMPORT_PROGRESS_MSG", mPrintedDocList);
        }
        
        if (pIsValidate)
        {
          mMetadataManager.validateDocument(returnedDoc);
          // References are validated only when they were loaded. mValidatedDocList keeps growing
          // across all documents of this importer.
          if (pShouldLoadRefs)
            mMetadataManager.validateReferences(returnedDoc, mValidatedDocList);
        }
      }
      else {
        // The key is the name computed from the file path, so a later file with the same computed
        // name replaces the earlier entry.
        mCustDocList.put(docName, custInfo);
      }      
  }
  
    
  /**
   * Save the source XML document and its related reference XMLs into the Metadata Repository.
   *
   * @param pOwner                    The owner name of who changed the document.
   */  
  public void  saveDocuments(String  pOwner)
  {
      Enumeration e = mMetadataManager.getAllDocuments();
            
      // A failing save is reported and the loop moves on to the next document.
      while (e.hasMoreElements()){
        try{ 
            MDSDocument xmlDocument = (MDSDocument)e.nextElement();
            
              mMetadataManager.saveDocumentToDB(xmlDocument, pOwner);
       }
       catch(MDSException ex) {
          System.out.println(sUserMsgResource.getMessage("ERROR") + " " + ex.getErrorMessage());
          if(Debug.DEBUG)
            ex.printStackTrace();
        }                    
      }
      
      // Customization documents are saved last, even when some regular saves failed.
      importCustomizationDocs(pOwner);
  }
  
  
  /**
   * Load the all the document specified by the pInputSrcDir into the memory recursively.
   *
   * @param pInputSrcDir              The source directory to load
   * @param pRootPackage              The root package property of the documents to load
   * @param pIsRecursive              Whether the tool program should recursively load the
   *                                  documents inside the sub directories of the file 
   *                                  parameter specified by 'pFile'
   * @param pShouldLoadRefs           Load the reference XMLs referred by the source XMLs
   * @param pOwner                    The owner name of who updated the document.                                  
   * @param pIsPreview                Indicate the importer operation should be 
   *                                  performed without actually saving document
   *                                  to repository.                                
   * @param pIsValidate               Indicate whether the document should be validated 
   *                                  after the documents get loaded.
   */    
  public void loadPackage(String pInputSrcDir,
                        String pRootPackage,
                        boolean pIsRecursive,
                        boolean pShouldLoadRefs, 
                        String  pOwner,
                        boolean pIsPreview,
                        boolean pIsValidate)                        
  throws MDSException
  {
      File rootDirFile = new File(pInputSrcDir);    
      ArrayList fileFullNames=new ArrayList();
      FileUtils.getJRADXmlFiles(rootDirFile, fileFullNames, pIsRecursive);
      
      // An empty directory only produces a warning and nothing is saved or displayed. doImport
      // still prints its completion message afterwards.
      if (fileFullNames.size() == 0)  {
          System.out.println(sUserMsgResource.getMessage("WARNING_NO_FILE"));
          return;
      } 
      
      int  fileCount = fileFullNames.size();
      try {
            for (int i = 0; i < fileCount; i++){                      
                    try {                        
                        loadDocument ((String) fileFullNames.get(i), pShouldLoadRefs,
                                            pIsValidate, pIsPreview);
                    }
                    catch(MDSException ex) {
                      if (ex.getErrorMsgKey().equals("ERROR_NON_WELLFORMED_XML")) {
                          System.out.println(sUserMsgResource.getMessage("ERROR") + " " + ex.getErrorMessage());
                      } 
                      else {
                          System.out.println(sUserMsgResource.getMessage("ERROR")
                                        + " " + sUserMsgResource.getMessage("FILE_ERROR",
                                                new Object[]{fileFullNames.get(i)}));
                      }
                      if(Debug.DEBUG) {
                        ex.printErrorMessage();
                        ex.printStackTrace();
                      }
                    }
                                                                                                                                            
            }
            if (pIsPreview) {                  
                    displayDocuments();
            } else {
                saveDocuments(pOwner);       
            }
      }
      catch(Exception ex) {
          System.out.println(sUserMsgResource.getMessage("FILE_SAVE_ERROR"));
          if(Debug.DEBUG)
            ex.printStackTrace();
      }
  }
  
 /**
   * Get a list of document names from the cache and display
   * them on the standard output window.
   */  
  private void displayDocuments()
  {
      System.out.println("\n" + sUserMsgResource.getMessage("IMPORT_FILELIST"));  
      mMetadataManager.printDocumentList(System.out, true);
      
      // display all customizing documents
      Enumeration e = mCustDocList.keys();
      while(e.hasMoreElements()) {          
        String docName = (String)e.nextElement();
        DocInfo docInfo = (DocInfo)mCustDocList.get(docName);
        String custPath = docInfo.getDocumentName();
        // Enumeration order of the Hashtable is unspecified, so customization documents may be
        // listed in any order.
        if (custPath != null) {   // it's a site level customization, use this docName
          System.out.println("  " + custPath);
        } 
        else {
          System.out.println("  " + docName);
        }
      }
      
      // A preview ends the whole process with status 0. Nothing after it runs, including the
      // completion message in the static doImport.
      System.exit(0);
  }
  
    
   /* 
   * Get the cust path from the XML document metadata.
   */
  private String computeImportCustPath(XMLDocument pXmlDocument, String pSrcDoc) {
    
    String custPath = null;
     try {
      custPath = PathUtils.computeImportCustPath(
                                          pXmlDocument, pSrcDoc, 1,
                                          mMetadataManager.getConnection());
      // On any failure null is returned after a warning. The caller then lists and saves the
      // customization under the name computed from its file path.
      if(custPath == null) {
             System.out.println(sUserMsgResource.getMessage("WARNING") + " " +
               sUserMsgResource.getMessage("INVALID_CUSTPATH",new Object[]{pSrcDoc})); 
        }
    
    } catch(MDSException e) {
            System.out.println(sUserMsgResource.getMessage("WARNING") + " " +
              sUserMsgResource.getMessage("INVALID_CUSTPATH",new Object[]{pSrcDoc}) +
              e.getErrorMessage()); 
     
    }
      
    return custPath;
  }
  
  
   private DocInfo getCustomizationInfo(String pDocName, String pSrcDoc) throws MDSException {
    
    DocInfo retVal = null;
    
      XMLDocument xmldoc = CustLevelUtils.createDocument(pSrcDoc);

       
      if (xmldoc != null) {
          Element xmlelem = xmldoc.getDocumentElement();
          if (xmlelem != null) {
              String xname =  xmlelem.getLocalName();
              
                
              // Only the root element's local name is compared, so a root named customization
              // counts in any namespace.
              if (xname.equals("customization")) { // it is a customization XML

                    String custPath = computeImportCustPath(xmldoc, pDocName);
                    retVal = new DocInfo(pSrcDoc, custPath);
              
              }
            }
      }
      
    // A null result means a regular document, and this includes the case where createDocument
    // returned null.
    return retVal;
  }

  private void importCustomizationDocs(String pOwner) {    
    Java118XMLImporter javaImporter = new Java118XMLImporter();
    Enumeration e = mCustDocList.keys();
    while(e.hasMoreElements()) {
        try {
          String mdsDocName =  (String)e.nextElement();
          DocInfo docInfo = (DocInfo) mCustDocList.get(mdsDocName);
          FileInputStream is = new FileInputStream(docInfo.getFilePath());
          String docName = docInfo.getDocumentName();
          if (docName != null) {
            mdsDocName = docName;  // this is site level customization, save under this mds doc name (fq mdsname)
          }
          System.out.println(sUserMsgResource.getMessage("IMPORT_PROGRESS_MSG", mdsDocName));

            
          // A null or empty owner is saved as "INTERNAL".
          try {
          if ((pOwner != null) && (!pOwner.equals(""))) {
             javaImporter.saveDocument(is, mdsDocName, pOwner, 
                                        true, mMetadataManager.getConnection());
          }
          else {
             javaImporter.saveDocument(is, mdsDocName, "INTERNAL", 
                                        true, mMetadataManager.getConnection());
          }
          } finally {
          is.close();
          }
        } 
        catch (MDSException ex) {
            System.out.println(sUserMsgResource.getMessage("ERROR") + 
                        " " + ex.getErrorMessage());
            if(Debug.DEBUG)
              ex.printStackTrace();
        }    
        catch(IOException ex) {
            System.out.println(sUserMsgResource.getMessage("ERROR") + 
                        " " + ex.getLocalizedMessage());
            if(Debug.DEBUG)
              ex.printStackTrace();
        }    
    }
  } 
  
  
  private static MessageFormatResource sUserMsgResource =
                  new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");

  
    
  /**
   * Holds a customization's source file and the customization path computed from its contents. A
   * null name means the document is saved under its key in mCustDocList instead.
   */
  class DocInfo {

    private String mFilePath;
    private String mfqDocName;
    
    DocInfo(String pFilePath, String pName) {
        this.mFilePath = pFilePath;
        this.mfqDocName = pName;
    }
    
    public String getFilePath() {
        return mFilePath;
    }
    
    public String getDocumentName() {
        return mfqDocName;    
    } 
  }
  
  private MDSMetadataManager mMetadataManager = null;
  private String             mConnectString;
  
  /**
   * Maps each computed document name to the DocInfo of a customization file waiting to be saved or
   * listed.
   */
  private Hashtable mCustDocList;
  
}
