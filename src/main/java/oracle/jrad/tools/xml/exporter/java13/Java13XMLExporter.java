/*
 * Exports metadata documents from a database repository to local XML files, lists them without
 * writing, or exports their translations as XLIFF. doExport builds an exporter whose
 * MDSMetadataManager is set up with resources, metamodel factory and connection, then decides
 * whether the given name is a document, a package file or a package and loads it. Loaded documents
 * accumulate inside the manager and are then printed or saved under the first directory of the XML
 * path. Customization documents fail the normal load, so their names are gathered in mCustDocList
 * and written separately once saving ends, with customization level and document properties added.
 */
package oracle.jrad.tools.xml.exporter.java13;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.ToolsConstants;
import oracle.adf.mds.tools.ToolsErrorCallbackDefaultImpl;
import oracle.adf.mds.tools.util.FileUtils;
import oracle.adf.mds.tools.xml.exporter.java118.Java118XMLExporter;
import oracle.adf.mds.tools.xml.exporter.trans.XLIFFExport;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jrad.dtmds.metamodel.OAMMFactory;
import oracle.jrad.tools.CustLevelInfo;
import oracle.jrad.tools.Utils;
import oracle.jrad.tools.util.CustLevelUtils;
import oracle.jrad.tools.xml.exporter.XMLExporter;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Exports a document and its references from the database to the local file system
 */
public class Java13XMLExporter implements ToolsConstants
{

  /**
   * The same list is handed to validateReferences on every loadDocument call, so it is shared by
   * all documents validated in one run of this exporter.
   */
  public ArrayList mValidatedDocList;   
  /**
   * Passed to printLoadedReferences on every export-mode load with references, so it is shared
   * across all documents of one run.
   */
  public ArrayList mPrintedDocList;   

  /**
   * Both resources are registered before the manager is created, and the metamodel factory is set
   * before loadAndProcessOAMMD runs against it; the connection and error callback are attached
   * last.
   */
  public Java13XMLExporter(String pXMLPath, String pDBConn,
                           String pMetadataPath) throws MDSException
  {
    //  jrad display resources
    String lJradResource = "oracle.jrad.dtmds.jrad.resource.JRADMetadataResources";
    MDSMetadataManager.registerMetadataResource(lJradResource, 
                                                ResourceBundle.getBundle(lJradResource));
    
    MDSMetadataManager.registerMetadataResource("oracle.jrad.dtmds.jrad.resource.OAResources");
    mMetadataManager = new MDSMetadataManager(pXMLPath, pMetadataPath, false, false);
    mMetadataManager.setMMFactory(OAMMFactory.sharedInstance());
    MDSUtils.loadAndProcessOAMMD(mMetadataManager, pMetadataPath);
    mMetadataManager.setDBConnection(pDBConn);
    
    mMetadataManager.setErrorCallback(new ToolsErrorCallbackDefaultImpl());
    mValidatedDocList = new ArrayList();
    mPrintedDocList = new ArrayList();
    mCustDocList = new ArrayList();

  }

