/*
 * A command-line tool that reads a JPX XML file and saves, for each Substitute element, a
 * site-level customization document into the MDS repository that replaces the OldName document
 * with the NewName one. main reads the arguments and the connect string, then passes them to
 * processJPXFile. processJPXFile parses the file and, for each substitution, calls getCustDocName,
 * getXML and doImport. getMDSName turns dotted names into slash paths for both the saved name and
 * the attributes. Any failure prints a message and exits with status 1, which stops the remaining
 * substitutions.
 */
package oracle.jrad.tools.xml.importer;

import java.io.File;
import java.io.FileInputStream;
import java.io.Reader;
import java.sql.Connection;
import java.util.MissingResourceException;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.DocBuilder;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.adf.mds.version.VersionUtils;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.jrad.tools.util.ConnectUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;


public class JPXImporter 
{	
  private static final MessageFormatResource sUserMsgResource =
                       new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");	

  public static void main (String[] pArgs)
  {
    
      CommandLineArgs cmdLineArgs = null;
      // With no arguments, or "-help" as the first one, the usage text is printed and the process
      // exits with status 0 before any parsing.
      if (pArgs.length == 0 || pArgs[0].equals("-help")) 
      {
          System.out.println(sUserMsgResource.getMessage("JPX_IMPORT_TOOL_USAGE"));
          System.exit(0);
      }
      
      try
      {
        String cmdLineArgsSpec =
            "username*|password*|dbconnection*|" +
            "userId|" +
            "jdk13!|" +
            "developerMode!|" +
            "help";                                            // print usage


        // The MDS message bundle is loaded before the arguments are processed, and a missing
        // bundle is reported through the MissingResourceException handler below.
        MDSException.init("oracle.adf.mds.exception.MDSResources");

        CommandLineProcessor cmdLineProcessor = new CommandLineProcessor(pArgs, false, cmdLineArgsSpec);
        cmdLineArgs = cmdLineProcessor.processArgs();
      }
      catch (MissingResourceException ex)
      {
          System.out.println("Missing resource bundle MDSResources file.");
          System.exit(1);
      }
      catch (MDSException ex)
      {
          System.out.println(sUserMsgResource.getMessage("ERROR") + " " + ex.getErrorMessage());
          if(Debug.DEBUG)
            ex.printStackTrace();
          System.exit(1);
      }

      // cmdLineArgs is non-null here because every failing path above exits. The first positional
      // argument is the JPX path, userId defaults to "1" and developerMode defaults to "n".
      String jpxFileName = cmdLineArgs.getValueByPosition(1);
      String userId = cmdLineArgs.getValue("userId", "1");
      String developerMode = cmdLineArgs.getValue("developerMode", "n");
      String mdsConnectString = null;
                            
      try
      {
        mdsConnectString = ConnectUtils.getConnectString(cmdLineArgs); 
      }
      catch (MDSException ex)
      {
            System.out.println(sUserMsgResource.getMessage("ERROR") + " " + ex.getErrorMessage());
            if(Debug.DEBUG)
              ex.printStackTrace();
            System.exit(1);
      }
    
      processJPXFile(jpxFileName, userId, mdsConnectString, developerMode);
  }

 //
 // Change a string "oracle.apps.icx.Login" to MDS format "/oracle/apps/icx/customizations/site/0/Login"
 //
 private static String getCustDocName(String docName) {

    // Example: "oracle.apps.icx.Login" splits into "oracle.apps.icx" and "Login", which gives
    // "oracle.apps.icx/customizations/site/0/Login". getMDSName then turns that into
    // "/oracle/apps/icx/customizations/site/0/Login". A name with no dot, or one ending in a dot,
    // is returned unchanged.
    String retVal = docName;
    int index = docName.lastIndexOf(".");
    if (index != -1 && docName.length() > (index +1)) {

        String pkg = docName.substring(0, index);
        String name = docName.substring(index +1);

        // The extra 23 characters of capacity match the length of "/customizations/site/0/".
        StringBuffer custSiteName = new StringBuffer(
                            pkg.length() + name.length() + 23);
        custSiteName.append(pkg);
        custSiteName.append("/customizations/site/0/");                           
        custSiteName.append(name);

        retVal = getMDSName(custSiteName.toString());
    }  
    
   return retVal;
  }

 //
 // Change a string "oracle.apps.icx.Login" to MDS format "/oracle/apps/icx/Login"
 //
 private static String getMDSName(String docName) {

        // Every dot becomes a slash, so this method needs a non-empty name, because charAt(0)
        // below throws on an empty string.
        String mdsName =  docName.replace('.','/');

        // The slash is added only when it is missing, so "/a.b" becomes "/a/b" rather than
        // "//a/b".
        if (mdsName.charAt(0) != '/') mdsName = "/" + mdsName ;

        return mdsName;
  }

