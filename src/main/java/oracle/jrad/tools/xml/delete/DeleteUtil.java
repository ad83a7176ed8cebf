package oracle.jrad.tools.xml.delete;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.MissingResourceException;

import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.util.CommandLineArgs;
import oracle.adf.mds.util.MessageFormatResource;
import oracle.jrad.tools.util.CommandLineProcessor;
import oracle.jrad.tools.util.ConnectUtils;

//------------------------------------------------------------------------------
// COMMAND LINE TOOL FOR DELETING MDS METADATA FROM THE REPOSITORY
//------------------------------------------------------------------------------

/**
 * This class implements a tool for deleting MDS customizations, base documents,
 * or both.
 *
 */
public class DeleteUtil {

  /**
   * Loaded by name in the constructor so DriverManager can hand out Oracle connections.
   */
  public static final String DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver";

  //reference to a database connection object
  private Connection mConnection;

  //reference to a repository object
  private DBAccess mRepos;



  /**
   * Creates a delete utility for the repository specified by the
   * user login params.
   *
   * @param pConnectString  JDBC connection string.
   */
  public DeleteUtil(String pConnectString) {

    // register the driver class
    try {
      Class.forName(DRIVER_CLASS);
    } catch (ClassNotFoundException e) {
      System.out.println("Class " + DRIVER_CLASS +
                      "not found in DeleteUtil");
      e.printStackTrace();
      System.exit(1);
    }

    // create the db connection object
    try {
      mConnection = DriverManager.getConnection(pConnectString);
      mRepos = new DBAccess(mConnection);
    } catch (SQLException e) {
      System.out.println("ERROR: " + e.getLocalizedMessage());
      System.exit(1);
    }
  }



  /*
   * COMMAND LINE EXECUTION
   */

  /**
   * Deletes customizations and/or base documents from the MDS repository.
   * See DELETE_USAGE in ToolsResources for command line options.
   *
   * @param args command line args
   */
  public static void main (String[] args) {

    if (args.length == 0 || args[0].equals("-help")) {
      System.out.println(sUserMsgResource.getMessage("DELETE_USAGE"));
      System.exit(0);
    }

    CommandLineArgs lCmdLineArgs = null;
    String lConnectString = null;

    // possible command line args:
    String lOptionList=
      "base!|allcusts!|function|verticalization|localization|site|org|responsibility|user|portlet" +
      "|username*|password*|sid*|host*|port*|help";

    try {
      // initialize list of MDS error msgs
      MDSException.init("oracle.adf.mds.exception.MDSResources");

      // get and validate the command line args
      lCmdLineArgs =
        new CommandLineProcessor(args, false, lOptionList).processArgs();

      // get connect string
      lConnectString = ConnectUtils.getConnectString(lCmdLineArgs);

    } catch (MissingResourceException e) {

      System.out.println("Missing resource bundle MDSResources file.");
      System.exit(1);

    } catch (MDSException e) {

      System.out.println("Error: " + e.getErrorMessage());

      if (Debug.DEBUG) {
        e.printStackTrace();
      }

      System.exit(1);
    }

    // get the base doc path
    String lDocPath = lCmdLineArgs.getValueByPosition(1);

    DeleteUtil lDeleteUtil = new DeleteUtil(lConnectString);

    boolean lSpecifiedAction = false;

    // base doc
    String lDeleteBase = lCmdLineArgs.getValue("base", "n");

    // all customizations
    String lDeleteAll = lCmdLineArgs.getValue("allcusts", "n");

    // check for "-base"
    if (!lDeleteBase.equals("n")) {
      lSpecifiedAction = true;
      lDeleteUtil.deleteBaseDoc(lDocPath);
    }

    // check for "-allcusts"
    if (!lDeleteAll.equals("n")) {
      lSpecifiedAction = true;
      lDeleteUtil.deleteAllCustomizations(lDocPath);
    }

    // check for a specific customization
    else {

      String lFunction =
        lCmdLineArgs.getValue("function", "");

      String lVerticalization =
        lCmdLineArgs.getValue("verticalization", "");

      String lLocalization =
        lCmdLineArgs.getValue("localization", "");

      String lSite =
        lCmdLineArgs.getValue("site", "");

      String lOrg =
        lCmdLineArgs.getValue("org", "");

      String lResponsibility =
        lCmdLineArgs.getValue("responsibility", "");

      String lUser =
        lCmdLineArgs.getValue("user", "");

      String lPortlet =
        lCmdLineArgs.getValue("portlet", "");

      // Every non-empty layer option adds one layer. Each layer yields its own customization path,
      // not a combined one.
      ArrayList lCustLayers = new ArrayList();

      if (!lFunction.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("function", lFunction));
      }

      if (!lVerticalization.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("verticalization",
                                   lVerticalization));
      }