  public static void doExport(String pDocumentName, boolean pReferences, boolean pForced, String pXMLPath, 
                              String pDBConn, boolean pDisplay, String pMetadataPath, boolean pTranslations,
                              String pLang, String pDbDrvFile, boolean pValidate) throws MDSException
  {
    Java13XMLExporter lExporter = new Java13XMLExporter(pXMLPath, pDBConn,
                                                        pMetadataPath);                                                    
    lExporter.mConnectString = pDBConn;
    lExporter.mDBDRVFileName = pDbDrvFile;  
    int index = pDocumentName.lastIndexOf('/');                                                                         
    // A child document is rejected with EXPORT_DOC_INLINE before any other check, so neither
    // translation nor document export ever sees one.
    if (lExporter.isDBChildDocument(pDocumentName))
    {
      throw new MDSException(null, "EXPORT_DOC_INLINE", 
                             new Object[] { pDocumentName });
    }
    // A translation request overrides the document and package checks below and goes its own way.
    if (pTranslations)
    {
      lExporter.exportTranslations(pDocumentName, pLang, pForced, pDisplay);
    }
    else if (lExporter.isDBPackageFile(pDocumentName)
             || lExporter.isDBDocument(pDocumentName)
             && !lExporter.isDBChildDocument(pDocumentName))
    {
      String lPackageName = null;
      String lSimpleName = null;
      // The name is split at its last slash: "/a/b/Page" gives package "/a/b" and simple name
      // "Page"; a name without a slash keeps a null package.
      if (index >= 0)
      {
        lPackageName = pDocumentName.substring(0, index);
        lSimpleName = pDocumentName.substring(index + 1);
      }
      else
      {
        lSimpleName = pDocumentName;
      }
      lExporter.loadDocument(lSimpleName, lPackageName, pReferences, pValidate,
                             pDisplay);
      if (pDisplay)
        lExporter.displayDocuments();
      else
        lExporter.saveDocuments();
    }
    else if (lExporter.isDBPackage(pDocumentName))
    {
      lExporter.loadPackageFromDB(pDocumentName, pXMLPath, pForced, pReferences, pDisplay,
                                  pValidate);
    }

    // Needed for translation export, where display mode returns here instead of exiting through
    // displayDocuments.
    if (!pDisplay)
      System.out.println('\n' + sUserMsgResource.getMessage("EXPORT_DONE_MSG"));    
  }
  

  public void loadDocument(String pSimpleName, String pPackageName, boolean pReferences, boolean pValidate, boolean pDisplay)
  {
	  // A null package yields a name with a leading slash, e.g. "/Page", used only for messages
	  // and the customization list.
	  String lDocFullName = (pPackageName == null ? "" : pPackageName) + '/' + pSimpleName;
      	
	  if (!pDisplay)
		  System.out.println(sUserMsgResource.getMessage("EXPORT_PROGRESS_MSG", lDocFullName));
	  else if (pValidate && pDisplay)
	      System.out.println(sUserMsgResource.getMessage("VALIDATE_PROGRESS_MSG") + lDocFullName);

    try
    {
      MDSDocument lDocument = mMetadataManager.loadDocumentFromDB(pSimpleName, pPackageName, pReferences);
      
      // Loaded references are listed only when exporting; display mode lists everything later
      // through displayDocuments.
      if (!pDisplay && pReferences)
      {
        mMetadataManager.printLoadedReferences(lDocument, "EXPORT_PROGRESS_MSG", mPrintedDocList);
      }
      if (pValidate)
      {
          mMetadataManager.validateDocument(lDocument);
          if (pReferences)
            mMetadataManager.validateReferences(lDocument, mValidatedDocList);
      }
   }
    catch (MDSException e)
    {
      // Customization documents cannot be loaded as regular documents; export them separately
      if(e.getErrorMsgKey().equals("DOCUMENT_LOAD_ERROR") && (e.getErrorMessage().indexOf("jrad:customization") != -1))
      {
        mMetadataManager.removeDocument(lDocFullName);
        mCustDocList.add(lDocFullName);        
      }
      else
      {      
        System.out.println(sUserMsgResource.getMessage("ERROR")+ " "
                         + sUserMsgResource.getMessage("EXPORT_ERROR", lDocFullName) + " " +
                         e.getErrorMessage());
      }
    }   
  }
    
  /**
   * Save loaded documents to persistent store.
   */
  public void saveDocuments() throws MDSException
  {
    // Every document is written below the first directory of the XML path.
    String lPath = MDSUtils.getFirstDirectory(mMetadataManager.getXMLPath()) ;
    
    Enumeration elem = mMetadataManager.getAllDocuments();
    while (elem.hasMoreElements())
    {      
      try
      {
        MDSDocument doc = (MDSDocument)elem.nextElement();
        // Document properties, including the driver file name, are stamped onto each document
        // before it is saved.
        XMLExporter.setDocProperties( doc, mDBDRVFileName,
                                            doc.getFullName() );

        mMetadataManager.saveDocumentToFile(doc, lPath);
      }
      catch (MDSException e)
      {
        System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
        if (Debug.DEBUG)
          e.printStackTrace();
      }
    }
  // Customization documents are written after the regular ones, under the same root.
  exportCustomizationdocs(lPath);
  }
    
