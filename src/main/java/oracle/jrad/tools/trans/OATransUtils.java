package oracle.jrad.tools.trans;

import oracle.adf.mds.tools.trans.MDSTransUtils;

/**
 * Utility methods for the translation tools.
 */

public class OATransUtils extends MDSTransUtils
{
    /**
     * Checks whether a property value is valid or not. 
     *
     * Current rules to check whether a property value is valid or not:-
     * 1. If property value does't have any characters then it is invalid property value
     * 2. If property value contains spaces then it is valid property value as such property 
     *    value may not be useful for translation.
     * 3. If property value is any combination of digits (',' and '.' as as separator)then it is 
     *    invalid property value.
     * 4. Other values containing _ are invalid property value like _xyz etc
     *
     * @param value - property value
     * @return true if property value is valid else return false
     */
    public static boolean isValidAppsPropVal(String value)
    {
        // Stays true only while every character seen is a digit, '.' or ','; an empty value keeps
        // it true and is therefore rejected.
        boolean digits   = true;
        boolean appsProp = false;

        for (char c : value.toCharArray())
        {
            // If property value contains space it may not be useful for translation.
            if (Character.isSpaceChar(c))
            {
                // Any space character accepts the value at once, even if it also holds '_' or only
                // digits, e.g. "1 000".
                return true;
            }
            // If property value is any combination of digits then it is invalid property value. 
            else if (digits && !(Character.isDigit(c) || (c == '.') || (c == ',')))
            {
                digits = false;
            }
            
            if (c == '_')
            {
                appsProp = true;
            }
        }
        
        // Accepted only when some character is not a digit, '.' or ',' and no '_' occurs: "Save"
        // passes, "1,234.5" and "_xyz" fail.
        if (!digits && !appsProp)
        {
            return true;
        }
        
        return false;
    }
}
