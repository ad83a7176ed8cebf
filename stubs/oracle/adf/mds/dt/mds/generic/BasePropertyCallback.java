// Stand-in for the metadata framework's BasePropertyCallback: the hooks a property callback
// overrides, called by BaseObject when the property is read, checked, set or reset.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class BasePropertyCallback
{
  /**
   * Called before a value is stored; true means the callback stored it (or replaced the object).
   */
  public boolean preSet(BaseObject object, String propName, String propValue) throws MDSException
  {
    return false;
  }

  /**
   * Rejects a value outside the metamodel's allowed values.
   */
  public void isValid(BaseObject object, String propName, String propValue, boolean show)
    throws MDSException
  {
    if (propValue == null || propValue.equals(""))
      return;
    PropertyValueMap allowed = object.getManager().getPropertyAllowedValueList(
                                 object.getNamespaceURI(), object.getLocalName(), propName);
    if (allowed != null && !allowed.isValidSetableValue(propValue, 0))
      throw new MDSException(null, "ERROR_INVALID_PROPERTY_VALUE", propValue, propName,
                             MDSMetadataManager.getFullName((MDSComponent)object));
  }

  /**
   * A value computed by the callback, or null to read the stored one.
   */
  public String autoGet(BaseObject object, String propName) throws Exception
  {
    return null;
  }

  /**
   * Called before a property is reset; true means the callback did it.
   */
  public boolean preDefault(BaseObject object, String propName) throws MDSException
  {
    return false;
  }

  public PropertyValueMap getAllowedValueList(BaseObject object, String propName)
  {
    return object.getManager().getPropertyAllowedValueList(object.getNamespaceURI(),
                                                            object.getLocalName(), propName);
  }

  public String getImplicitDefaultLabel(BaseObject object, String propName)
  {
    return null;
  }

  /**
   * Whether the property is at its default, or null to let the object decide.
   */
  public Boolean isPropertyDefault(BaseObject object, String propName)
  {
    return null;
  }

  /**
   * Whether the property is reset when the object starts to extend another.
   */
  protected boolean shouldDefaultProperty(BaseObject object, String propName)
  {
    return true;
  }
}
