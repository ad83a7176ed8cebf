/*
 * Works out which customization layer (responsibility or user) a document path belongs to. It
 * translates between the layer value embedded in the path and the key or user name kept in the
 * customization XML, using fnd_responsibility and fnd_user lookups over a caller-supplied JDBC
 * connection. getCustLevelValue cuts the layer value out of the path, and both lookup directions
 * build on it: from the path's id to a key, or from the document's key to an id. Each query method
 * prepares one statement, closes it in a finally block through doCloseStatement and wraps SQL
 * errors in MDSException. createDocument parses a file or stream into an XMLDocument.
 */
package oracle.jrad.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jrad.tools.CustLevelInfo;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utility class to obtain various pieces of information for customizations.
 * 
 */

public class CustLevelUtils {

  /**
   * Get the customization level info for given document.
   * @param docName  Document name.
   * @param con  Database connection.
   * @throws MDSException
   */
  public static CustLevelInfo getCustomizationLevelInfo(String docName, 
                                                        Connection con) throws MDSException {
    // Stays null when the path is not a responsibility or user customization; when it is, the
    // private overload either returns a result or throws.
    CustLevelInfo objCustLevelInfo = null;
    // get customization layer value for given doc.
    String custLayerValue = getCustLevelValue(docName);
    if (custLayerValue != null) {
      // get customization layer info for given customization layer value.
      objCustLevelInfo = 
          getCustomizationLevelInfo(docName, custLayerValue, con);
    }
    return objCustLevelInfo;
  }


  /**
   * Get the customization level info for given customization XMLDocument.
   * @param custDoc  customization level document.
   * @param docName  Document name.
   */
  public static CustLevelInfo getCustLevelInfo(XMLDocument custDoc, 
                                               String docName) {
    CustLevelInfo objCustLevelInfo = null;
    // The path only decides whether to look at the document at all; which layer type is reported
    // is decided by the root element's attributes.
    String custLayerValue = getCustLevelValue(docName);
    if (custLayerValue != null) {
      XMLElement rootElem = (XMLElement)custDoc.getDocumentElement();
      if (rootElem != null) {
        String custLayerVal = 
          rootElem.getAttribute("user:responsibilityKey");
        String custLayerType = null;
        String appId = null;
        // A non-empty responsibilityKey wins over username, and only that branch reads an
        // application id, so a user layer always carries a null app id.
        if (custLayerVal != null && !custLayerVal.equals("")) {
          custLayerType = "responsibilityKey";
          appId = 
              rootElem.getAttribute("user:responsibilityAppId");
        } else {
          custLayerVal = 
              rootElem.getAttribute("user:username");
          custLayerType = "username";
        }
        // Neither attribute present or both empty means the document names no layer, so null is
        // returned rather than an empty CustLevelInfo.
        if (custLayerVal == null || custLayerVal.equals("")) {
          return objCustLevelInfo;
        }
        objCustLevelInfo = new CustLevelInfo(custLayerType, custLayerVal);
        objCustLevelInfo.setResponsibilityAppId(appId);
      }
    }
    return objCustLevelInfo;
  }

  /**
   * Get the customization layer value from given document name.
   * @param docName document name.
   */
  public static String getCustLevelValue(String docName) {
    // docName must be non-null, since it is searched directly.
    String custLayerValue = null;
    // check whether doc contains responsibility related information
    int respIndex = 
      docName.indexOf("customizations/responsibility");
    // check whether doc contains user related information
    int userIndex = docName.indexOf("customizations/user");
    // Only paths containing "customizations/responsibility" or "customizations/user" yield a
    // value; any other path gives null.
    if ((respIndex != -1) || (userIndex != -1)) {
      int custIndex = docName.indexOf("customizations");
      int custLen = "customizations".length();
      int indxAfterCustVal = 0;
      if (respIndex != -1) {
        indxAfterCustVal = 
            PathUtils.getIndexAfterLevelVal(docName, "responsibility");
      } else if (userIndex != -1) {
        // The search starts at the user segment, so a seededcustomer or seededdeveloper name after
        // it makes the path count as having no layer value.
        int seededIndex = docName.indexOf("seededcustomer", userIndex);
        int seededDeveloperIndex = 
          docName.indexOf("seededdeveloper", userIndex);
        if ((seededIndex != -1) || (seededDeveloperIndex != -1))
          return null;
        indxAfterCustVal = PathUtils.getIndexAfterLevelVal(docName, "user");
      }

      // For "/a/customizations/responsibility/20420/page", the value starts just past
      // "customizations/" and stops at the slash after "20420", giving "responsibility/20420";
      // with no trailing slash, as in ".../customizations/user/1001", it runs to the end, giving
      // "user/1001".
      if (indxAfterCustVal != -1) {
        custLayerValue = docName.substring(custIndex + custLen + 1, indxAfterCustVal);
      } else {
        custLayerValue = docName.substring(custIndex + custLen + 1);
      }
    }
    return custLayerValue;

  }

