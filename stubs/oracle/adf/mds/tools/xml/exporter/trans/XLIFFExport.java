// Stand-in for the metadata framework's XLIFF export: writes the translatable property values of
// a repository document with their stored translations as XLIFF files.
package oracle.adf.mds.tools.xml.exporter.trans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceLoader;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.tools.trans.MDSTransUtils;
import oracle.adf.mds.tools.trans.extractor.TransUnitValidator;
import oracle.adf.mds.util.MessageFormatResource;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * One file per document and language, &lt;dir&gt;/&lt;language&gt;&lt;document path&gt;.xlf, e.g.
 * out/fr-FR/oracle/apps/fnd/Page.xlf. Its file element names the document (original) and the
 * languages; each trans-unit is a translatable property of a component:
 * <pre>
 *   &lt;trans-unit id=".oracle.apps.fnd.Page.region1.text"&gt;
 *     &lt;source&gt;Save&lt;/source&gt;&lt;target&gt;Enregistrer&lt;/target&gt;
 *   &lt;/trans-unit&gt;
 * </pre>
 * The id is the document path with dots for slashes, the component (see
 * MDSTransUtils.getComponentRef) and the property. The target is the stored translation, else the
 * base text. A trans-unit of a customization (path .../customizations/responsibility/&lt;id&gt;/...
 * or .../customizations/user/&lt;id&gt;/...) also holds the prop-group ora_reconstruction with the
 * level's values (responsibilityKey and responsibilityAppId, or username). The validator that the
 * product registers (META-INF/services) decides which trans-units are written. In a package file
 * the component is preceded by the docName of the child document that holds it, whose row keeps
 * its translations.
 */
public class XLIFFExport
{
  public XLIFFExport(Connection conn) throws MDSException
  {
    mConnection = conn;
    // getLanguageList is static and reads through the connection of the latest export
    sConnection = conn;
    Iterator lValidators = ServiceLoader.load(TransUnitValidator.class).iterator();
    if (!lValidators.hasNext())
      throw new MDSException(null, "CLASS_LOAD_FAIL", TransUnitValidator.class.getName(),
                             null, null);
    mValidator = (TransUnitValidator)lValidators.next();
  }

  /**
   * A language code in the form the repository keeps: "fr_fr" and "FR-fr" give "fr-FR", "FR"
   * gives "fr".
   */
  public static String formatLanguage(String lang) throws MDSException
  {
    String lLang = lang.trim().replace('_', '-');
    String lCountry = "";
    int lDash = lLang.indexOf('-');
    if (lDash != -1)
    {
      lCountry = lLang.substring(lDash + 1).toUpperCase();
      lLang = lLang.substring(0, lDash);
    }
    lLang = lLang.toLowerCase();
    if (!isLetters(lLang, 2, 3) || (lDash != -1 && !isLetters(lCountry, 2, 2)))
      throw new MDSException(null, "XLIFF_INVALID_LANGUAGE", lang, null, null);
    return lDash == -1 ? lLang : lLang + "-" + lCountry;
  }

