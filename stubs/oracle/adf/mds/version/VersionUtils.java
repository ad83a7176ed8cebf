// Stand-in for the metadata framework's VersionUtils: whether this tool may write to a repository.
package oracle.adf.mds.version;

import oracle.adf.mds.exception.MDSException;

public class VersionUtils
{
  /**
   * The tool version that the repository's minimum is compared with.
   */
  public static final double JRAD_VERSION = 9.03;

  /**
   * Throws when the repository has no version or needs a later tool than this one.
   */
  public static void checkReposCompatible(String pReposVersion, double pMinJRADVersion)
    throws MDSException
  {
    if (pReposVersion == null || pReposVersion.length() == 0 || pMinJRADVersion > JRAD_VERSION)
      throw new MDSException(null, "REPOS_VERSION_ERROR",
                             new Object[] {pReposVersion, String.valueOf(pMinJRADVersion)});
  }
}
