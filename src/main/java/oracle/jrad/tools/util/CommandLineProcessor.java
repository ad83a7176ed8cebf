package oracle.jrad.tools.util;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Hashtable;

import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.CommandLineArgs;

/**
 * Turns raw command-line arguments into "name=value" strings for CommandLineArgs, checking names
 * against a table built from a '|'-separated spec.
 */
public class CommandLineProcessor
{
  /**
   * Arguments before the first one starting with PARAMLIST are defaults, and the rest are user
   * arguments. For {"a=1", "PARAMLIST=x*|y!", "-x", "v"}, the defaults are [a=1], the spec is
   * "x*|y!", and the user arguments are [-x, v].
   */
  public CommandLineProcessor(String argv[], 
                              boolean ignoreCase)
  {
    mIgnoreCase = ignoreCase;
    
    // Store the default arguments
    int i=0;
    for(;i < argv.length;i++)
    {
      if (argv[i].indexOf(PARAMLIST_ARG) == 0)
      {
        // Get the list of valid arguments from this argument.
        int equalIndex = argv[i].indexOf('=');
        if (equalIndex != -1)
        {
          // The list of valid arguments follows the '='.
          createValidArgTable(argv[i++].substring(equalIndex+1).trim());
        }
        // Without '=', i is not advanced, so the PARAMLIST argument itself ends up among the user
        // arguments.
        break;
      }
      
      mDefaultArgList.add(argv[i]);
    }

    // Store the user arguments now.
    for(;i < argv.length;i++)
      mUserArgList.add(argv[i]);
  }

  /**
   * A null validArgs leaves the table empty, so every "-name" or "name=value" argument is rejected
   * later; only plain positional arguments pass.
   */
  public CommandLineProcessor(String argv[], 
                              boolean ignoreCase, 
                              String validArgs)
  {
    mIgnoreCase = ignoreCase;
    
    if (validArgs != null)
    {
      createValidArgTable(validArgs.trim());
    }

    for(int i=0;i < argv.length;i++)
      mUserArgList.add(argv[i]);
  }

  public CommandLineArgs processArgs() throws MDSException
  {
    // Process the user args, converting them as named args.
    // Also checks if the particular argument is valid or not.
    ArrayList newArgList = new ArrayList();

    // Defaults come first and go through the same validation as user arguments.
    newArgList.addAll(mDefaultArgList);
    newArgList.addAll(mUserArgList);

    String[] newArgs = convertToNamedArgs((String[])newArgList.toArray(new String[0]));

    // Create the CommandLineArgs object, and check for any missing required arguments.
    CommandLineArgs cliArgs = new CommandLineArgs(newArgs);
      
    checkMissingArgs(cliArgs);

    return cliArgs;
  }

  /**
   * Suffix '*' means required and '!' means boolean; anything else is normal. With ignoreCase,
   * "port*" is stored as "PORT" marked compulsory. A repeated name keeps its last type, and empty
   * tokens between "||" are skipped.
   */
  private void createValidArgTable(String validArgs)
  {
    StringTokenizer st = new StringTokenizer(validArgs, "|");
    
    while (st.hasMoreElements())
    {
      String str = st.nextToken().trim();
      
      // Need to check for last argument
      if (str.endsWith("\""))
        str = str.substring(0, str.length()-1);

      // Make it case insenstive if required.
      if (mIgnoreCase)
        str = str.toUpperCase();

      if (str.endsWith("*"))
      {
        // Compulsory parameter
        mValidArgTable.put(str.substring(0, str.length()-1), COMPULSORY_PARAM);
      }
      else if (str.endsWith("!"))
      {
        // Boolean parameter
        mValidArgTable.put(str.substring(0, str.length()-1), BOOLEAN_PARAM);
      }
      else
      {
        // Normal argument
        mValidArgTable.put(str, NORMAL_PARAM);
      }
    }
  }

