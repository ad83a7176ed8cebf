package oracle.jrad.version;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import oracle.ide.net.URLFactory;
import oracle.jrad.design.util.JradProperties;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VersionUtils  {

  private static List OACompList = null;
  private static HashMap OAVersionMap = null;
  private static final String COMPONENT_TAG = "component";
  private static final String COMP_NAME_ATTR = "name";
  private static final String VERSION_TAG = "version";
  

   /*
    Compares JRAD version strings( dot or underscore separated numbers )
   */
   public static int compareVersions( String sVer1, String sVer2 )
   throws IllegalArgumentException {

    StringTokenizer st1 = null;
    StringTokenizer st2 = null;
    int retInt = 0;

    // set the string to emtpy if they are null
    if( sVer1 == null )
      sVer1 = "";
    if( sVer2 == null )
      sVer2 = "";

   // if they are both empty, return with exception...
   if( ((sVer1.equals( "" )) && (sVer2.equals( "" ))) )
       throw new IllegalArgumentException();

   // Loop as long as either has tokens; missing tokens count as 0

    st1 = new StringTokenizer( sVer1, "._" );
    // Dot and underscore are interchangeable, so "9.0.3_1566" and "9_0_3.1566" compare equal.
    st2 = new StringTokenizer( sVer2, "._" );
    while (st1.hasMoreTokens() || st2.hasMoreTokens()) {
      int s1 = 0;
      int s2 = 0;

     if (st1.hasMoreTokens()) {
       try {
            // A token that is not an int, including one too large for int, becomes
            // IllegalArgumentException.
            s1 = new Integer( st1.nextToken() ).intValue();
          } catch ( NumberFormatException nfe ) {
             throw new IllegalArgumentException();
          }

     }
     if (st2.hasMoreTokens()) {
       try {
           s2 = new Integer( st2.nextToken() ).intValue();
          } catch ( NumberFormatException nfe ) {
             throw new IllegalArgumentException();
          }
     }

     // Only the first differing position decides the result, but later tokens are still parsed, so
     // a non-numeric token anywhere still throws. "1.10" vs "1.9" gives 1; "1.2" vs "1.2.0" gives
     // 0.
     if( retInt == 0 ) {
      if (s1 < s2)
        retInt = -1;
      else if (s1 > s2)
        retInt = 1;
      }
    }

      return( retInt );
   }// end of comparison

  /*
   *  Return the current version number
  */
    public static String getCurrentVersion (){

      // Gives "9.0.3.8.13_1566", which compareVersions can parse.
      return( Version.VER_FULL + "_" + Version.BUILD_NUM );
   }

    public static boolean isAddinCompatible( String compVersion ){

      // Only null or empty is rejected; any other string counts as compatible.
      if( (compVersion == null) || (compVersion.equals( "" )) )
        return( false );
      else
        return(true);
    }
    /**
    * This method is used to get the components listed in the build version
    * @return List of Components
    */
    public static List getOAComponentList(){

      // The file is read on first use; if reading fails the list stays null and the next call
      // tries again.
      if( OACompList == null )
         readVersionFile();

     return OACompList;
    }
    public static String getVersion( String component ) {

     // This does not trigger the read, so it returns null until getOAComponentList has loaded the
     // file.
     if( OAVersionMap != null )
       return( (String)OAVersionMap.get( component ));
     else
       return null;
    }
    /**
    * This method is used to get the build version of the Oracle Applications
    * @return version
    */
    public static String getOAVersion(){

       getOAComponentList();
       String ver = getVersion( "OA Framework" );
       if( ver == null )
         ver = Version.COMP1;

       return( ver );
    }
     /**
    * This method will read the versioning information from the version
    * file and store this information in the component List and HashMap.
    **/
    private static void readVersionFile(){

        URL vsConfigFileUrl = URLFactory.newFileURL(JradProperties.getPath("JRAD.VERSION_FILE"));
        InputStream is = null;
        try {
            is = vsConfigFileUrl.openStream();
            //Parse the version file
            DOMParser parser = new DOMParser();
            // Keeps indentation from adding whitespace-only text nodes, so the first child of a
            // version element is its text.
            parser.setPreserveWhitespace(false);
            parser.parse(is);
            Document doc = parser.getDocument();
            updateCompList( doc );
        }
        catch( Exception io ) {
            OACompList = null;
        }
       finally {
            try{
                if(is!=null)
                    is.close();
                }  catch (IOException io){}
       }// finally
    } // readVersionFile
    /*
     * This method updates the List of OA components with versioning information
     * @param doc Document containing the components
    */
     private static void updateCompList( Document doc ) {

        if( doc ==  null )
            return;

        NodeList compNodes = doc.getElementsByTagName( COMPONENT_TAG );

        if( compNodes == null )
          return;

        OACompList = new ArrayList();
        OAVersionMap = new HashMap();

          for( int i=0; i < compNodes.getLength(); i++ ) {
             Element compEle = (Element)compNodes.item( i );
               // process each component and it version
               String compName = compEle.getAttribute( COMP_NAME_ATTR );
               if( compName != null ) {
                 NodeList verList = ((XMLElement)compEle).getChildrenByTagName( VERSION_TAG );
                 if( ( verList != null ) && ( verList.getLength() > 0 )
                     && ( verList.item(0).getFirstChild() != null ) ) {
                  // Only the first version child is used. A component without one, or with an
                  // empty one, is left out of both the list and the map. A repeated name is listed twice, and the map keeps
                  // the last version.
                  String version =  verList.item(0).getFirstChild().getNodeValue();
                  OACompList.add( compName );
                  OAVersionMap.put( compName, version );
                 }
               }
           }//for
    }
}
