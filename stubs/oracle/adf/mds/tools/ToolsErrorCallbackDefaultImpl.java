// Stand-in for the metadata framework's ToolsErrorCallbackDefaultImpl: the tools' error callback,
// which prints what the manager reports.
package oracle.adf.mds.tools;

import oracle.adf.mds.dt.mds.generic.MDSErrorCallback;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;

public class ToolsErrorCallbackDefaultImpl implements MDSErrorCallback
{
  public void printError(MDSException e)
  {
    System.out.println(sMessages.getMessage("ERROR") + " " + e.getErrorMessage());
  }

  public void printError(String key, Object[] args)
  {
    System.out.println(sMessages.getMessage("ERROR") + " " + format(key, args));
  }

  public void printMessage(String key, Object[] args)
  {
    System.out.println(format(key, args));
  }

  /**
   * The key's text as an MDSException raised with it reads.
   */
  private static String format(String key, Object[] args)
  {
    return new MDSException(null, key, args).getErrorMessage();
  }

  private static MessageFormatResource sMessages =
    new MessageFormatResource("oracle.adf.mds.tools.ToolsResources");
}