  private void checkMissingArgs(CommandLineArgs cliArgs) throws MDSException
  {
    Enumeration e = mValidArgTable.keys();

    while(e.hasMoreElements())
    {
      String key = (String)e.nextElement();

      if (mValidArgTable.get(key).equals(COMPULSORY_PARAM))
      {
        // We have a compulsary parameter
        String value = cliArgs.getValue(key, "__notfound__");

        // The sentinel stands for "absent", so a value that is literally "__notfound__" is also
        // reported as missing.
        if (value.equals("__notfound__"))
          throw new MDSException(null, "ERROR_MISSING_PARAMETER", key, null, null);
      }
    }
  }

  private String[] convertToNamedArgs(String argv[]) throws MDSException
  {
    ArrayList newArgList = new ArrayList();
    
    for (int i=0; i < argv.length; i++)
    {
      if (argv[i].startsWith("-"))
      {
        // We have a switch argument.
        String key = argv[i].substring(1).trim();
        
        if (!isArgValid(key))
          throw new MDSException(null, "ERROR_INVALID_PARAMETER", key, null, null);

        String value = null;
        
        // A following argument that starts with '-' is never taken as a value. "-port -1"
        // therefore fails as a non-boolean with no value.
        if ((i < argv.length-1) && (!argv[i+1].startsWith("-")))
        {
          // We have a value for the argument.
          if (isArgBoolean(key))
            throw new MDSException(null, "ERROR_BOOLEAN_PARAMETER", key, null, null);

          // Pre-increment consumes the value, so it is not read again as a positional argument.
          value = argv[++i];
        }
        else
        {
          // We don't have a value for the argument.
          if (isArgBoolean(key))
          {
            // Boolean parameter
            value = YES;
          }
          else
          {
            // Wrong usage
            throw new MDSException(null, "ERROR_NON_BOOLEAN_PARAMETER", key, null, null);
          }
        }
        
        // The key keeps the case it was typed in; only the table lookups are upper-cased.
        String newArg = key + "=" + value;
        newArgList.add(newArg);
      }
      else
      {
        // We have a name-value pair as the argument.

        // Check if a valid argument was specified.
        int equalIndex = argv[i].indexOf('=');
        
        if (equalIndex != -1)
        {
          String key = argv[i].substring(0, equalIndex).trim();

          if (!isArgValid(key))
            throw new MDSException(null, "ERROR_INVALID_PARAMETER", key, null, null);
        }
        
        // Arguments without '=' are positional and pass unchecked.
        newArgList.add(argv[i]);
      }
    }

    return (String[])newArgList.toArray(new String[0]);
  }

  /**
   * Check whether name is a boolean parameter
   */
  private boolean isArgBoolean(String name)
  {
    String argName = name;
    
    if (mIgnoreCase)
      argName = name.toUpperCase();
    
    // Only called after isArgValid succeeded for the same key, so type is never null here.
    Integer type = (Integer)mValidArgTable.get(argName);
    
    if (type.equals(BOOLEAN_PARAM))
      return true;

    return false;
  }

  /**
   * Check whether name is a valid parameter
   */
  private boolean isArgValid(String name)
  {
    String argName = name;
    
    // Make it case insenstive if required.
    if (mIgnoreCase)
      argName = name.toUpperCase();
    
    if (mValidArgTable.get(argName) != null)
      return true;

    return false;
  }

  private ArrayList mDefaultArgList = new ArrayList();
  private ArrayList mUserArgList = new ArrayList();
  private Hashtable mValidArgTable = new Hashtable();
  private boolean mIgnoreCase = false;

  /**
   * Matched case-sensitively at the very start of an argument.
   */
  public static final String PARAMLIST_ARG = "PARAMLIST";

  private static final Integer NORMAL_PARAM = new Integer(0);
  private static final Integer BOOLEAN_PARAM = new Integer(1);
  private static final Integer COMPULSORY_PARAM = new Integer(2);

  private static final String YES = "y";
}