  /**
   * Get documents to load from the specified package.
   */
  public void loadPackageFromDB(String pPackage, String pXMLPath, boolean pForced,
                                boolean pReferences, boolean pDisplay,
                                boolean pValidate) throws MDSException
  {
    ArrayList lDocuments = new ArrayList();
    // Throws NO_DOCUMENTS_TO_EXPORT when the package yields nothing, aborting the export before
    // any load.
    getDBDocumentList(pPackage, pForced, lDocuments);
    for (int i = 0; i < lDocuments.size(); i++)
      loadFile((String)lDocuments.get(i), pReferences, pValidate, pDisplay);
    
    if (pDisplay)
      displayDocuments();
    else
      saveDocuments();
    
  }
    
  private void loadFile(String pFileName, boolean pReferences,
                        boolean pValidate, boolean pDisplay)
  {
    // Names from the package list are split at their last slash; "/a/b/Page" gives package "/a/b"
    // and file "Page".
    int lIndex = pFileName.lastIndexOf('/');
    String lPackage = pFileName.substring(0, lIndex);
    String lXMLFile = pFileName.substring(lIndex + 1);
    loadDocument(lXMLFile, lPackage, pReferences, pValidate, pDisplay);
  }
  
  /**
   * These checks forward to the manager, which decides how a name is classified in the database.
   */
  private boolean isDBDocument(String pFileOrPackageName) throws MDSException
  {
    return mMetadataManager.isDBDocument(pFileOrPackageName);
  }
      
  private boolean isDBPackageFile(String pFileName) throws MDSException
  {
    return mMetadataManager.isDBPackageFile(pFileName);
  }
    
  private boolean isDBPackage(String pFile) throws MDSException
  {
    return mMetadataManager.isDBPackage(pFile);
  }
      
  private boolean isDBChildDocument(String pDocFile) throws MDSException
  {
    return mMetadataManager.isDBChildDocument(pDocFile);
  }
    
  /**
   * Display the loaded documents and exit.
   */
  private void displayDocuments()
  {
    System.out.println("\n" + sUserMsgResource.getMessage("EXPORT_DOCLIST"));
    mMetadataManager.printDocumentList(System.out, false);
    for (int i = 0; i < mCustDocList.size(); i++)
    {
      System.out.println("  " + mCustDocList.get(i));
    }
    System.exit(0);
  }
    
  /**
   * Fill the given list with the documents to load from the specified package.
   */
  private void getDBDocumentList(String pPackage, boolean pForced,
                                 ArrayList pDocuments) throws MDSException
  {
    mMetadataManager.getDocumentsFromDB(pPackage, pForced, pDocuments);
    if (pDocuments.size() == 0)
      throw new MDSException("NO_DOCUMENTS_TO_EXPORT");

  }
    
  /**
   * Export translations from the specified document.
   */
  private void exportTranslations(String pDocFile, String pLanguage,
                                  boolean pForced, boolean pDisplay) throws MDSException
  {
    ArrayList lDocuments = new ArrayList();
    if (isDBPackageFile(pDocFile) || isDBDocument(pDocFile)
        && !isDBChildDocument(pDocFile))
      lDocuments.add(pDocFile);
    else if (isDBPackage(pDocFile))
      getDBDocumentList(pDocFile, pForced, lDocuments);
    XLIFFExport lExporter = new XLIFFExport(mMetadataManager.getConnection());
    // An empty pLanguage is passed on unformatted to getLanguageList; otherwise it is formatted by
    // XLIFFExport first.
    String lLocale = "";
    if (!"".equals(pLanguage))
      lLocale = XLIFFExport.formatLanguage(pLanguage);

    String lLangList[];
    if (pDisplay)
      System.out.println(sUserMsgResource.getMessage("EXPORT_XLIFF_DOCLIST"));
    for (int i = 0; i < lDocuments.size(); i++)
    {
      try
      {
        // The languages are looked up per document, so each document may export a different set.
        lLangList = XLIFFExport.getLanguageList(
          (String)lDocuments.get(i), lLocale);
        if (pDisplay)
        {
          for (int s = 0; s < lLangList.length; s++)
          {
            System.out.println(
                       "     " + sUserMsgResource.getMessage("XLIFF_DOC",
              new Object[] {lDocuments.get(i), lLangList[s], null}));
          }

        } else
        {
          // XLIFF files go to the first directory of the XML path, like regular exports.
          lExporter.doXLIFFExport((String)lDocuments.get(i), lLangList,
              MDSUtils.getFirstDirectory(mMetadataManager.getXMLPath()));
        }
      }
      catch (MDSException e)
      {
        // In display mode a document without translations is skipped silently; every other error
        // is printed and the loop continues.
        if (!pDisplay || !e.getErrorMsgKey().equals("NO_TRANSLATIONS_TO_EXPORT"))
          System.out.println( e.getErrorMessage());
      }
    }
    return;
  }
  
