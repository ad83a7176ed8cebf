package oracle.jrad.tools.xml.exporter;

import oracle.jrad.tools.CustLevelInfo;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * The command-line exporter of documents from the repository to files.
 */
public class XMLExporter
{
  /**
   * Writes a customization's level onto its root element as CustLevelUtils reads it back:
   * user:responsibilityKey with user:responsibilityAppId, or user:username.
   * @param pDoc  the customization document
   * @param pCustLevel  the level found for its path
   */
  public static void setCustLevelInXMLDoc(XMLDocument pDoc, CustLevelInfo pCustLevel)
  {
    Element lRoot = pDoc.getDocumentElement();
    // keep the namespace the document already binds to the user prefix
    String lUserNS = lRoot.lookupNamespaceURI("user");
    if (lUserNS == null)
    {
      lUserNS = USER_NAMESPACE;
      lRoot.setAttributeNS(XMLNS_NAMESPACE, "xmlns:user", lUserNS);
    }
    lRoot.setAttributeNS(lUserNS, "user:" + pCustLevel.getCustLevelProp(),
                         pCustLevel.getCustLevelValue());
    if (pCustLevel.getResponsibilityAppId() != null)
    {
      lRoot.setAttributeNS(lUserNS, "user:responsibilityAppId",
                           pCustLevel.getResponsibilityAppId());
    }
  }

  private static final String USER_NAMESPACE = "http://xmlns.oracle.com/jrad/user";
  private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
}
