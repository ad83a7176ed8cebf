// Stand-in for the metadata framework's DocumentCallbackImpl: the hooks of the callback
// registered for "<document>", asked when a document is created.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class DocumentCallbackImpl
{
  /**
   * The prefixes declared on a new document's root; null for every registered one.
   */
  public String[] getNamespaces(MDSDocument doc)
  {
    return null;
  }

  public String getDefaultNamespaceURI(MDSDocument doc)
  {
    return null;
  }

  public void documentCreated(MDSDocument doc) throws MDSException
  {
  }

  public String getVersion(MDSDocument doc)
  {
    return null;
  }
}
