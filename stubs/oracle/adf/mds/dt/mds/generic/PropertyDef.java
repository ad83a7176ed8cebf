// Stand-in for the metadata framework's PropertyDef: the design-time definition of one property
// of an element, built from the metamodel.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

public class PropertyDef
{
  /**
   * settings: name, default, group, required, translatable, hidden, readOnly, virtual, values and
   * callback class, as the metamodel gives them (null when absent).
   */
  public PropertyDef(MDSMetadataManager manager, String[] settings, DefaultPropertyMetadata metadata)
  {
    mManager = manager;
    mSettings = settings;
    mMetadata = metadata;
  }

  private String get(int i)
  {
    return mSettings[i];
  }

  private boolean flag(int i)
  {
    return "y".equals(mSettings[i]) || "true".equals(mSettings[i]);
  }

  public String getName()
  {
    return mMetadata != null ? mMetadata.getPropertyName() : get(0);
  }

  public String getDefaultValue()
  {
    if (get(1) == null && mMetadata != null)
      return mMetadata.getDefaultValue();
    return get(1);
  }

  /**
   * 0 for a text property; a metadata class may say otherwise.
   */
  public int getPropertyType()
  {
    return mMetadata != null ? mMetadata.getPropertyType() : 0;
  }

  public boolean isRequired()
  {
    return flag(3) || (mMetadata != null && mMetadata.isRequired());
  }

  public boolean isTranslatable()
  {
    return flag(4) || (mMetadata != null && mMetadata.isTranslatable());
  }

  public boolean isVisible()
  {
    return !flag(5) && !mHidden && (mMetadata == null || mMetadata.isVisible());
  }

  /**
   * Hides the property from the property list (the OA visibility changes).
   */
  public void setHidden(boolean hidden)
  {
    mHidden = hidden;
  }

  public boolean isEditable()
  {
    return !flag(6) && (mMetadata == null || mMetadata.isEditable());
  }

  public boolean isVirtual()
  {
    return flag(7) || (mMetadata != null && mMetadata.isVirtualProp());
  }

  /**
   * The display group's text (the group key's text in the registered bundles).
   */
  public String getGroupName()
  {
    if (mMetadata != null && mMetadata.getGroupName() != null)
      return mMetadata.getGroupName();
    return MDSMetadataManager.getResourceStringOrKey(get(2) == null ? "general" : get(2));
  }

  public String getDisplayName()
  {
    if (mMetadata != null && mMetadata.getDisplayName() != null)
      return mMetadata.getDisplayName();
    return MDSMetadataManager.getResourceStringOrKey(getName());
  }

  public String getDescription()
  {
    if (mMetadata != null)
      return mMetadata.getDescription();
    return formatDescription(MDSMetadataManager.getResourceString(getName().toUpperCase() + "_DESC"),
                             getName(), isTranslatable());
  }

  /**
   * The property callback, from the metamodel or the metadata class; made once.
   */
  public BasePropertyCallback getCallBackObj()
  {
    if (mCallback == null)
    {
      String cls = get(9);
      if (cls == null && mMetadata != null)
        cls = mMetadata.getValidationClass();
      if (cls != null)
        mCallback = (BasePropertyCallback)MDSMetadataManager.newInstance(cls);
    }
    return mCallback;
  }

  /**
   * The allowed values, or null when any value goes. "*region" and "*item" in the list stand for
   * every region or item tag.
   */
  public PropertyValueMap getAllowedValueList()
  {
    if (mMetadata != null && mMetadata.getAllowedValueList() != null)
      return mMetadata.getAllowedValueList();
    if (get(8) == null)
      return null;
    ArrayList values = mManager.expandTags(get(8));
    return new PropertyValueMap((String[])values.toArray(new String[values.size()]));
  }

  /**
   * The description followed by the property name, marked when the property is translatable.
   */
  public static String formatDescription(String description, String name, boolean translatable)
  {
    String text = (description == null ? "" : description) + " (" + name + ")";
    return translatable ? text + " [translatable]" : text;
  }

  private MDSMetadataManager mManager;
  private String[] mSettings;
  private DefaultPropertyMetadata mMetadata;
  private BasePropertyCallback mCallback;
  private boolean mHidden;
}
