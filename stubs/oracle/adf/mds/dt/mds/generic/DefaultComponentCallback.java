// Stand-in for the metadata framework's DefaultComponentCallback: the hooks a component callback
// (named for an element in the metamodel) overrides.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class DefaultComponentCallback implements MDSConstants
{
  /**
   * Chains the component's errors onto the given exception.
   */
  public MDSException validate(MDSComponent component, MDSException exception)
  {
    return exception;
  }

  /**
   * Asked with the heading (or the component) a child would go under: TRUE or FALSE decides,
   * null leaves it to the metamodel.
   */
  public Boolean isValidChild(MDSComponent component, String namespaceURI, String name)
  {
    return null;
  }

  public MDSException postLoadValidate(BaseObject object, MDSException exception,
                                       String childNamespaceURI, String childTagName,
                                       String childName)
  {
    return exception;
  }

  public String getPostLoadWarningMessage(BaseObject object)
  {
    return null;
  }
}
