// Stand-in for the metadata framework's command-line helpers of its tools.
package oracle.adf.mds.tools.util;

public class CommandLineUtils
{
  /**
   * True when there are no arguments or one of them is "-help" (any case).
   */
  public static boolean shouldPrintHelpMessage(String[] args)
  {
    if (args == null || args.length == 0)
      return true;
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equalsIgnoreCase("-help"))
        return true;
    }
    return false;
  }

  /**
   * The value after "-platform" (e.g. "nt" or "unix"), or null.
   */
  public static String getPlatform(String[] args)
  {
    for (int i = 0; args != null && i < args.length - 1; i++)
    {
      if (args[i].equalsIgnoreCase("-platform"))
        return args[i + 1];
    }
    return null;
  }
}
