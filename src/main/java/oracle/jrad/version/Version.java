/*
 * Holds constants for the product name, its version in several forms, the build number and
 * component version strings; it has no behaviour of its own.
 */
package oracle.jrad.version;

/**
 *  The Version class contains Oracle Applications Extension Version string constants.
 *
 */
public final class Version {

   public static final String NAME = "Oracle Applications Extension";

   public static final String NAME_SHORT = "Applications Extension";

   public static final float VERSION = 9.03f;

   public static final String VER = "9.0.3";

   /**
    * Kept as text rather than a number.
    */
   public static final String BUILD_NUM = "1566";

   /**
    * Built from VER at compile time, so this is "9.0.3.8.13", and changing VER changes it too.
    */
   public static final String VER_FULL = VER + ".8.13";

   public static final String BASE_NAMESPACE_URI = "";

   // Oracle Applications Components
   public static final String COMP1 = "11.5.10CU3 (903813_1566)";
   public static final String COMP2 = "";
   public static final String COMP3 = "";
   public static final String COMP4 = "";
   public static final String COMP5 = "";
   public static final String COMP6 = "";
   public static final String COMP7 = "";
   public static final String COMP8 = "";

}