  private void exportCustomizationdocs(String pLocalPath)
  {
    Java118XMLExporter lXMLExporter = new Java118XMLExporter();
      
    for (int i = 0; i < mCustDocList.size(); i++)
    {
      try
      {
        String lDocFullName = (String) mCustDocList.get(i);
        // The repository name becomes a relative file path: with a backslash separator,
        // "/a/b/Cust" becomes "\a\b\Cust.xml", appended directly to pLocalPath.
        lDocFullName = lDocFullName.replace('/',File.separatorChar);
        if (!lDocFullName.endsWith(".xml"))
          lDocFullName = lDocFullName + ".xml";
          
        String lFileName = pLocalPath + lDocFullName;
        File lFile = FileUtils.createDirectory(lFileName);
      	FileOutputStream lOut = new FileOutputStream(lFile);
        // The stream is closed even when getDocument fails, before the outer catch reports the
        // error.
        try
        {
          lXMLExporter.getDocument((String) mCustDocList.get(i), lOut, mMetadataManager.getConnection());
        }
        finally
        {
          lOut.close();
        }
        XMLDocument lXMLDoc = null;
        try
        {
          // The just-written file is parsed back so the customization level and properties can be
          // added to it.
          lXMLDoc = CustLevelUtils.createDocument(lFileName);
          CustLevelInfo lCustLevelInfo = CustLevelUtils.getCustomizationLevelInfo((String) mCustDocList.get(i), 
                                                     mMetadataManager.getConnection());
          if(lCustLevelInfo != null)
          {
            XMLExporter.setCustLevelInXMLDoc(lXMLDoc, lCustLevelInfo);
          }
        }
        catch (MDSException e)
        {
          // If parsing failed there is no document to finish, so the error goes to the outer
          // handler and this document is skipped; if only the level lookup failed, a warning is
          // printed and the file is still rewritten.
          if (lXMLDoc == null)
            throw e;
          System.out.println(sUserMsgResource.getMessage("WARNING")+ " "
                           + sUserMsgResource.getMessage("INVALID_CUSTPATH", new Object[] {mCustDocList.get(i)}) +
                           e.getErrorMessage());
        }
        XMLExporter.setDocProperties(lXMLDoc, mDBDRVFileName, 
                                                 (String) mCustDocList.get(i));
        // Overwrites the file written above with the enriched document.
        Utils.writeXmlDocToFile(lXMLDoc, lFile.getPath());
      }
      catch (MDSException e)
      {
        System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getErrorMessage());
        if (Debug.DEBUG)
          e.printStackTrace();
      }
      catch (IOException e)
      {
        System.out.println(sUserMsgResource.getMessage("ERROR") + " " + e.getLocalizedMessage());
        if (Debug.DEBUG)
          e.printStackTrace();
      }
    }
    return;
  }
    
  private MDSMetadataManager mMetadataManager = null;
  private String mConnectString;
  /**
   * Driver file name stamped into every exported document's properties.
   */
  private String mDBDRVFileName;
  /**
   * Full names of customization documents found while loading; filled by loadDocument and read by
   * exportCustomizationdocs and displayDocuments.
   */
  private List      mCustDocList;    
  /**
   * One message resource shared by all instances for user-facing output.
   */
  private static MessageFormatResource sUserMsgResource = new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
  

}
