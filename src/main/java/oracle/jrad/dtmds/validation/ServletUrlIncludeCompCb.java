package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.exception.MDSException;

/**
 * Extended component validation callback for oaServletUrlInclude
 */
public class ServletUrlIncludeCompCb extends DefaultComponentCallback
                         
{
    /**
     * source is the only property this component requires. Nothing else is checked here.
     */
    public MDSException validate(MDSComponent component, 
                                 MDSException mdsException) 
    {
        // validate that required source property is set
        mdsException = component.validateRequiredProperty("source", mdsException);
        return mdsException;
    }
}
