/*
 * Property callback that copies prompt-related values onto the matching text properties whenever
 * the component reports that prompt and text must stay in sync.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.exception.MDSException;

public class JRADPromptPropCb
  extends BasePropertyCallback
{
  public JRADPromptPropCb()
  {
    super();
  }

  public boolean preSet(BaseObject baseObject, String propName,
                        String propValue)
    throws MDSException
  {
    super.preSet(baseObject, propName, propValue);
    MDSComponent mdsComponent = (MDSComponent) baseObject;
    if (mdsComponent.isPromptTextSyncNeeded()) {
      if (propName.equals("prompt")) {
        // For example, setting prompt to "Name" also stores "Name" in text; any other property
        // name is not copied, and the callback always returns false.
        baseObject.directSetPropertyValue("text", propValue);
      } else if (propName.equals("promptTranslationExpansion")) {
        baseObject.directSetPropertyValue("textTranslationExpansion" , propValue);
      } else if (propName.equals("promptTranslationMaxLength")) {
        baseObject.directSetPropertyValue("textTranslationMaxLength" , propValue);
      }
    }
    return false;
  }
}
