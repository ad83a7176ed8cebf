package oracle.jrad.tools.xml;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.Connection;
import java.util.Date;

import oracle.adf.mds.dt.mds.generic.ReposUtils;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.tools.xml.delete.MDSDelete;
import oracle.adf.mds.tools.xml.importer.XMLImporter;
import oracle.adf.mds.util.XmlUtils;
import oracle.jrad.tools.CustLevelInfo;
import oracle.jrad.tools.util.CustLevelUtils;
import oracle.jrad.tools.util.PathUtils;
import oracle.jrad.tools.xml.exporter.XMLExporter;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Class OATransfer provides wrapper methods for various MDS Import, Export and Delete operations.
 */

public class OATransfer 
{
	
  /**
   * Constructs an OATransfer.
   */	
  public OATransfer()
  {
    mMDSDelete = new MDSDelete();
    mImporter = new XMLImporter();
  }
  
  /**
   * Deletes the specified document.
   * @param pDocumentPath The absolute path for the document in the database
   * @return true if the document was successfully deleted; false if the document
   * specified cannot be found in the database.  
   */
  public boolean deleteDocument(String pDocumentPath, Connection pConnection)throws MDSException
  {
    return mMDSDelete.deleteDocument(pDocumentPath, pConnection);
  }
  
  
  /**
   * Deletes the specified document that is non-seeded.
   * @param pDocumentPath The absolute path for the document in the database
   * @return true if the document was successfully deleted; false the 
   * document specified cannot be deleted.
   */
  public boolean deleteNonSeededCustDocument(String pDocumentPath, Connection pConnection)throws MDSException
  {
    // Only paths containing a "/customizations/" segment are checked for developer mode. Base
    // documents and packages go straight to deletion.
    if (pDocumentPath.indexOf("/customizations/") != -1)
    {
      String lDevModeProp = ReposUtils.getDBAccess(pConnection).getTopLevelAttribute(pDocumentPath, "developerMode");
      if (lDevModeProp != null && lDevModeProp.equals("true"))
      {
        // Customizations whose top-level developerMode attribute is "true" are refused, and the
        // caller gets false instead of an exception.
        return false; 
      }
    }
    return mMDSDelete.deleteDocument(pDocumentPath, pConnection);
  }
  
  /**
   * Exports the specified document.
   * @param pOutputStream The stream the exported document is written to.
   * @param pDocumentPath The fully-qualified path for the document on the database
   */
  public void exportDocument(OutputStream pOutputStream, String pDocumentPath, Connection pConnection)
    throws MDSException
  {
   
    DBAccess lDbaccess = ReposUtils.getDBAccess(pConnection);   
    XMLDocument lXmlDoc = null;

    // Returns null when the document cannot be loaded, which is reported as not found.
    Reader lDocReader = lDbaccess.loadDocumentAsXML(pDocumentPath, 
                                                    true,  
                                                    true, 
                                                    true);
    try    
    {
      if (lDocReader != null)
      {
        lXmlDoc = XmlUtils.createDocument(lDocReader);
      }
      else
      {
        throw new DBException("REPOS_DOC_NOT_FOUND", pDocumentPath);
      }

      // Get the customization Level
      CustLevelInfo lCustLevel = CustLevelUtils.getCustomizationLevelInfo(pDocumentPath, pConnection);
      if (lCustLevel != null)
      {  
        XMLExporter.setCustLevelInXMLDoc(lXmlDoc, lCustLevel);
      }
    }
    catch (MDSException exc)
    {
      //Ignore if the custlevel_id is kept in the database but the row has been deleted.
      if (!exc.getErrorMsgKey().equals("INVALID_CUSTLEVELVALUE_ID"))
      {
          throw exc;
      }
    }
  
    // Get an OutputStreamWriter from the OutputStream.
    OutputStreamWriter lOutputStreamWriter = null;
    try
    {
      lOutputStreamWriter = new OutputStreamWriter(pOutputStream, "UTF-8");
      // The document is printed straight to the caller's stream rather than through the UTF-8
      // writer. Closing the writer afterwards also closes pOutputStream.
      lXmlDoc.print(pOutputStream);
      
      lDocReader.close();
      lOutputStreamWriter.close();
    } 
    catch (IOException exc)
    {
      throw new MDSException(exc);
    }	  
  }
  