  //
  // Build up the customize XML
  //
  private static Reader getXML(String customizes,
                                    String customized, String developerMode)    
  {
                        
        // The document has a customization root that declares the namespaces, version, language
        // and the customizes target. Its single replace child holds the substitute in its with
        // attribute. The Reader from getDocument is what doImport saves.
        DocBuilder docBuilder =
                new DocBuilder("http://xmlns.oracle.com/jrad");
        //
        // Add <customization> element
        //
        Element customRootElem = docBuilder.createTag("customization");
        docBuilder.setAttribute(customRootElem, "xmlns", "http://xmlns.oracle.com/jrad");
        docBuilder.setAttribute(customRootElem, "xmlns:ui", "http://xmlns.oracle.com/uix/ui");
        docBuilder.setAttribute(customRootElem, "xmlns:oa", "http://xmlns.oracle.com/oa");
        docBuilder.setAttribute(customRootElem, "xmlns:user", "http://xmlns.oracle.com/user");
        docBuilder.setAttribute(customRootElem, "version", oracle.jrad.version.VersionUtils.getCurrentVersion());
        docBuilder.setAttribute(customRootElem, "xml:lang", "en-US");
        docBuilder.setAttribute(customRootElem, "customizes",
                customizes);
        
        // Only "y", in any case, adds developerMode="true". Any other value, including the default
        // "n", leaves the attribute out.
        if(developerMode != null && "y".equalsIgnoreCase(developerMode))
        {
          docBuilder.setAttribute(customRootElem, "developerMode", "true");
        }
        //
        // Add <replace> element.
        // <replace> will be child of <customization>
        //
        Element replElem = docBuilder.createTag("replace");                
        docBuilder.setAttribute(replElem, "with", customized);
        docBuilder.addChild(customRootElem, replElem);
                                      
        
        return docBuilder.getDocument();
  }
  
  
  private static void doImport(Reader metaSource,
      String customizedDocName, String mdsConnectString, String userId)
      throws MDSException
  {
     try
     {
          // Each imported document opens its own connection from the connect string.
          Connection conn = ConnectUtils.getDBConnection(mdsConnectString);
          if (conn == null)
           throw new MDSException("REPOS_CONN_ERROR");
          
          DBAccess dbAccess = new DBAccess(conn);
          String reposVersion = dbAccess.getRepositoryVersion();
          double reposMinVersion = dbAccess.getMinJRADVersion();
          // The repository version check runs before saveDocument, so nothing is written unless
          // the check returns normally.
          VersionUtils.checkReposCompatible(reposVersion, reposMinVersion);    
        
          dbAccess.saveDocument(userId, customizedDocName, new InputSource(metaSource));
          conn.close();
          
          System.out.println("Imported document : " + customizedDocName);
    
     }
     catch(Exception e)
     {
         // Every exception, MDSException included, is caught here and ends the process, so callers
         // never see the declared MDSException from this body.
         System.out.println(e.getLocalizedMessage());
         System.exit(1);
     }    
  }  

  private static void processJPXFile(String jpxFileName,
                                      String userId,
                                      String mdsConnectString,String developerMode)
  {       
    try
    {

          DOMParser jpxParser = new DOMParser();
          // With validation off, the JPX file only has to be well-formed.
          jpxParser.setValidationMode(false);      
      
          jpxParser.setDoctype(new DTD());      
      
          FileInputStream jpxStream = new FileInputStream(new File(jpxFileName));
          jpxParser.parse(jpxStream);
          jpxStream.close();
        
          Document jpxDoc = jpxParser.getDocument();
      
          // getElementsByTagName searches the whole tree in document order, so Substitute elements
          // at any depth are imported in the order they appear.
          NodeList subs = jpxDoc.getElementsByTagName("Substitute");

          int count = subs.getLength();

          for (int i = 0; i < count; i++) {
            Element node = (Element)subs.item(i);
            String oldName = node.getAttribute("OldName");
            String newName = node.getAttribute("NewName");

            String customDocName = getCustDocName(oldName);

            // Example: OldName "oracle.apps.icx.Login" and NewName "oracle.apps.xx.MyLogin" give
            // customizes="/oracle/apps/icx/Login" and with="/oracle/apps/xx/MyLogin". The result
            // is saved as "/oracle/apps/icx/customizations/site/0/Login".
            doImport(JPXImporter.getXML(getMDSName(oldName), getMDSName(newName),developerMode), customDocName, mdsConnectString, userId);

          }
            // Because a failed import exits the process, reaching this line with count > 0 means
            // every Substitute was saved.
            if (count > 0)      
              System.out.println(" Import completed successfully ");
            else  System.out.println(" No documents imported ");
            
    }
    catch(Exception e)
    {
       // Errors from opening or parsing the JPX file, and from a non-Element node in the cast
       // above, land here and end the process with status 1.
       System.out.println(e.getMessage());
       System.exit(1);
    }  
  }

}
