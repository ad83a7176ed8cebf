/*
 * Describes the formSubmitted property of the firePartialAction element in the UIX UI namespace,
 * taking its display name and description from resource strings and building on the client-action
 * property metadata it extends.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyDef;

public class FormSubmittedPropMetadata extends ClientActionPropMetadata
{
  public FormSubmittedPropMetadata()
  {
      super("http://xmlns.oracle.com/uix/ui", "firePartialAction", "formSubmitted");
  }

  public String getDisplayName()
  {
    return BaseMetadataManager.getResourceString("formSubmitted");
  }

  public String getPropertyName()

  {
    return "formSubmitted";
  }

  public String getDescription()
  {
    String desc =
        BaseMetadataManager.getResourceString("FORMSUBMITTED_DESC");
    // The resource text is combined with the property name and its translatable flag before being
    // returned.
    return PropertyDef.formatDescription(desc, "formSubmitted",
                                          isTranslatable());
  }

  public int getDisplayOrder()
  {
     return 40;
  }
}
