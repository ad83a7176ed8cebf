// Stand-in for the metadata framework's repository path: one row of jdr_paths.
package oracle.adf.mds.repos.api;

public class DBPath
{
  DBPath(int docId, String name, String type)
  {
    mDocId = docId;
    mName = name;
    mType = type;
  }

  public int getDocumentID()
  {
    return mDocId;
  }

  /**
   * The last part of the path, e.g. "Doc" for "/oracle/apps/ak/Doc".
   */
  public String getName()
  {
    return mName;
  }

  /**
   * A top-level document: neither a package, a package file nor a child document.
   */
  public boolean isDocument()
  {
    return DBAccess.TYPE_DOCUMENT.equals(mType);
  }

  public boolean isPackage()
  {
    return DBAccess.TYPE_PACKAGE.equals(mType);
  }

  /**
   * A document whose root is a package holding child documents.
   */
  public boolean isPackageFile()
  {
    return DBAccess.TYPE_FILE.equals(mType);
  }

  /**
   * An element of a package file, stored with it.
   */
  public boolean isChildDocument()
  {
    return DBAccess.TYPE_CHILD.equals(mType);
  }

  private int mDocId;
  private String mName;
  private String mType;
}