  /**
   * Gets the last update date for the specified document.
   * @param pDocumentPath The absolute path for the document on the database
   * @return the last update date for the specified document
   */
  public Date getLastUpdateDate(String pDocumentPath, Connection pConnection)throws MDSException
  {
    return ReposUtils.getRuntimeDBAccess(pConnection).getLastUpdateDate(pDocumentPath); 
  }
  
  
  /**
   * Gets the documents contained in the specified package
   * @param pPackagePath The absolute path for the package on the database
   */
  public List getPackagesContents(String pPackagePath, Connection pConnection, boolean pRecurse)throws MDSException
  {
    DBAccess lDbaccess = ReposUtils.getDBAccess(pConnection);
    List lDocPaths = new ArrayList();
    if (ReposUtils.isDBPackage(pPackagePath, lDbaccess))
    {
      getPackageContents(pPackagePath, lDbaccess, pRecurse, lDocPaths);
    }
    return lDocPaths;
  }
  
  
  /**
   * Imports the specified document.
   * @param pInputStream The stream the document is read from
   * @param pDocumentPath The fully-qualified path for the document on the database
   */
  public void importDocument(InputStream pInputStream, String pDocumentPath, Connection pConnection)throws MDSException
  {
    ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
    
    // The whole input is buffered in memory because it is read twice: once to parse for the
    // customization level, and again by the importer.
    try
    {
      byte[] buffer = new byte[1024];
      int lBytesRead;
      while ((lBytesRead = pInputStream.read(buffer, 0, buffer.length)) != -1)
      {
        lByteArrayOutputStream.write(buffer, 0, lBytesRead);
      }
      lByteArrayOutputStream.close();
    }
    catch (IOException exc)
    {
      throw new MDSException(exc);
    }

    // Compute the import path based on the custlevelId in the import doc.
    XMLDocument lImportDoc = CustLevelUtils.createDocument(new ByteArrayInputStream(lByteArrayOutputStream.toByteArray()));
    // A null result keeps the path the caller passed. Otherwise the document is saved under the
    // computed customization path.
    String lCustPath = PathUtils.computeImportCustPath(lImportDoc, pDocumentPath, 1, pConnection);
    if (lCustPath != null)
    {
      pDocumentPath = lCustPath;
    }

    mImporter.saveDocument(new ByteArrayInputStream(lByteArrayOutputStream.toByteArray()), pDocumentPath, true, pConnection);
    
  }
  
  
  //Private class methods
  
  private void getPackageContents(String pPackagePath, DBAccess pRepos, boolean pRecurse, 
                                  List pDocPaths)
    throws MDSException
  {
    DBPath lPathObj = pRepos.getPath(pPackagePath);
    DBPath[] lDbPaths = pRepos.getPackageContents(lPathObj.getDocumentID());
    String lChildPath;
    for (int i = 0; i < lDbPaths.length;i++)
    {
      lChildPath = pPackagePath + '/' + lDbPaths[i].getName();          
      // Documents extracted from base document are discarded.
      if (lDbPaths[i].isDocument() && !lDbPaths[i].isChildDocument())
      {
        if (lChildPath.indexOf("/customizations/") != -1) 
        {
          pDocPaths.add(new DocumentPath(lChildPath, DocumentPath.PathType.CUST_DOCUMENT));
        }
        else
        {
          pDocPaths.add(new DocumentPath(lChildPath, DocumentPath.PathType.BASE_DOCUMENT));                  
        }	   
      }
      else if (lDbPaths[i].isPackageFile())
      {
        // Package files are reported with the base-document type.
        pDocPaths.add(new DocumentPath(lChildPath, DocumentPath.PathType.BASE_DOCUMENT)); 
      }
      else if (lDbPaths[i].isPackage())
      {
        pDocPaths.add(new DocumentPath(lChildPath, DocumentPath.PathType.PACKAGE));
        if (pRecurse)
        {
          getPackageContents(lChildPath, pRepos, pRecurse, pDocPaths);     
        }
      }
    }
  }
  
  private MDSDelete mMDSDelete;
  private XMLImporter mImporter;
  
}