  /**
   * Get the customization id for given customization value.
   * @param custDoc customization document, used if value is provided in 
   * <context-id> tag
   * @param docName document name
   * @param custLayerValue customization layer value
   * @param custLevelType customization layer type, 1--- customization lavel value
   * in <context-id> tag, 2-- customization lavel value in <prop-type> tag
   * @param con database connection
   * @throws MDSException
   */
  public static String getCustomizationLevelId(XMLDocument custDoc, 
                                               String docName, 
                                               String custLayerValue, 
                                               int custLevelType, 
                                               Connection con) throws MDSException {
    PreparedStatement statement = null;
    String query = null;
    String custLevelId = null;
    String custLayerVal = null;
    String appId = null;
    // Checked before any document parsing, so a null connection fails even when no query would be
    // needed.
    if (con == null) {
      // Database connection is null.
      throw new MDSException("REPOS_CONN_ERROR");
    }
    try {
      // read customization layer value from the document
      if (custLevelType == 1) {
        XMLElement rootElem = (XMLElement)custDoc.getDocumentElement();
        // "responsibility" is tested before "user", so a value containing both is treated as a
        // responsibility.
        if (custLayerValue.indexOf("responsibility") != -1) {
          custLayerVal = rootElem.getAttribute("user:responsibilityKey");
          appId = rootElem.getAttribute("user:responsibilityAppId");
        } else if (custLayerValue.indexOf("user") != -1) {
          custLayerVal = rootElem.getAttribute("user:username");
        }
      } else if (custLevelType == 2) {
        XMLElement rootElement = (XMLElement)custDoc.getDocumentElement();
        if (rootElement != null) {
          // Type 2 looks in each trans-unit that has a prop-group named ora_reconstruction and
          // scans every prop element under that trans-unit for the matching prop-type.
          NodeList transUnits = rootElement.getElementsByTagName("trans-unit");
          for (int i = 0; i < transUnits.getLength(); i++) {
            XMLElement transUnitNode = (XMLElement)transUnits.item(i);
            NodeList propGrps = 
              transUnitNode.getElementsByTagName("prop-group");
            for (int j = 0; j < propGrps.getLength(); j++) {
              XMLElement groupNode = (XMLElement)propGrps.item(j);
              if (groupNode.getAttribute("name").equals("ora_reconstruction")) {
                NodeList reconProps = 
                  transUnitNode.getElementsByTagName("prop");
                for (int l = 0; l < reconProps.getLength(); l++) {
                  XMLElement propNode = 
                    (XMLElement)reconProps.item(l);
                  if (custLayerValue.indexOf("responsibility") != -1) {
                    if (propNode.getAttribute("prop-type").equals("responsibilityKey")) {
                      custLayerVal = propNode.getText();
                    } else if (propNode.getAttribute("prop-type").equals("responsibilityAppId")) {
                      appId = propNode.getText();
                    }
                    if (appId != null && custLayerVal != null) {
                      break;
                    }
                  } else if (custLayerValue.indexOf("user") != -1) {
                    if (propNode.getAttribute("prop-type").equals("username")) {
                      custLayerVal = propNode.getText();
                      if (appId != null && custLayerVal != null) {
                        break;
                      }
                    }
                  }
                }
              }

            }
          }
        }
      }
      // A query is built only when a non-empty key or user name was found; otherwise no database
      // call is made and null is returned.
      if (custLayerValue.indexOf("responsibility") != -1) {
        // get responsibility id
        if (custLayerVal != null && !custLayerVal.equals("")) {
          query = 
              "SELECT RESPONSIBILITY_ID  FROM fnd_responsibility WHERE RESPONSIBILITY_KEY = ?";
          if (appId != null && !appId.equals("")) {
            // The application id filter is added only for a non-empty app id, and the bind at
            // parameter 2 below is guarded by the same test so the placeholders and bindings stay
            // in step.
            query = query + " and APPLICATION_ID = ?";
          }
        }
      } else if (custLayerValue.indexOf("user") != -1) {
        // get user id
        if (custLayerVal != null && !custLayerVal.equals(""))
          query = 
              "SELECT USER_ID  FROM fnd_user WHERE user_name = ?";
      }
      if (query != null) {
        statement = con.prepareStatement(query);
        // The key is bound in upper case, so "sysadmin" read from the document is looked up as
        // "SYSADMIN".
        statement.setString(1, custLayerVal.toUpperCase());
        if (custLayerValue.indexOf("responsibility") != -1 && appId != null && 
            !appId.equals("")) {
          statement.setString(2, appId);
        }
        ResultSet resultset = statement.executeQuery();
        // Only the first matching row is used; no row leaves the id null.
        if (resultset.next()) {
          custLevelId = resultset.getString(1);
        }
      }
    } catch (SQLException sqe) {
      // SQL failures surface as MDSException; the statement is still closed by the finally block.
      throw new MDSException(sqe);
    } finally {
      // close preparedStatement
      if (statement != null)
        doCloseStatement(statement);
    }
    return custLevelId;
  }


