// Stand-in for the metadata framework's ConfigPath: paths of the product's files in its home
// directory.
package oracle.adf.mds.util;

import java.io.File;

import oracle.jrad.design.util.JradProperties;

public class ConfigPath
{
  /**
   * Sets the home directory; null keeps the one that the jrad.home setting names.
   */
  public static void init(String homeDir)
  {
    sHomeDir = homeDir;
  }

  /**
   * The document template whose second line is the DBDRV comment.
   */
  public static String getTemplateAppsJRADFilePath()
  {
    String home = sHomeDir != null ? sHomeDir : JradProperties.getHome();
    return new File(home, "template.xml").getPath();
  }

  private static String sHomeDir;
}
