package oracle.jrad.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.ConfigPath;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLComment;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLUtil;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
*  This class contains utility methods which can be called from various places.
*/
public class Utils
{

  //*******************************************************************
  // Constants
  //*******************************************************************

  /**  Driver class name for JDBC */
  public static final String DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver";
  
  //  Encoding for printing to document
  public static final String ENCODING = "UTF-8";


  public static final String NAMING_SEPARATOR = ".";
  public static final String PACKAGE_SEPARATOR_CHAR = "/";
  public static final String COMMENT_NODE_NAME = "#comment";

  public static final char SPECIALCHAR_REPLACE_CHAR = '-';

  /**
   * This method takes a string, replaces all space characters in it 
   * by three underscores and returns the URL of the resulting file name.
   * @param filename A String which may be a filename
   * @return URL of the transformed file name
   */
  public static URL getUrlFromFilename (String filename) throws MalformedURLException 
  { 
    String transformedFilename = replaceSpaces(filename);
    File file = new File (transformedFilename);
    return file.toURL();
  }


  /**  Static method to set default parameters for XMLDocument 
   *  @param url URL of document to load
   *  @return      Returns an Document XML object
   *  @exception   SAXException Thrown if document cannot be parsed
   *  @exception  IOException     Thrown if document cannot be found.
   */
  public static XMLDocument createDocument( URL url ) 
                                throws SAXException,IOException
  {
    // parse document
    DOMParser parser = new DOMParser();

    parser.setPreserveWhitespace( false ); //don't save whitespace
    parser.setErrorStream( System.err );
    parser.setValidationMode( 0 );
    parser.showWarnings( true );
    parser.parse( url );

    XMLDocument doc = parser.getDocument();

    return doc;
  }

  /**
   *  Method that wraps xmldoc.print() methods in a try-catch and updates params
   *  @param xmldoc Document to print
   * @param sPath Full file path
   */
  public static void writeXmlDocToFile( XMLDocument xmldoc, String sPath )
                                throws MDSException
  {
    // try to save document
    xmldoc.setEncoding(ENCODING);
    File outputFile = new File(sPath);
    try{
      FileOutputStream outputStream = new FileOutputStream (outputFile);
      try {
        xmldoc.print(outputStream);
      } finally {
        outputStream.close();
      }
    } catch (IOException e) {
      throw new MDSException(e,"WRITE_ERROR",
                             outputFile.toString(), null, null);
    }
  }

  /**
   *  Retrieves a document from the file system
   *  @param sPath File path to the file to retrieve
   *  @return Loaded XML document, null if file cannot be found.
   *  @exception MDSException when document cannot be loaded, or be parsed.
   */
  public static XMLDocument getXMLDocFromFile( String sPath )
                                       throws MDSException
  {
    sPath = replaceSpaces(sPath);
    XMLDocument xmldoc = null;

    // Open document
    File  docFile = new File( sPath );
    if ( docFile.exists() )
    {
      URL            docUrl = null;

      try{
        docUrl = getUrlFromFilename( sPath );
      } catch (MalformedURLException e) {
        throw new MDSException(e,"LOAD_FAIL",sPath, null, null);
      }

      // Parse document
      try{
        xmldoc = createDocument(docUrl);
      } catch (SAXException e) { //Thrown if document cannot be parsed
        throw new MDSException(e,"PARSE_FAIL",sPath, null, null);
      } catch (IOException e) { // Thrown if document cannot be found.
        throw new MDSException(e,"PARSE_FAIL",sPath, null, null);
      }
    }
    
    return xmldoc;
  }  


  /** 
   * Creates a element from the document
   * @param doc Parent document
   * @param sElementName name of new element
   *  @return   XMLElement object
   */
  public static XMLElement createElement( Element doc, String sElementName )
  {
    XMLElement element = null;

    if ( doc instanceof XMLDocument)
    {
      element = (XMLElement) ((XMLDocument)doc).createElement(sElementName);
    }
    else
    {
      element = (XMLElement) ( (XMLDocument) doc.getOwnerDocument()).createElement(sElementName);
    }


    return element;
  }

  /**
   *  Copies attributes for the fromElement to the toElement
   *  @param fromElement Element to copy attributes from
   *  @param toElement Element to copy attributes to 
   */
  public static void copyAttributes( Element fromElement,  Element toElement )
  {

    NamedNodeMap attMap  = fromElement.getAttributes();


    for ( int i=0; i<attMap.getLength(); i++)
    {
      XMLAttr attr = (XMLAttr)attMap.item(i);
      toElement.setAttribute(attr.getNodeName(),attr.getText());
    }
  }