  /**
   * Get the customization layer info for given layer value.
   */
  private static CustLevelInfo getCustomizationLevelInfo(String docName, 
                                                         String custLayerValue, 
                                                         Connection con) throws MDSException {
    PreparedStatement statement = null;
    String query = null;
    String custLayerVal = null;
    String appId = null;
    String type = null;
    String column = null;
    String field = null;
    if (con == null) {
      // Database connection is null
      throw new MDSException("REPOS_CONN_ERROR");
    }
    try {
      String custId = null;
      // The id is the text after "responsibility/", so "responsibility/20420" gives "20420".
      if (custLayerValue.indexOf("responsibility") != -1) {
        // get resp key for resposibility id
        custId = 
            custLayerValue.substring(custLayerValue.indexOf("responsibility") + 
                                     "responsibility".length() + 1);
        query = 
            "SELECT RESPONSIBILITY_KEY, APPLICATION_ID  FROM fnd_responsibility WHERE RESPONSIBILITY_ID = ?";
        type = "responsibilityKey";
        column = "RESPONSIBILITY_KEY";
        field = "RESPONSIBILITY_ID";
      } else if (custLayerValue.indexOf("user") != -1) {
        // get user name for user id
        custId = custLayerValue.substring(custLayerValue.indexOf("user") + "user".length() + 1);
        query = 
            "SELECT USER_NAME  FROM fnd_user WHERE user_ID = ?";
        type = "username";
        column = "USER_NAME";
        field = "userId";
      }

      statement = con.prepareStatement(query);
      if (custId != null) {
        // The id is bound in upper case, mirroring the key lookup in getCustomizationLevelId.
        statement.setString(1, custId.toUpperCase());
      }
      ResultSet resultset = statement.executeQuery();
      if (resultset.next()) {
        custLayerVal = resultset.getString(1);
        // The key or user name is lower-cased for the result, and getCustomizationLevelId
        // upper-cases it again before querying, so the two directions round-trip.
        custLayerVal = custLayerVal.toLowerCase();
        if (custLayerValue.indexOf("responsibility") != -1)
          appId = String.valueOf(resultset.getString(2));
      }
      // No matching row is an error here, unlike getCustomizationLevelId, and the message names
      // the column, the field and the id that failed.
      if (custLayerVal == null) {
        //Invalid value(s) for customization id
        throw new MDSException(null, "INVALID_CUSTLEVELVALUE_ID", column, 
                               field, custId);
      }
      CustLevelInfo objCustLevelInfo = 
        new CustLevelInfo(type, custLayerVal);
      objCustLevelInfo.setResponsibilityAppId(appId);
      return objCustLevelInfo;
    } catch (SQLException sqe) {
      throw new MDSException(sqe);
    } finally {
      // close preparedStatement
      if (statement != null)
        doCloseStatement(statement);
    }
  }

  /**
   * Close the statement.
   */
  private static void doCloseStatement(PreparedStatement prepStmt) throws MDSException {
    // Because callers invoke this from a finally block, a close failure replaces any exception
    // already propagating from the query.
    try {
      prepStmt.close();
    } catch (SQLException e) {
      throw new MDSException(e);
    }
  }

  /**
   * Create the customization XMLDocument for a given layer's file location.
   */
  public static XMLDocument createDocument(String filePath) throws MDSException {
    try {
      // FileNotFoundException is an IOException, so a missing file is wrapped like any read error,
      // and the stream is closed even if parsing throws.
      InputStream inStream = new FileInputStream(new File(filePath));
      try {
        return createDocument(inStream);
      } finally {
        inStream.close();
      }

    } catch (IOException e) {

      throw new MDSException(e);
    }
  }


  /**
   * Create the customization XMLDocument for a given input stream.
   */
  public static XMLDocument createDocument(InputStream inStream) throws MDSException {
    try {
      DOMParser theParser = new DOMParser();
      // Whitespace-only text is dropped and parser errors and warnings are printed to System.err;
      // a parse failure still reaches the caller as MDSException.
      theParser.setPreserveWhitespace(false);
      theParser.setErrorStream(System.err);
      theParser.showWarnings(true);
      theParser.parse(inStream);
      return theParser.getDocument();
    } catch (IOException e) {
      throw new MDSException(e);
    } catch (SAXException se) {
      throw new MDSException(se);
    }
  }
  /** Resource handle class */
  private static MessageFormatResource sUserMsgResource = 
    new MessageFormatResource("oracle.jrad.tools.ToolsResources");
}
