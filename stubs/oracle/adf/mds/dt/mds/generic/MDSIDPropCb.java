// Stand-in for the metadata framework's MDSIDPropCb: the callback of the id and docName
// properties, which checks a name and keeps names unique; docName on a top-level component
// renames its document.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class MDSIDPropCb extends BasePropertyCallback
{
  public boolean preSet(BaseObject object, String propName, String propValue) throws MDSException
  {
    MDSDocument doc = object.getParentDocument();
    if (propValue == null || propValue.equals(""))
    {
      object.directDefaultProperty(propName);
      return true;
    }
    if (propName.equals("docName") && object.getParentNode() == doc)
    {
      object.getManager().renameDocument(doc, propValue);
      return true;
    }
    checkName(propValue, propName, object.getType() == 12);
    MDSComponent other = doc.findComponent(propValue, true);
    if (other != null && other != object)
      throw new MDSException(null, "ERROR_DUPLICATE_NAME", propValue, doc.getFullName(), null);
    object.directSetPropertyValue(propName, propValue);
    return true;
  }

  /**
   * A name must be a non-empty XML name without ':' and, outside attribute sets, not the
   * reserved word "name".
   */
  static void checkName(String name, String what, boolean isAttributeSet) throws MDSException
  {
    if (name == null || name.equals(""))
      throw new MDSException(null, "ERROR_EMPTY_ID", new String[] {what});
    if (!isAttributeSet && name.equalsIgnoreCase("name"))
      throw new MDSException(null, "ERROR_RESERVED_WORD", new String[] {name, what});
    if (name.indexOf(':') != -1 || !org.apache.xerces.util.XMLChar.isValidName(name))
      throw new MDSException(null, "ERROR_INVALID_CHARACTERS", new String[] {name, what});
  }
}
