package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.exception.MDSException;

/**
 * Restricts the addChildren value on components whose children are hardcoded.
 */
public class JRADAddChildrenPropCb extends BasePropertyCallback {

  public JRADAddChildrenPropCb() {
    super();
  }


  /**
   *  addChildren on items which have hardcoded children must have "true"
   *  as its attribute value; any other value is rejected.
   * @param oBaseObject
   * @param sPropName
   * @param sPropVal
   * @param isAdding
   * @throws MDSException
   */
  public void isValid(BaseObject oBaseObject,
                      String sPropName,
                      String sPropVal,
                      boolean isAdding) throws MDSException {
    // metadata manager, tag name and display name of the property
    BaseMetadataManager mgr = oBaseObject.getParentDocument().getMetadataManager();
    String sTagName = oBaseObject.getLocalName();
    String propDisplayName = mgr.getPropertyDisplayName(oBaseObject.getNamespaceURI(), sTagName, sPropName);

    // Base validation runs first, so its errors take precedence over the "true" check below.
    super.isValid(oBaseObject, sPropName, sPropVal, isAdding);

    // certain components' add children property must equal true only
    if(sTagName.equals("contentFooter") || sTagName.equals("defaultDoubleColumn") ||
       sTagName.equals("defaultFormStack") || sTagName.equals("defaultSingleColumn") ||
       sTagName.equals("defaultStack") || sTagName.equals("hGrid") ||
       sTagName.equals("footer") || sTagName.equals("listOfValues") ||
       sTagName.equals("pageLayout") || sTagName.equals("query") ||
       sTagName.equals("switcher") || sTagName.equals("table") ||
       sTagName.equals("train") || sTagName.equals("tree") || sTagName.equals("attachmentTable"))
       {

       // The comparison is exact and case-sensitive, so "TRUE" or " true" is rejected, and a null
       // value here throws NullPointerException. Tags not listed accept any value that passes the
       // base check.
       if(!sPropVal.equals("true"))
          throw new MDSException(null,
                                 "ERROR_INVALID_ADD_CHILDREN", propDisplayName, sPropVal, sTagName);

    }
  }

}