  /**
   * The languages in which the document has translations; with a language given, that one
   * alone. Raises NO_TRANSLATIONS_TO_EXPORT when there are none.
   */
  public static String[] getLanguageList(String docName, String lang) throws MDSException
  {
    DBPath lPath = getDocumentPath(new DBAccess(sConnection), docName);
    ArrayList lLangs = new ArrayList();
    try
    {
      PreparedStatement lStmt = sConnection.prepareStatement(
        "SELECT DISTINCT atl_lang FROM jdr_attributes_trans WHERE atl_comp_docid IN" +
        " (SELECT path_docid FROM jdr_paths WHERE ? IN (path_docid, path_owner_docid))" +
        " AND (? = '' OR atl_lang = ?) ORDER BY atl_lang");
      lStmt.setInt(1, lPath.getDocumentID());
      lStmt.setString(2, lang);
      lStmt.setString(3, lang);
      ResultSet lRs = lStmt.executeQuery();
      while (lRs.next())
        lLangs.add(lRs.getString(1));
      lStmt.close();
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
    if (lLangs.size() == 0)
      throw new MDSException(null, "NO_TRANSLATIONS_TO_EXPORT", docName, lang, null);
    return (String[])lLangs.toArray(new String[0]);
  }

  /**
   * Writes the XLIFF file of the document for each language under dir.
   */
  public void doXLIFFExport(String docName, String[] langs, String dir) throws MDSException
  {
    DBAccess lAccess = new DBAccess(mConnection);
    DBPath lPath = getDocumentPath(lAccess, docName);
    String lDocName = docName.startsWith("/") ? docName : "/" + docName;
    XMLDocument lDoc = MDSTransUtils.loadDocument(lAccess, lDocName);
    Element lRoot = lDoc.getDocumentElement();
    String lSourceLang = lRoot.getAttributeNS(XML_NS, "lang");
    if (lSourceLang.length() == 0)
      lSourceLang = "en-US";
    String[] lLevel = null;
    HashMap lBaseComps = null;
    if ("customization".equals(lRoot.getLocalName()))
    {
      lLevel = getCustLevel(lDocName);
      lBaseComps = getComponents(lAccess, lRoot.getAttribute("customizes"));
    }

    for (int l = 0; l < langs.length; l++)
    {
      HashMap lTrans = getTranslations(lPath.getDocumentID(), langs[l]);
      XMLDocument lXlf = new XMLDocument();
      Element lXliff = lXlf.createElementNS(XLIFF_NS, "xliff");
      lXliff.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", XLIFF_NS);
      lXliff.setAttribute("version", "1.1");
      lXlf.appendChild(lXliff);
      Element lFile = lXlf.createElementNS(XLIFF_NS, "file");
      lFile.setAttribute("original", lDocName);
      lFile.setAttribute("source-language", lSourceLang);
      lFile.setAttribute("target-language", langs[l]);
      lFile.setAttribute("datatype", "xml");
      lXliff.appendChild(lFile);
      Element lBody = lXlf.createElementNS(XLIFF_NS, "body");
      lFile.appendChild(lBody);

      NodeList lElems = lDoc.getElementsByTagName("*");
      for (int i = 0; i < lElems.getLength(); i++)
      {
        Element lComp = (Element)lElems.item(i);
        String lRef = MDSTransUtils.getComponentRef(lComp);
        // a child document of a package file keeps its components apart: "docName.component"
        String lKey = MDSTransUtils.getChildDocName(lComp);
        lKey = lKey.length() == 0 ? lRef : lKey + "." + lRef;
        // the modify element of a customization has the properties of the component it names
        Element lDef = lComp;
        if (lBaseComps != null && "modify".equals(lComp.getLocalName()))
          lDef = (Element)lBaseComps.get(lRef);
        if (lRef.length() == 0 || lDef == null)
          continue;
        NamedNodeMap lAttrs = lComp.getAttributes();
        for (int a = 0; a < lAttrs.getLength(); a++)
        {
          Attr lAttr = (Attr)lAttrs.item(a);
          if (lAttr.getNamespaceURI() != null || !isTranslatableProperty(lDef, lAttr.getName()))
            continue;
          XMLElement lTu = (XMLElement)lXlf.createElementNS(XLIFF_NS, "trans-unit");
          lTu.setAttribute("id", lDocName.replace('/', '.') + "." + lKey + "." + lAttr.getName());
          String lTarget = (String)lTrans.get(lKey + "\n" + lAttr.getName());
          appendText(lTu, "source", lAttr.getValue());
          appendText(lTu, "target", lTarget == null ? lAttr.getValue() : lTarget);
          if (lLevel != null)
          {
            Element lGroup = lXlf.createElementNS(XLIFF_NS, "prop-group");
            lGroup.setAttribute("name", "ora_reconstruction");
            lTu.appendChild(lGroup);
            for (int p = 0; p < lLevel.length; p += 2)
            {
              Element lProp = appendText(lGroup, "prop", lLevel[p + 1]);
              lProp.setAttribute("prop-type", lLevel[p]);
            }
          }
          // an invalid trans-unit raises the validator's error
          if (mValidator.isValidTransUnit(lTu) &&
              mValidator.isTranslatable(lAttr.getValue(), lSourceLang))
            lBody.appendChild(lTu);
        }
      }

      File lOut = new File(dir, langs[l] + lDocName + ".xlf");
      System.out.println(sUserMsgResource.getMessage("EXPORT_PROGRESS_MSG",
                                                     new Object[] {lOut.getPath()}));
      try
      {
        lOut.getParentFile().mkdirs();
        FileOutputStream lStream = new FileOutputStream(lOut);
        lXlf.setEncoding("UTF-8");
        lXlf.print(lStream);
        lStream.close();
      }
      catch (IOException e)
      {
        throw new MDSException(e, "WRITE_ERROR", lOut.getPath(), null, null);
      }
    }
  }

  /**
   * Whether the metamodel (the element lists read by the exporter's metadata manager) marks the
   * property of the element's tag translatable.
   */
  private static boolean isTranslatableProperty(Element comp, String prop)
  {
    return MDSMetadataManager.isTranslatable(comp.getNamespaceURI(), comp.getLocalName(), prop);
  }

  private static DBPath getDocumentPath(DBAccess access, String docName) throws MDSException
  {
    DBPath lPath = access.getPath(docName);
    if (lPath == null || !(lPath.isDocument() || lPath.isPackageFile()))
      throw new DBException("REPOS_DOC_NOT_FOUND", docName);
    return lPath;
  }

  // "component\nproperty" -> translation of the document in the language, a child document's
  // under "docName.component\nproperty"
  private HashMap getTranslations(int docId, String lang) throws MDSException
  {
    HashMap lTrans = new HashMap();
    try
    {
      PreparedStatement lStmt = mConnection.prepareStatement(
        "SELECT CASE WHEN path_docid = ? THEN '' ELSE path_name || '.' END || atl_comp_ref," +
        " atl_name, atl_value FROM jdr_attributes_trans JOIN jdr_paths ON atl_comp_docid =" +
        " path_docid WHERE ? IN (path_docid, path_owner_docid) AND atl_lang = ?");
      lStmt.setInt(1, docId);
      lStmt.setInt(2, docId);
      lStmt.setString(3, lang);
      ResultSet lRs = lStmt.executeQuery();
      while (lRs.next())
        lTrans.put(lRs.getString(1) + "\n" + lRs.getString(2), lRs.getString(3));
      lStmt.close();
    }
    catch (SQLException e)
    {
      throw new DBException(e);
    }
    return lTrans;
  }

  // component ref -> element of the customized document; empty when the repository lacks it
  private HashMap getComponents(DBAccess access, String docName) throws MDSException
  {
    HashMap lComps = new HashMap();
    if (access.getPath(docName) == null)
      return lComps;
    NodeList lElems = MDSTransUtils.loadDocument(access, docName).getElementsByTagName("*");
    for (int i = 0; i < lElems.getLength(); i++)
      lComps.put(MDSTransUtils.getComponentRef((Element)lElems.item(i)), lElems.item(i));
    return lComps;
  }

  // {prop-type, value, ...} of the customization level named in the path, or null for a level
  // without values (e.g. site)
  private String[] getCustLevel(String docName) throws MDSException
  {
    String[] lLevels = {"/customizations/responsibility/", "/customizations/user/"};
    for (int i = 0; i < lLevels.length; i++)
    {
      int lStart = docName.indexOf(lLevels[i]);
      if (lStart == -1)
        continue;
      String lId = docName.substring(lStart + lLevels[i].length());
      if (lId.indexOf('/') != -1)
        lId = lId.substring(0, lId.indexOf('/'));
      try
      {
        PreparedStatement lStmt = mConnection.prepareStatement(i == 0
          ? "SELECT responsibility_key, application_id FROM fnd_responsibility" +
            " WHERE CAST(responsibility_id AS VARCHAR) = ?"
          : "SELECT user_name FROM fnd_user WHERE CAST(user_id AS VARCHAR) = ?");
        lStmt.setString(1, lId);
        ResultSet lRs = lStmt.executeQuery();
        String[] lLevel = null;
        if (lRs.next())
          lLevel = i == 0
            ? new String[] {"responsibilityKey", lRs.getString(1),
                            "responsibilityAppId", lRs.getString(2)}
            : new String[] {"username", lRs.getString(1)};
        lStmt.close();
        return lLevel;
      }
      catch (SQLException e)
      {
        throw new DBException(e);
      }
    }
    return null;
  }

  private static Element appendText(Element parent, String name, String text)
  {
    Element lElem = parent.getOwnerDocument().createElementNS(XLIFF_NS, name);
    lElem.appendChild(parent.getOwnerDocument().createTextNode(text));
    parent.appendChild(lElem);
    return lElem;
  }

  private static boolean isLetters(String text, int min, int max)
  {
    if (text.length() < min || text.length() > max)
      return false;
    for (int i = 0; i < text.length(); i++)
    {
      if (!Character.isLetter(text.charAt(i)))
        return false;
    }
    return true;
  }

  private static final String XLIFF_NS = "urn:oasis:names:tc:xliff:document:1.1";
  private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

  private static Connection sConnection;

  private Connection mConnection;
  private TransUnitValidator mValidator;

  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
