// Stand-in for the metadata framework's CommandLineArgs: lookups in "name=value", "-name value"
// and positional command-line arguments; names match without regard to case.
package oracle.adf.mds.util;

public class CommandLineArgs
{
  public CommandLineArgs(String[] args)
  {
    mArgs = args;
  }

  /**
   * The value of a "name=value" argument, or defaultValue.
   */
  public String getValue(String name, String defaultValue)
  {
    for (int i = 0; i < mArgs.length; i++)
    {
      int eq = mArgs[i].indexOf('=');
      if (eq > 0 && mArgs[i].substring(0, eq).trim().equalsIgnoreCase(name))
        return mArgs[i].substring(eq + 1).trim();
    }
    return defaultValue;
  }

  /**
   * The value of a "-name value" argument (or a "name=value" one), or defaultValue.
   */
  public String getArgValue(String name, String defaultValue)
  {
    for (int i = 0; i < mArgs.length - 1; i++)
    {
      if (mArgs[i].equalsIgnoreCase("-" + name))
        return mArgs[i + 1];
    }
    return getValue(name, defaultValue);
  }

  /**
   * The position-th (from 1) argument that is neither a switch, a switch's value nor a
   * "name=value" pair; null when there is none.
   */
  public String getValueByPosition(int position)
  {
    int count = 0;
    for (int i = 0; i < mArgs.length; i++)
    {
      if (mArgs[i].startsWith("-"))
      {
        if (i + 1 < mArgs.length && !mArgs[i + 1].startsWith("-"))
          i++;
      }
      else if (mArgs[i].indexOf('=') == -1 && ++count == position)
        return mArgs[i];
    }
    return null;
  }

  private String[] mArgs;
}