  /**
   * Move attribute specified from one element to another
   * @param appElement element to move attribute from
   * @param jradElement element to move attribute to
   * @param sAttName Attribure name to be moved
   */
  public static void moveAttribute(Element appElement, Element jradElement, 
                                   String sAttName)
  {
    if ((appElement != null) && (jradElement != null) && 
        (sAttName != null) && !sAttName.equals(""))
    {
      if (appElement.hasAttribute(sAttName))
      {
        jradElement.setAttribute(sAttName,appElement.getAttribute(sAttName));
        appElement.removeAttribute(sAttName);
      }
    }
  }


  /**
   * Create connection to database
   * @param sUser  User name
   * @param sPassword Password to connect with
   * @param sConnectString URL to database
   *  @return Connection object
   *  @exception java.lang.ClassNotFoundException
   *  @exception java.sql.SQLException
   */
  public static Connection getConnection( String sUser,
                                          String sPassword,
                                          String sConnectString )
    throws java.lang.ClassNotFoundException,
           java.sql.SQLException
  {

    // Load the Oracle JDBC Driver
    Class.forName(DRIVER_CLASS);

    // Connect to the Database
    return DriverManager.getConnection( sConnectString, sUser, sPassword );
  }

  /**
   *  Creates the Connect String
   * @param sSID   SID of database
   * @param sServerName Name of database server
   * @param sPort Database port
   * @return The connection string
   */
  public static String createConnectString( String sSID, String sServerName, String sPort )
    throws MDSException
  {

    String connectString = "jdbc:oracle:thin:@" + sServerName + ":" + sPort + ":" + sSID;
    return connectString;

  }

  /**
   * Creates an instance of the class defined by the path (packagePath) and the class name (className)
   * @param packagePath Path of the class to be created
   * @param className Name of the class to be created
   * @return   A instance of the class
   * @throws MDSException 
   */
  public static Object createClassInstance(String packagePath, String className) throws MDSException
  {
    return createClassInstance(packagePath + "." + className);
  }

  /**
   * Creates an instance of the class defined by the full class name including the path
   * @param fullClassName Full name of the class to be created, including the path
   * @return A instace of the class
   * @throws MDSException 
   */
  public static Object createClassInstance(String fullClassName) throws MDSException
  {
    Class callbackClass = null;
    Object callbackInstance = null;

    try
    {
      callbackClass = Class.forName(fullClassName);
    }
    catch (ClassNotFoundException e)
    {
      throw new MDSException(e, "CLASS_LOAD_FAIL", fullClassName, null, null);
    }
    try
    {
      callbackInstance = callbackClass.newInstance();
    }
    catch (Exception e)
    {
      throw new MDSException(e, "CLASS_INST_FAIL", fullClassName, null, null);
    }
    return callbackInstance;
  }

  /**
   * Creates a set of directories at the pathName location.
   * @param pathName  The path of the directory to be created
   * @throws MDSException
   */
  public static void createDirectory(String pathName)
    throws MDSException
  {
    File f = new File(pathName);
    f.mkdirs();
  }

  /**
   * This method takes a string and replaces all space characters by three 
   * underscores.
   * @param st A string in which we are replacing these characters
   * @return newst The string with spaces replaced   
   */
  public static String replaceSpaces(String st)
  {
    if (st == null)
    {
      return null;
    }
        
    String newst = "";
    int startindex = 0;
    int endindex = st.indexOf(' ', startindex);
        
    while (endindex != -1)
    {
      newst =
          newst + st.substring(startindex, endindex) +
          "___";
      startindex = endindex + 1;
      endindex = st.indexOf(' ', startindex);
    }
    newst = newst + st.substring(startindex);
    return newst;
  }

  /**
   * Replaces the package separator, the naming separator and colons
   * by SPECIALCHAR_REPLACE_CHAR.
   * @param st The string to transform
   * @return The string with reserved characters replaced
   */
  public static String replaceReservedChars(String st)
  {
    return st.replace(PACKAGE_SEPARATOR_CHAR.charAt(0), SPECIALCHAR_REPLACE_CHAR)
             .replace(NAMING_SEPARATOR.charAt(0), SPECIALCHAR_REPLACE_CHAR)
             .replace(':', SPECIALCHAR_REPLACE_CHAR);
  }

