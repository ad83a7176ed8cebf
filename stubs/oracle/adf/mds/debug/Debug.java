// Stand-in for the metadata framework's Debug: trace output, on when -Djrad.debug=true.
package oracle.adf.mds.debug;

public class Debug
{
  public static final boolean DEBUG = Boolean.getBoolean("jrad.debug");

  public static void print(String s)
  {
    if (DEBUG)
      System.err.print(s);
  }

  public static void println(String s)
  {
    if (DEBUG)
      System.err.println(s);
  }

  public static void printException(Exception e)
  {
    if (DEBUG)
      e.printStackTrace();
  }
}