      if (!lLocalization.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("localization",
                                   lLocalization));
      }

      if (!lSite.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("site",
                                   lSite));
      }

      if (!lOrg.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("org",
                                   lOrg));
      }

      if (!lResponsibility.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("responsibility",
                                   lResponsibility));
      }

      if (!lUser.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("user",
                                   lUser));
      }

      if (!lPortlet.equals("")) {
        lCustLayers.add(
            new CustomizationLayer("portlet",
                                   lPortlet));
      }

      // check for a customization name
      if (lCustLayers.size() > 0) {
        lSpecifiedAction = true;
        lDeleteUtil.deleteCustomizations(lDocPath, lCustLayers);
      }
    }

    // Reached when no -base, no -allcusts and no layer value was given. Usage is printed and
    // nothing is deleted.
    if (!lSpecifiedAction) {
      System.out.println("\nNothing was marked for deletion.\n");
      System.out.println(sUserMsgResource.getMessage("DELETE_USAGE"));
    }

    // close the repository session
    lDeleteUtil.close();

  } // main()



  //
  // PUBLIC METHODS
  //

  /**
   * Closes the repository session.
   */
  public void close() {
    mRepos.close();
  }



  /**
   * Deletes all customizations associated with the specified document.
   *
   * @param pDocPath document path
   */
  public void deleteAllCustomizations(String pDocPath)
  {
    try {
      ArrayList lCustomizationList = getCustDocNames(pDocPath);
      // delete the customizations
      if (lCustomizationList.size() > 0) {
        boolean lDeletedCusts = dropCustomizations(lCustomizationList);
        if (!lDeletedCusts) {
          System.out.println("No customizations found for " + pDocPath);
        }
      } else {
        System.out.println("No customizations found for " + pDocPath);
      }
    } catch (MDSException e) {
      System.out.println(e.getLocalizedMessage());
    }
  }



  /**
   * Deletes the specified base document from the MDS repository.
   *
   * @param pDocPath base document path
   */
  public void deleteBaseDoc(String pDocPath) {
    // getPath returns null after printing the repository error, so a lookup failure is reported as
    // "does not exist".
    DBPath lDocRoot = getPath(pDocPath);
    if (lDocRoot == null) {
      System.out.println(pDocPath + " does not exist in the repository");
    }
    else if (!lDocRoot.isDocument() && !lDocRoot.isPackageFile()) {
      System.out.println(pDocPath + " cannot be deleted since it is " +
                         "not a top-level document or package file");
    }
    else if (dropDocument(pDocPath)) {
      System.out.println("Deleted document " + pDocPath);
    }
    else {
      System.out.println(pDocPath + " could not be deleted");
    }
  }



  /**
   * Deletes a single customization associated with the specified document.
   *
   * @param pDocPath document path
   * @param pLayers  layers associated with this customization
   */
  public void deleteCustomizations(String pDocPath, ArrayList pLayers) {

    ArrayList lCustomizationList;
    try {
      // get the list of customizations
      lCustomizationList = getCustDocNames(pDocPath, pLayers);

      // delete the customizations
      if (lCustomizationList.size() > 0) {
        boolean lDeletedCusts = dropCustomizations(lCustomizationList);
        if (!lDeletedCusts) {
          System.out.println("No customizations found for " + pDocPath);
        }
      } else {
        System.out.println("No customizations found for " + pDocPath +
                           " given the specified layers");
      }
    } catch (MDSException e) {
      System.out.println(e.getLocalizedMessage());
    }
  }

  /**
   * Deletes a set of customizations from the repository.
   * Returns true if at least one customization was deleted.
   */
  public boolean dropCustomizations(ArrayList pCustomizationList) {
    boolean lDeletedCustomization = false;
    for (int i=0; i<pCustomizationList.size(); i++) {
      String lDocPath = (String)pCustomizationList.get(i);
      if (dropDocument(lDocPath)) {
        System.out.println("Deleted document " + lDocPath);
        lDeletedCustomization = true;
      }
    }
    return lDeletedCustomization;
  }

  // drops a specific document
  private boolean dropDocument(String pDocPath) {
    // False covers both a missing document and a failed drop; a failed drop prints its error.
    boolean didDrop = false;
    try {
      mRepos.dropDocument(pDocPath);
      didDrop = true;
    } catch (DBException e) {
      // there was a problem or the document didn't exist
      if (!e.getErrorMsgKey().equals("REPOS_DOC_NOT_FOUND")) {
        System.out.println(e.getLocalizedMessage());
      }
    }
    return didDrop;
  }

  // accessor for connection object
  protected Connection getConnection() {
    return mConnection;
  }

  /*
   * Returns a list of the all document names for customizations associated
   * with the specified document.
   */
  private ArrayList getCustDocNames(String pDocPath)
    throws MDSException {

    ArrayList lCustomizationList = new ArrayList();
    String lCustDocPath;
    String lCustBranch;
    String lDocRoot;
    String lOldCustDocPath = null;
    String lOldCustBranch = null;
    String lOldDocRoot = null;
    boolean lOldPathIsValid = false;

    int lNewCustIndex = getNewCustIndex(pDocPath);
    int lOldCustIndex = getOldCustIndex(pDocPath);

    // if there's no new cust index, then pDocPath is not a base path
    if (lNewCustIndex == -1) {
      throw new MDSException("DELETE_INVALID_BASEDOC");
    }

    // break up the original path
    lDocRoot = pDocPath.substring(0, lNewCustIndex);
    lCustBranch = pDocPath.substring(lNewCustIndex);

    // if we have an old path, break it up the same way
    if ((lOldCustIndex != -1) && (lOldCustIndex != lNewCustIndex)) {
      lOldDocRoot = pDocPath.substring(0,lOldCustIndex);
      lOldCustBranch = pDocPath.substring(lOldCustIndex);
      lOldPathIsValid = true;
    }

    // if there is an old path, build the query differently
    StringBuffer lQueryBuf = new StringBuffer(
      "SELECT jdr_mds_internal.getDocumentName(path_docid)" +
      " FROM jdr_paths WHERE" +
      " jdr_mds_internal.getDocumentName(path_docid) LIKE :1 ESCAPE '\\'");

    // build the paths for querying against the repos; only the layer type and value are wildcards
    lCustDocPath = escapeLike(lDocRoot) + "/customizations/%/%" + escapeLike(lCustBranch);

    if (lOldPathIsValid) {
      lQueryBuf.append(" OR jdr_mds_internal.getDocumentName(path_docid) LIKE :2 ESCAPE '\\'");
      lOldCustDocPath = escapeLike(lOldDocRoot) + "/customizations/%/%" +
                        escapeLike(lOldCustBranch);
    }

    // query to find the customization documents of the base document
    try {
      // The statement and result set are not closed here; they stay open until the connection
      // ends.
      PreparedStatement lPreparedStmt = getConnection().prepareStatement(lQueryBuf.toString());

      // first doc path
      lPreparedStmt.setString(1, lCustDocPath);

      if (lOldPathIsValid) {
        // optional doc path
        lPreparedStmt.setString(2, lOldCustDocPath);
      }

      // run the query
      ResultSet rs = lPreparedStmt.executeQuery();
      // populate the list
      while (rs.next()) {
        String custDocPathName = rs.getString(1);
        lCustomizationList.add( custDocPathName );
      }

    } catch (SQLException e) {
      throw new MDSException(e);
    }

    return lCustomizationList;
  }


  // Returns a list of the document names for customizations associated
  // with the specified document and layers.

  private ArrayList getCustDocNames(String pDocPath, ArrayList pLayers)
    throws MDSException {

    ArrayList lCustomizationList = new ArrayList();
    String lCustBranch;
    String lDocRoot;
    String lOldCustBranch = null;
    String lOldDocRoot = null;
    String lCustDocPath = null;
    String lOldCustDocPath = null;

    boolean lOldPathIsValid = false;
    int lNewCustIndex = getNewCustIndex(pDocPath);
    int lOldCustIndex = getOldCustIndex(pDocPath);

    // if there's no new cust index, then pDocPath is not a base path
    if (lNewCustIndex == -1) {
      throw new MDSException("DELETE_INVALID_BASEDOC");
    }

    // break up the original path
    lDocRoot = pDocPath.substring(0, lNewCustIndex);
    lCustBranch = pDocPath.substring(lNewCustIndex);

    // if we have an old path, break it up the same way
    if ((lOldCustIndex != -1) && (lOldCustIndex != lNewCustIndex)) {
      lOldDocRoot = pDocPath.substring(0,lOldCustIndex);
      lOldCustBranch = pDocPath.substring(lOldCustIndex);
      lOldPathIsValid = true;
    }

    // build the paths for querying against the repos
    for (int i=0; i<pLayers.size(); i++) {
      CustomizationLayer lLayer = (CustomizationLayer)pLayers.get(i);
      lCustDocPath = lDocRoot + "/customizations/" +
                       lLayer.getType() + "/" +
                       lLayer.getValue() + lCustBranch;
      lCustomizationList.add(lCustDocPath);
      if (lOldPathIsValid) {
        lOldCustDocPath = lOldDocRoot + "/customizations/" +
                            lLayer.getType() + "/" +
                            lLayer.getValue() + lOldCustBranch;
        lCustomizationList.add(lOldCustDocPath);
      }
    }
    return lCustomizationList;
  }


  /**
   * Index of the last "/", which splits the document name from its directory. Returns -1 when
   * there is no "/" or the path ends with one, which the callers treat as "not a base document".
   */
  private int getNewCustIndex(String pDocPath) {
    int lCustDirSeparatorIndex = pDocPath.lastIndexOf("/");
    if ((lCustDirSeparatorIndex == -1) ||
         (lCustDirSeparatorIndex == (pDocPath.length() - 1))) {
      lCustDirSeparatorIndex = -1;
    }
    return lCustDirSeparatorIndex;
  }


  /**
   * For "/oracle/apps/ak/pages/Doc" the text after the 13-character prefix is "ak/pages/Doc",
   * whose first "/" is at 2, so the result is 15: the "/" after the product directory. Paths
   * outside /oracle/apps/ return -1.
   */
  private int getOldCustIndex(String pDocPath) {
    int lCustDirSeparatorIndex = -1;
    if (pDocPath.startsWith("/oracle/apps/")) {
      String lProductPath = pDocPath.substring("/oracle/apps/".length());
      lCustDirSeparatorIndex = lProductPath.indexOf("/") + "/oracle/apps/".length();
    }
    return lCustDirSeparatorIndex;
  }


  // escapes the LIKE wildcards of a path so that they match only themselves
  private static String escapeLike(String pPath) {
    return pPath.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%");
  }


  protected DBPath getPath(String pPathToDoc) {
    DBPath lDocRoot=null;
    try {
      lDocRoot = mRepos.getPath(pPathToDoc);
    } catch (DBException e) {
      System.out.println(e.getLocalizedMessage());
    }
    return lDocRoot;
  }

  // initialize the user message resource bundle
  private static MessageFormatResource sUserMsgResource =
      new MessageFormatResource("oracle.jrad.tools.ToolsResources");

} // end class
