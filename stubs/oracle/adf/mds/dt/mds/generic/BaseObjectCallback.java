// Stand-in for the metadata framework's BaseObjectCallback: the hooks of a callback registered
// for a tag with MDSMetadataManager.registerObjectCallback.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

import oracle.adf.mds.exception.MDSException;

public class BaseObjectCallback
{
  public String[] getFolders(BaseObject object)
  {
    return null;
  }

  public ArrayList getValidChildTagsInFolder(BaseObject object, String folder)
  {
    return new ArrayList();
  }

  public ArrayList getCreatableChildTagsInFolder(BaseObject object, String folder)
  {
    return new ArrayList();
  }

  public boolean isValidChildTag(BaseObject object, String namespaceURI, String tag)
  {
    return true;
  }

  public ArrayList getValidChildTypes()
  {
    return new ArrayList();
  }

  /**
   * Chains an error for a child found on load that this callback does not allow.
   */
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
