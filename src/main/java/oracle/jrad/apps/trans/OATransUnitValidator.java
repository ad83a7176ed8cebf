package oracle.jrad.apps.trans;

import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.trans.extractor.TransUnitValidator;
import oracle.jrad.tools.trans.OATransUtils;
import oracle.xml.parser.v2.XMLElement;

/**
 * The TransUnitValidator defines the contract for determining whether a specific component instance is translatable.
 */
public class OATransUnitValidator implements TransUnitValidator{
    public OATransUnitValidator() {
        super();
    }

    /**
     *  Determines whether the specified trans-unit is valid.
     *
     *  @param tuElem The XMLElement represents the trans-unit.
     *  @return true if the trans-unit is valid; otherwise an MDSException is thrown.
     */
    public boolean isValidTransUnit(XMLElement tuElem) throws MDSException {
        // Errors are collected rather than thrown at once, so an id that is too long and also
        // lacks the prefix is reported in one exception.
        String tuid = tuElem.getAttribute("id");
        MDSException mdse = null;

        // ID validation
        if (tuid == null) {
            mdse = new MDSException("XLIFF_NO_TRANS_UNIT_ID");
        } else {
            // check ID length - only ids with a length of 256 and less are supported
            if (tuid.length() > HYPERHUB_MAX_TRANS_UNIT_LENGTH){
                mdse = new MDSException(mdse, "XLIFF_LARGE_TRANS_UNIT_ID", tuid, 
                                        String.valueOf(HYPERHUB_MAX_TRANS_UNIT_LENGTH), null);
            }
            
            // check prefix '.oracle.apps'
            if (tuid.indexOf(APPS_TU_ID_PREFIX) == -1){
                // Each failure wraps the one found before it. indexOf accepts the prefix anywhere
                // in the id, not only at its start.
                mdse = new MDSException(mdse, "XLIFF_TUID_PREFIX_WRONG", tuid, APPS_TU_ID_PREFIX, null);
            }
        }

        // The method throws only after every check has run. It never returns false.
        if (mdse != null) throw mdse;
        return true;
    }

    /**
     * Check whether a string is translatable.
     * For en-US the string must be a valid apps property value that is neither
     * empty nor a number; for other languages it only must not be empty.
     *
     * @param str  the string we want to translate
     * @param langCode  the language code
     * @return true if we want to translate, false otherwise
     */
    public boolean isTranslatable(String str, String langCode) {
        // langCode must not be null. Only the exact value en-US gets the stricter check.
        if (langCode.equals(LANGUAGE_STRING)) {
            if (OATransUtils.isValidAppsPropVal(str) && !OATransUtils.isPropValEmpty(str) &&
                !OATransUtils.isPropValNumber(str)) {
                return true;
            }
        } else {
            if (!OATransUtils.isPropValEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An id of exactly 256 characters passes; 257 fails.
     */
    private static int HYPERHUB_MAX_TRANS_UNIT_LENGTH = 256;
    public static String APPS_TU_ID_PREFIX = ".oracle.apps"; 
    public static final String LANGUAGE_STRING = "en-US";
}
