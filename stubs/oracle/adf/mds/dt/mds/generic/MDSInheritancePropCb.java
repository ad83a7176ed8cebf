// Stand-in for the metadata framework's MDSInheritancePropCb: the callback of the extends
// property. It refuses a reference that cannot be found or that makes a cycle, and stores the
// target's full name.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

public class MDSInheritancePropCb extends BasePropertyCallback
{
  /**
   * The target must exist and must not be the object, one of its ancestors or descendants, or
   * extend any of these.
   */
  public void isValid(BaseObject object, String propName, String propValue, boolean show)
    throws MDSException
  {
    if (propValue == null || propValue.equals(""))
      return;
    MDSDocument doc = object.getParentDocument();
    MDSUIComponent target = doc.getMetadataManager().findOrLoadObject(doc, propValue, null);
    if (target == null)
      throw new MDSException(null, "REF_NOT_FOUND",
                             MDSMetadataManager.getFullName((MDSComponent)object), propValue, null);
    ArrayList seen = new ArrayList();
    for (BaseObject t = target; t != null && !seen.contains(t); t = t.getExtendsObject())
    {
      seen.add(t);
      if (t == object || t.isAncestor(object) || object.isAncestor(t))
        throw new MDSException(null, "ERROR_EXTEND_PROPERTY", propValue,
                               MDSMetadataManager.getFullName((MDSComponent)object), null);
    }
  }

  /**
   * Stores the target's full name and resets the object's own properties that it will now
   * inherit (those shouldDefaultProperty allows).
   */
  public boolean preSet(BaseObject object, String propName, String propValue) throws MDSException
  {
    if (propValue == null || propValue.equals(""))
    {
      object.directDefaultProperty(propName);
      return true;
    }
    MDSDocument doc = object.getParentDocument();
    MDSUIComponent target = doc.getMetadataManager().findOrLoadObject(doc, propValue, null);
    object.directSetPropertyValue(propName, target == null ? propValue
                                            : MDSMetadataManager.getFullName(target));
    ObjectDef def = object.getObjectDef();
    NamedNodeMap attrs = object.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--)
    {
      String name = ((Attr)attrs.item(i)).getName();
      if (def != null && def.getPropertyDef(name) != null && !name.equals(propName)
          && !name.equals("id") && !name.equals("docName") && shouldDefaultProperty(object, name))
        object.directDefaultProperty(name);
    }
    return true;
  }
}
