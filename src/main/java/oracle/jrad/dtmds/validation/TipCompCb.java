/*
 * Checks that a tip's tipMessageName and tipMessageAppShortName are set together. When exactly one
 * of them is non-empty, an INVALID_VIEW_PROPERTY error is chained onto the incoming exception. The
 * display names are looked up once and used by both messages.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

/**
 * ComponentCallback for tip.
 *
 */
public class TipCompCb extends DefaultComponentCallback 
  implements MDSConstants
{
    //==========================================================================
    // CONSTRUCTORS
    //==========================================================================
    public TipCompCb()
    {
        // nothing to do here
    }

    //==========================================================================
    // PUBLIC METHODS
    //==========================================================================
    /**
     * Performs additional validation after default validation was performed.
     *
     * @param component the component being validated.
     * @param exception the exception that was caught during default validation.
     * @return the current exception, which includes the exception that was
     *         caught during default validation.
     */
    public MDSException validate(MDSComponent component,
                                 MDSException exception)
    {
        String message = component.getPropertyValue("tipMessageName");
        String app = component.getPropertyValue("tipMessageAppShortName");
        String messageProp = 
          component.getAttributeDisplayName("tipMessageName");
        String appProp = 
          component.getAttributeDisplayName("tipMessageAppShortName");
        // Message set but application missing: the arguments are the set property, the missing
        // property, the component path and the message value.
        if ((message != null) && (!message.equals("")) && 
            ((app == null) || (app.equals(""))))
        {
            exception =
              new MDSException(exception, "INVALID_VIEW_PROPERTY", 
                               new String[]{ messageProp, 
                                             appProp,                     
                                             MDSMetadataManager.getFullName(component), 
                                             message });
        }
        // This is the reverse case, with the first two arguments swapped and the application value
        // reported. Null and empty count the same, so both set or both unset gives no error.
        if ((app != null) && (!app.equals("")) && 
            ((message == null) || (message.equals(""))))
        {
            exception =
              new MDSException(exception, "INVALID_VIEW_PROPERTY", 
                               new String[]{ appProp,                     
                                             messageProp, 
                                             MDSMetadataManager.getFullName(component), 
                                             app });
        }
        return exception;
    } 
}
