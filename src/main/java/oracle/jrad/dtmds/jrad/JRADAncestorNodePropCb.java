package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.exception.MDSException;

/**
 * Makes sure we cant set ancestor node if members element exists.
 */
public class JRADAncestorNodePropCb extends BasePropertyCallback
{
  public JRADAncestorNodePropCb()
  {
    super();
  }

  /**
   * This property callback will make sure the properties set are valid.
   * Checks if members exist, then no setting of ancestor node property is possible.
   *
   * @param oBase The BaseObject instance.
   * @param sPropName The Property Name.
   * @param sPropVal The Property Value.
   *
   * @throws MDSException Throws MDSException when the property value is not
   * valid.
   */
  public void isValid(
    BaseObject oBase,
    String     sPropName,
    String     sPropVal,
    boolean    bUpdateProp)
    throws MDSException
  {
    // Base validation runs first.
    super.isValid(oBase, sPropName, sPropVal, bUpdateProp);


    //If members exist already..
    if( oBase.getChildrenByTagName("members", "http://xmlns.oracle.com/jrad").getLength() > 0)
    {
      // Any jrad members child blocks the ancestor node property whatever value is given. The
      // error carries no message arguments.
      throw new MDSException(
      null,
      "ERROR_NO_ANCESTOR",
      null,
      null,
      null);

    }

    return;
  }

}
