// Stand-in for the metadata framework's Tag: a namespace and local name pair.
package oracle.adf.mds.dt.mds.generic;

public class Tag
{
  public Tag(String namespaceURI, String tagName)
  {
    mNamespace = namespaceURI;
    mTagName = tagName;
  }

  public String getTagNamespace()
  {
    return mNamespace;
  }

  public String getTagName()
  {
    return mTagName;
  }

  private String mNamespace;
  private String mTagName;
}
