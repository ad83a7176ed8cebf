// Stand-in for the metadata framework's document validation, which MDSMetadataManager hands on
// to this class: each component's validate, and the documents a document extends.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.Vector;

import oracle.adf.mds.exception.MDSException;

class MDSValidator
{
  /**
   * Validates every component of the document; the chained errors are thrown.
   */
  static void validateDocument(MDSMetadataManager manager, MDSDocument doc) throws MDSException
  {
    MDSUIComponent top = doc.getTopLevelComponent();
    if (top == null)
      return;
    ArrayList all = top.getAllChildUIComponents();
    all.add(0, top);
    MDSException exception = null;
    for (int i = 0; i < all.size(); i++)
      exception = ((MDSComponent)all.get(i)).validate(exception);
    if (exception != null)
      throw exception;
  }

  /**
   * Validates each document the document references, once (validated lists those done).
   */
  static void validateReferences(MDSMetadataManager manager, MDSDocument doc, ArrayList validated)
    throws MDSException
  {
    ArrayList refs = doc.getReferences();
    for (int i = 0; i < refs.size(); i++)
    {
      MDSUIComponent target = manager.findOrLoadObject(doc, (String)refs.get(i), null);
      if (target != null && !validated.contains(target.getParentDocument().getFullName()))
      {
        validated.add(target.getParentDocument().getFullName());
        validateDocument(manager, target.getParentDocument());
      }
    }
  }

  /**
   * An application module instance name used before with another definition is an error.
   */
  static MDSException appModuleValidate(String defName, String usageName, Vector names,
                                        Vector usages, String fullName, Vector components,
                                        String defDisplayName, String usageDisplayName,
                                        MDSException exception)
  {
    if (usageName == null || usageName.equals(""))
      return exception;
    int i = usages.indexOf(usageName);
    if (i >= 0 && names.get(i) != null && !names.get(i).equals(defName))
      exception = new MDSException(exception, "ERROR_AM_USAGE_CONFLICT",
                                   new Object[] {usageDisplayName, usageName, fullName,
                                                 components.get(i), defDisplayName});
    return exception;
  }
}