  /**
   * Gets the DBDRV command stored in the template file of the given
   * config path. The value is cached after the first read.
   * @param configPath  The config path
   * @return DBDRV_COMMAND The DB DRV command stored in the template file
   * @throws MDSException
   */
  public static String getDBDRVCommand(String configPath) throws MDSException
  {
    if (DBDRV_COMMAND == null)
    {
      ConfigPath.init(configPath);
            
      String appsJRADFile = ConfigPath.getTemplateAppsJRADFilePath();
      File templateFile = new File(appsJRADFile); 
            
      getDBDRVCommand(templateFile);
    }
    return DBDRV_COMMAND;
  }

  /**
   * Gets the DBDRV command stored as an XML comment on the second line
   * of the template file. The value is cached after the first read.
   * @param templateFile  The template file
   * @return DBDRV_COMMAND The DB DRV command stored in the template file
   * @throws MDSException
   */
  public static String getDBDRVCommand(File templateFile) throws MDSException
  {
    if (DBDRV_COMMAND == null)
    {
      try
      {
        BufferedReader br = new BufferedReader(new FileReader(templateFile));
        br.readLine();
        String line = br.readLine();
        br.close();
            
        if (line != null && !line.equals("") && line.indexOf("<!--") != -1
            && line.indexOf("-->") != -1)
        {
          DBDRV_COMMAND =
              line.substring(line.indexOf("<!--") + "<!--".length(),
                             line.indexOf("-->"));
        }
      }
      catch(IOException e)
      {
        throw new MDSException(null, 
                               "ERROR_INVALID_TEMPLATE_FILE",
                               new String[]{templateFile.getPath()});
      }
    }
    return DBDRV_COMMAND;
  }


  /**  Replace the existing comment or adds a new one before
    * the document element.
    *  @param doc Xml document
    *  @param withcomment Comment to be added / reset
    */
  public static void setOrReplaceComment( XMLDocument doc,
                                          String withcomment )
  {
    // No comment to be replaced
    if ( withcomment == null )
    {
      return;
    }

    // No document
    if ( doc == null )
    {
      return;
    }

    NodeList nl = doc.getChildrenByTagName(COMMENT_NODE_NAME);

    // Case when there is no comment
    if ( nl.getLength() == 0 )
    {
      // Create a new comment and insert it into the document before the document-element
      XMLComment comment = null;

      comment = (XMLComment)doc.createComment( withcomment );
      doc.insertBefore( comment, doc.getDocumentElement() );

    }
    else // Case when a comment already exists
    {
      ( (XMLComment) nl.item(0) ).setData( withcomment );
    }
  }


  /** 
   * Removes a directory and the files directly inside it.
   * Subdirectories are not removed.
   * @param pathName The path of the directory to remove
   * @return True if able to delete it
   */
  public static boolean deleteDirectory(String pathName)
  {
    try
    {
      File dir = new File(pathName);

      // nothing to do when it does not exists
      if (!dir.exists())
      {
        return true;
      }

      String[] fileList = dir.list();

      // For each file name in the list
      for (int i = 0; i < fileList.length; i++)
      {
        String pathfile = dir.getPath() + File.separator + fileList[i];
        File dirfile = new File(pathfile);

        // Remove the file; if it fails, return false
        if (dirfile.isFile())
        {
          if (!dirfile.delete())
          {
            return false;
          }
        }
      }
      // Remove the directory itself
      return dir.delete();
    }
    catch (SecurityException se)
    {
      return false;
    }
  }

