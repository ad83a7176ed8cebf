// Stand-in for the metadata framework's MessageFormatResource: messages formatted from a bundle.
package oracle.adf.mds.util;

import java.text.MessageFormat;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageFormatResource
{
  public MessageFormatResource(String bundleName)
  {
    mBundle = ResourceBundle.getBundle(bundleName);
  }

  public String getMessage(String key)
  {
    return getMessage(key, new Object[0]);
  }

  public String getMessage(String key, String arg)
  {
    return getMessage(key, new Object[] {arg});
  }

  /**
   * The key's text with {n} replaced by args[n]; the key itself when the bundle lacks it.
   */
  public String getMessage(String key, Object[] args)
  {
    try
    {
      return MessageFormat.format(mBundle.getString(key), args == null ? new Object[0] : args);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }

  private ResourceBundle mBundle;
}
