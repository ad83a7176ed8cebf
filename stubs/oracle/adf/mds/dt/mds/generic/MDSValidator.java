// Stand-in for the metadata framework's document validation, which MDSMetadataManager hands on
// to this class: each component's checks, and the documents a document references.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class MDSValidator
{
  /**
   * Chains the errors and warnings of every component: the top-level component's isRunable
   * (for a page, that of its first region), then for each other component (headings too) its
   * attribute checks and component callback; for each component whether the callbacks accept it
   * where it stands, and the property callbacks of the properties it sets. The chain goes to the
   * manager's error callback; without one it is thrown.
   */
  static void validateDocument(MDSMetadataManager manager, MDSDocument doc) throws MDSException
  {
    MDSUIComponent top = doc.getTopLevelComponent();
    if (top == null)
      return;
    MDSException exception = top.isRunable(null);
    ArrayList done = new ArrayList();
    done.add(top);
    if (top.getType() == 2 && !top.getIndexedChildren().isEmpty())
      done.add(top.getIndexedChildren().iterator().next());
    NodeList all = doc.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
    {
      if (!(all.item(i) instanceof MDSComponent))
        continue;
      MDSComponent c = (MDSComponent)all.item(i);
      if (!done.contains(c))
        exception = c.validate(exception);
      Node parent = c.getParentNode();
      if (c instanceof MDSUIComponent && parent instanceof MDSComponent
          && !((MDSComponent)parent).isValidChildTag(c.getNamespaceURI(), c.getLocalName()))
        exception = new MDSException(exception, "ERROR_INVALID_CHILD", c.getLocalName(),
                                     MDSMetadataManager.getFullName(c.getParentUIComponent()),
                                     null);
      exception = validateProperties(c, exception);
    }
    report(manager, exception);
  }

  /**
   * Asks the callback of each property the component sets whether its value is valid, and then
   * whether the value is among those the callback offers; a refusal is chained with the
   * callback's message.
   */
  static MDSException validateProperties(MDSComponent c, MDSException exception)
  {
    NamedNodeMap attrs = c.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr)attrs.item(i);
      PropertyDef pd = c.getPropertyDef(a.getName());
      BasePropertyCallback cb = pd == null || pd.isVirtual() ? null : pd.getCallBackObj();
      if (cb == null)
        continue;
      try
      {
        cb.isValid(c, a.getName(), a.getValue(), false);
        PropertyValueMap allowed = cb.getAllowedValueList(c, a.getName());
        if (allowed != null && !a.getValue().equals("")
            && !allowed.isValidSetableValue(a.getValue(), 0))
          exception = new MDSException(exception, "ERROR_INVALID_PROPERTY_VALUE", a.getValue(),
                                       c.getAttributeDisplayName(a.getName()),
                                       MDSMetadataManager.getFullName(c));
      }
      catch (MDSException e)
      {
        exception = new MDSException(exception, "TEXT", sText, new Object[] {e.getErrorMessage()});
      }
    }
    return exception;
  }

  /**
   * Validates each document the document references, and those they reference, once (validated
   * lists the full names of those done); a reference that cannot be found goes to the error
   * callback as REF_NOT_FOUND.
   */
  static void validateReferences(MDSMetadataManager manager, MDSDocument doc, ArrayList validated)
    throws MDSException
  {
    if (!validated.contains(doc.getFullName()))
      validated.add(doc.getFullName());
    ArrayList refs = doc.getReferences();
    for (int i = 0; i < refs.size(); i++)
    {
      String ref = (String)refs.get(i);
      MDSUIComponent target = manager.findOrLoadObject(doc, ref, null);
      if (target == null)
        reportError(manager, "REF_NOT_FOUND", new Object[] {doc.getFullName(), ref});
      else if (!validated.contains(target.getParentDocument().getFullName()))
      {
        validated.add(target.getParentDocument().getFullName());
        validateDocument(manager, target.getParentDocument());
        validateReferences(manager, target.getParentDocument(), validated);
      }
    }
  }

  /**
   * A runtime error of the manager: to the error callback, else thrown.
   */
  static void reportError(MDSMetadataManager manager, String key, Object[] args)
    throws MDSException
  {
    if (manager.getErrorCallback() == null)
      throw new MDSException(null, key, args);
    manager.getErrorCallback().printError(key, args);
  }

  private static void report(MDSMetadataManager manager, MDSException exception)
    throws MDSException
  {
    if (exception == null)
      return;
    if (manager.getErrorCallback() == null)
      throw exception;
    manager.getErrorCallback().printError(exception);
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

  /** Carries the message of a refusal into the chain as it is. */
  private static ResourceBundle sText = new ListResourceBundle()
  {
    protected Object[][] getContents()
    {
      return new Object[][] {{"TEXT", "{0}"}};
    }
  };
}
