// Stand-in for the metadata framework's ReferenceUtils: splits references ("/pkg/doc.comp").
package oracle.adf.mds.util;

public class ReferenceUtils
{
  /**
   * The package of a full name: "/a/b" for "/a/b/Doc.comp", "/" for "/Doc".
   */
  public static String getOwningPackage(String fullName)
  {
    int slash = fullName == null ? -1 : fullName.lastIndexOf('/');
    return slash <= 0 ? "/" : fullName.substring(0, slash);
  }
}
