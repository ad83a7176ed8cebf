// Stand-in for the metadata framework's FileUtils: finds the document files of a directory.
package oracle.adf.mds.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileUtils
{
  /**
   * Adds the paths of the .xml files in dir, sorted, and those of its subdirectories when
   * subdirectories is true.
   */
  public static void getJRADXmlFiles(File dir, ArrayList files, boolean subdirectories)
  {
    File[] list = dir.listFiles();
    if (list == null)
      return;
    Arrays.sort(list);
    for (int i = 0; i < list.length; i++)
    {
      if (list[i].isFile() && list[i].getName().endsWith(".xml"))
        files.add(list[i].getPath());
    }
    for (int i = 0; subdirectories && i < list.length; i++)
    {
      if (list[i].isDirectory())
        getJRADXmlFiles(list[i], files, true);
    }
  }
}