  /**
   * Validates a mdm name given as argument
   * 
   * Currently each mdm name has these restrictions
   * 1. It can't be empty
   * 2. It can't be one of the reserved words
   * 3. It can't have triple underscores when checkUnderscores is set
   * 4. It must follow the XML rules for an element name
   * 
   * @param name The name to be tested
   * @param mdmname The mdm name
   * @param checkUnderscores boolean to determine whether ___ is rejected
   * @param isAttributeSet boolean to determine whether the elem is attributeSet
   * @throws MDSException throws if name is not a valid name
   */
  public static void validateName(String name, String mdmname,
                                  boolean checkUnderscores,
                                  boolean isAttributeSet)
    throws MDSException
  {
    // Verify that the parameter name is not empty
    if (name == null || name.equals(""))
    {
      throw new MDSException(null, "ERROR_EMPTY_ID",
                             new String[] { mdmname });
    }

    // Verify that id is not reserved
    for (int i = 0; i < COMMON_RESERVED_WORDS.length; i++)
    {
      if (COMMON_RESERVED_WORDS[i].equalsIgnoreCase(name))
      {
        throw new MDSException(null, 
                               "ERROR_RESERVED_WORD",
                               new String[] { name, 
                                              mdmname });
      }
    }

    //Verify that id is not reserved outside attribute sets
    if (!isAttributeSet)
    {
      for (int i = 0; i < NON_ATT_SET_RESERVED_WORDS.length; i++)
      {
        if (NON_ATT_SET_RESERVED_WORDS[i].equalsIgnoreCase(name))
        {
          throw new MDSException(null, 
                                 "ERROR_RESERVED_WORD",
                                 new String[] { name, 
                                                mdmname });
  }
      }
    }

    // Verify that id does not have reserved characters
    String invalidChars = null;
    if (name.indexOf(":") != -1)
    {
      invalidChars = appendInvalidChar(invalidChars, "\":\"");
    }

    if (checkUnderscores)
    {
      if (name.indexOf("___") != -1)
      {
        invalidChars = appendInvalidChar(invalidChars, "\"___\"");
      }
    }

    if (name.indexOf( Utils.PACKAGE_SEPARATOR_CHAR) != -1)
    {
      invalidChars = appendInvalidChar(invalidChars, "\"" +
                                       Utils.PACKAGE_SEPARATOR_CHAR + "\"");
    }

    if (name.indexOf( Utils.NAMING_SEPARATOR) != -1)
    {
      invalidChars = appendInvalidChar(invalidChars, "\"" +
                                       Utils.NAMING_SEPARATOR + "\"");
    }

    if (invalidChars != null)
    {
      // A comma means several invalid chars were found.
      MDSException me = null;

      if (invalidChars.indexOf(",") != -1)
      {
        me =
            new MDSException(null, 
                             "ERROR_INVALID_CHARACTERS_WITHLIST", 
                             invalidChars, 
                             name, mdmname);
      }
      else
      {
        me =
            new MDSException(null, 
                             "ERROR_INVALID_CHAR",
                             invalidChars,
                             name, mdmname); 
      }

      throw me;
    }

    try
    {
      XMLUtil.validateName(name);     //check if valid xml element name
    }
    catch (DOMException de)
    {
      throw new MDSException(null, 
                             "ERROR_INVALID_CHARACTERS",
                             name, mdmname, null);
    }
  }
    
  /**
   * Validate a name 
   * @param name
   * @param mdmname
   * @throws MDSException
   */
  public static void validateName(String name, String mdmname) throws MDSException
  {
    validateName(name, mdmname, false, false);
  }

  /**
   * This is a utility method used by ValidateName to accumulate
   * the reported invalid chars for an id
   * @param invalidChars
   * @param addChar
   * @return String
   */
  public static String appendInvalidChar(String invalidChars, String addChar)
  {
    if (invalidChars == null)
    {
      invalidChars = addChar;
    }
    else
    {
      invalidChars = invalidChars + ", " + addChar;
    }
        
    return invalidChars;
  }

  public static void registerOANamespaces( MDSMetadataManager mdm )
  {
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/oa", "oa");
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad", "jrad");
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/uix/ui", "ui");
    MDSMetadataManager.registerNamespace("http://xmlns.oracle.com/jrad/user", "user");
  }

  private static final String[] NON_ATT_SET_RESERVED_WORDS =
  { "name" };

  private static final String[] COMMON_RESERVED_WORDS =
  { 
  };

  private static String DBDRV_COMMAND = null;


  /** 
   * Gets the template from a given path. If it fails to read it, it logs
   * a message and returns what was read so far.
   * @param templatePath  The template path.
   * @return String  The template being returned as a String
   */
  public static String getDeveloperDocTemplate(String templatePath)
  {

    String fileContents = "";
    try
    {
      BufferedReader templateFileReader = new BufferedReader(new FileReader(templatePath));

      String line = null;
      while ((line = templateFileReader.readLine()) != null)
      {
        fileContents += line + "\n";
      }
      templateFileReader.close();
    }
    catch (IOException io)
    {
      // Report this as a WARNING because the developer doc generation should
      // continue on even if
      // this information can't be found. 
      ResourceBundle resourceBundle =
        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources");
      String warningMessage  = null;
      if (resourceBundle != null)
      {
        warningMessage  =
          (new MDSException(null, "WARNING_NO_DEVELOPERDOC_TEMPLATE",
                           resourceBundle,
                           new String[] { (new File(templatePath)).getAbsolutePath() })).getLocalizedMessage();
      }
      else
      {
        warningMessage = io.getLocalizedMessage();
      }
      Debug.println( warningMessage );
    }

    return fileContents;
  }

}
