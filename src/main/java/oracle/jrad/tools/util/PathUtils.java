package oracle.jrad.tools.util;

import java.io.File;
import java.sql.Connection;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.xml.importer.common.XMLImportHelper;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Utility class for getting project level specific information.
 * 
 */

public class PathUtils {

  /** 
   * Compute document name for a given customization value and customization 
   * layer type for doing import customization operation.
   * @param custDoc  customization document, used if value is provided in 
   * <context-id> tag
   * @param docName  document name
   * @param custLevelType  type of customization layer value, possible values 
   * 1--- customization lavel value in <context-id> tag, 
   * 2-- customization lavel value in <prop-type> tag   
   * @param con  database connection
   */
  public static String computeImportCustPath(XMLDocument custDoc, 
                                             String docName, 
                                             int custLevelType, 
                                             Connection con) throws MDSException {
    // Returns null both for a null name and when the customization id is not found. Names outside
    // a responsibility or user customization path come back unchanged.
    String newPathName = null;

    if (docName == null) {
      // return specified name itself if it is already null
      return null;
    }
    //get customization layer value when doc name contains information about customization layer
    String custLevelValue = CustLevelUtils.getCustLevelValue(docName);
    if (custLevelValue != null) {
      //get customization id for given customization layer value
      String custId = 
        CustLevelUtils.getCustomizationLevelId(custDoc, docName, custLevelValue, 
                                               custLevelType, 
                                               con);
      if (custId != null) {
        //prepare docName by replacing custLayerValue with custId
        newPathName = computePath(docName, custId);
      }
    } else {
      // return specified name if custLayerValue is null
      newPathName = docName;
    }
    return newPathName;
  }

  /**
   * Compute document name.
   * @param oldPathName  old document name
   * @param newLevelId  customization layer id for given customization layer value
   */
  private static String computePath(String oldPathName, String newLevelId) {
    // Responsibility is checked before user. The first occurrence of the level name in the path
    // marks the segment replaced, and that segment ends at the next slash or at the end of the
    // name.
    String newPathName = null;
    String prefixStr = null;
    int indxAfterCustVal = 0;
    if (oldPathName.indexOf("responsibility") != -1) {
      prefixStr = 
          oldPathName.substring(0, oldPathName.indexOf("responsibility") + 
                                "responsibility".length() + 1);
      indxAfterCustVal = 
          PathUtils.getIndexAfterLevelVal(oldPathName, "responsibility");
    } else if (oldPathName.indexOf("user") != -1) {
      prefixStr = 
          oldPathName.substring(0, oldPathName.indexOf("user") + "user".length() + 1);
      indxAfterCustVal = PathUtils.getIndexAfterLevelVal(oldPathName, "user");
    }
    if (indxAfterCustVal != -1) {
      newPathName = prefixStr + newLevelId + oldPathName.substring(indxAfterCustVal);
    } else {
      newPathName = prefixStr + newLevelId;
    }
    return newPathName;
  }


  /**
   * Get the index of path value for a given document and level name.
   */
  static int getIndexAfterLevelVal(String pathName, String levelName) {
    // The +2 skips the slash after the level name and at least one character of the value, then
    // finds the slash that ends the value. It returns -1 when the value is the last segment.
    // Example: "a/user/15/x" starts the search at 8 and returns 9.
    return pathName.indexOf('/', pathName.indexOf(levelName) + levelName.length() + 2);
  }

  /**
   *  Compute and return document name for a given file instance.
   * @param xmlfile  file instance,for which the document name 
   * needs to be computed.
   * @param rootdir - source directory for getting xml files.
   * @param promotionLevel  Promotion level.
   * @throws MDSException
   */
  public static String getDocName(File xmlfile, String rootdir, 
                                  String promotionLevel) throws MDSException {
    String filePath = null;
    String pkgName = XMLImportHelper.getPackageAttribute(xmlfile);
    // if package attribute has to be used for import, compute document name using
    // package attribute
    if ((pkgName != null) && !pkgName.equals("")) {
      if (pkgName.startsWith("/")) {
        String fileNameDoc = xmlfile.getName();
        // The last four characters are cut without checking the extension, so the file is assumed
        // to end in ".xml".
        int endIndex = fileNameDoc.length() - ".xml".length();
        fileNameDoc = fileNameDoc.substring(0, endIndex);
        // Example: package "/oracle/apps/fnd" and file "Region.xml" give
        // "/oracle/apps/fnd/Region".
        filePath = pkgName + "/" + fileNameDoc;
      } else {
        // Package name doesn't begin with a file seperator
        throw new MDSException("PACKAGE_ATTRIBUTE_ERROR");
      }
    } else {
      // if no package attribute is set, compute document name using
      // file directory structure.
      String filename = xmlfile.getPath();
      // on windows normalize ...
      filename = filename.replace(File.separatorChar, '/');
      // strip off file ext.
      int endIndex = filename.length() - ".xml".length();
      filename = filename.substring(0, endIndex);
      String topDir = rootdir;


      if (rootdir == null) {
        throw new MDSException(null, "ERROR_MISSING_PARAMETER", new Object[] {"rootdir"});  
      }
      topDir = topDir.replace(File.separatorChar, '/');
      // Get the URL store relative file name.
      int idx = filename.lastIndexOf(topDir);
      if (idx >= 0) {

        filename = filename.substring(idx + topDir.length());

      }

      if ((filename != null) && !filename.equals("") && !filename.startsWith("/"))
        filename = "/" + filename;

      if ((promotionLevel != null) && !promotionLevel.equals("")) {
        // The promotion level is prefixed as it is, with no separator added.
        filename = promotionLevel + filename;
      }

      filePath = filename;
    }
    return filePath;
  }

}
