/*
 * Holds a customization level property name and its value, both fixed when the object is built,
 * plus a responsibility application id that can be set later. All three are plain strings stored
 * as given, and nothing here checks them.
 */
package oracle.jrad.tools;

//--------------------------------------------------------------------------------
/**
 * Stores customization level info and responsibility for a single document.
 */
public class CustLevelInfo 
{
    //==========================================================================
    // CONSTRUCTORS
    //==========================================================================
    public CustLevelInfo(String custLevelProp, String custLevelValue)
    {
        mCustLevelProp = custLevelProp;
        mCustLevelValue = custLevelValue;
    }

    //==========================================================================
    // PUBLIC METHODS
    //==========================================================================
    public String getCustLevelProp()
    {
        return mCustLevelProp;
    }

    public String getCustLevelValue()
    {
        return mCustLevelValue;
    }

    public String getResponsibilityAppId() 
    {
        return mResponsibilityAppId;
    }
    
    public void setResponsibilityAppId(String appId)
    {
        mResponsibilityAppId = appId;
    }

    //==========================================================================
    // PRIVATE INSTANCE VARIABLES
    //==========================================================================
    private String mCustLevelProp = null;
    private String mCustLevelValue = null;
    /**
     * This stays null until setResponsibilityAppId is called, and the setter replaces any earlier
     * value, null included.
     */
    private String mResponsibilityAppId = null;

}
