package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.MDSErrorCallback;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.util.MessageFormatResource;

/**
 * <code>JRADErrorCallbackImpl</code> is the global callback for receiving runtime errors.
 * It prints the errors it receives to the console.
 */
public class JRADErrorCallbackImpl implements MDSErrorCallback 
{

  public void printError ( MDSException pException )
  {
    System.out.println(pException.getErrorMessage());
    if (Debug.DEBUG)
    {
      pException.printStackTrace();
    }
  }

  public void printError ( String   pMessageKey,
                           Object[] pParameters )
  {
    System.out.println(sUserMsgResource.getMessage(pMessageKey, pParameters));
  }

  public void printMessage ( String   pMessageKey,
                             Object[] pParameters )
  {
  }
  
  private static MessageFormatResource sUserMsgResource =
    new MessageFormatResource("oracle.jrad.dtmds.jrad.resource.JRADMetadataResources");
}
