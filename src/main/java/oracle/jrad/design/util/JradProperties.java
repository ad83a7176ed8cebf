package oracle.jrad.design.util;

import java.io.File;

/**
 * Paths of the product's files, resolved against its home directory: the system property
 * jrad.home, else the environment variable JRAD_HOME, else the directory "jrad" under the
 * working directory.
 */
public class JradProperties
{
  /**
   * The path that a key names, or null for an unknown key.
   * @param key  JRAD.VERSION_FILE
   */
  public static String getPath(String key)
  {
    if (VERSION_FILE.equals(key))
      return new File(getHome(), "version.xml").getPath();
    return null;
  }

  /**
   * The product's home directory.
   */
  public static String getHome()
  {
    String home = System.getProperty("jrad.home");
    if (home == null)
      home = System.getenv("JRAD_HOME");
    return home != null ? home : "jrad";
  }

  public static final String VERSION_FILE = "JRAD.VERSION_FILE";
}
