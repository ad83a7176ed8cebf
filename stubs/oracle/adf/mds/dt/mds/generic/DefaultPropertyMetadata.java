// Stand-in for the metadata framework's DefaultPropertyMetadata: a class that describes a virtual
// property (named by its getPropertyName) in place of the metamodel's settings.
package oracle.adf.mds.dt.mds.generic;

public class DefaultPropertyMetadata
{
  public void setMetadataManager(MDSMetadataManager manager)
  {
    mManager = manager;
  }

  public MDSMetadataManager getMetadataManager()
  {
    return mManager;
  }

  public String getDefaultValue()
  {
    return null;
  }

  public int getPropertyType()
  {
    return 0;
  }

  public boolean isRequired()
  {
    return false;
  }

  public String getGroupName()
  {
    return null;
  }

  public String getEditorClass()
  {
    return null;
  }

  public int getEditorType()
  {
    return 0;
  }

  public boolean isVirtualProp()
  {
    return false;
  }

  public boolean isVisible()
  {
    return true;
  }

  public boolean isEditable()
  {
    return true;
  }

  public boolean isTranslatable()
  {
    return false;
  }

  /**
   * The property callback class that serves the property.
   */
  public String getValidationClass()
  {
    return null;
  }

  public String getDisplayName()
  {
    return null;
  }

  public String getPropertyName()
  {
    return null;
  }

  public String getDescription()
  {
    return null;
  }

  public int getDisplayOrder()
  {
    return 0;
  }

  public PropertyValueMap getAllowedValueList()
  {
    return null;
  }

  private MDSMetadataManager mManager;
}
