// Stand-in for the metadata framework's tools FileUtils: prepares the file a tool writes.
package oracle.adf.mds.tools.util;

import java.io.File;

public class FileUtils
{
  /**
   * Makes the directories above the file and returns the file.
   */
  public static File createDirectory(String fileName)
  {
    File file = new File(fileName);
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    return file;
  }
}
