// Stand-in for the metadata framework's MDSException: a keyed, chainable error whose text comes
// from a resource bundle.
package oracle.adf.mds.exception;

import java.text.MessageFormat;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;

public class MDSException extends Exception
{
  public MDSException(String key)
  {
    this(null, key, (ResourceBundle)null, (Object[])null);
  }

  public MDSException(Exception e)
  {
    super(e == null ? null : e.getMessage(), e);
    mPrevious = e;
  }

  public MDSException(Exception previous, String key, String arg0, String arg1, String arg2)
  {
    this(previous, key, (ResourceBundle)null, new Object[] {arg0, arg1, arg2});
  }

  public MDSException(Exception previous, String key, Object[] args)
  {
    this(previous, key, (ResourceBundle)null, args);
  }

  public MDSException(Exception previous, String key, ResourceBundle bundle, String arg0,
                      String arg1, String arg2)
  {
    this(previous, key, bundle, new Object[] {arg0, arg1, arg2});
  }

  public MDSException(Exception previous, String key, ResourceBundle bundle, Object[] args)
  {
    super(key, previous);
    mPrevious = previous;
    mKey = key;
    mBundle = bundle;
    mArgs = args;
  }

  /**
   * Names the bundle that is searched first for keys raised without a bundle.
   */
  public static void init(String bundleName)
  {
    sBundleName = bundleName;
  }

  /**
   * The key; an exception made from another one has the other's key, ERROR_NON_WELLFORMED_XML
   * for a parse error, or EXCEPTION.
   */
  public String getErrorMsgKey()
  {
    if (mKey != null)
      return mKey;
    if (mPrevious instanceof MDSException)
      return ((MDSException)mPrevious).getErrorMsgKey();
    return mPrevious instanceof org.xml.sax.SAXException ? "ERROR_NON_WELLFORMED_XML" : "EXCEPTION";
  }

  /**
   * The text of the exceptions chained before this one, then this one's, a line each.
   */
  public String getErrorMessage()
  {
    String previous = null;
    if (mPrevious instanceof MDSException)
      previous = ((MDSException)mPrevious).getErrorMessage();
    else if (mPrevious instanceof org.xml.sax.SAXParseException)
      previous = "Line " + ((org.xml.sax.SAXParseException)mPrevious).getLineNumber() + ": "
                 + mPrevious.getMessage();
    else if (mPrevious != null)
      previous = mPrevious.getMessage() == null ? mPrevious.toString() : mPrevious.getMessage();
    if (mKey == null)
      return previous;
    String text = formatMessage();
    return previous == null ? text : previous + "\n" + text;
  }

  public String getMessage()
  {
    return getErrorMessage();
  }

  public void printErrorMessage()
  {
    System.out.println(getErrorMessage());
  }

  private String formatMessage()
  {
    String pattern = null;
    if (mBundle != null)
      pattern = lookup(mBundle, mKey);
    if (pattern == null)
      pattern = lookup(ResourceBundle.getBundle(sBundleName), mKey);
    if (pattern == null)
      pattern = BaseMetadataManager.getResourceString(mKey);
    if (pattern == null)
    {
      // An unknown key reads as the key followed by its arguments.
      StringBuffer sb = new StringBuffer(mKey);
      for (int i = 0; mArgs != null && i < mArgs.length; i++)
      {
        if (mArgs[i] != null)
          sb.append(' ').append(mArgs[i]);
      }
      return sb.toString();
    }
    return MessageFormat.format(pattern, mArgs == null ? new Object[0] : mArgs);
  }

  private static String lookup(ResourceBundle bundle, String key)
  {
    try
    {
      return bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  private static String sBundleName = "oracle.adf.mds.exception.MDSResources";

  private Exception mPrevious;
  private String mKey;
  private ResourceBundle mBundle;
  private Object[] mArgs;
}
