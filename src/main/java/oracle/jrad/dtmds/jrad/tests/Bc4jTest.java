package oracle.jrad.dtmds.jrad.tests;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;

/**
*
*  Placeholder for bc4j tag test cases; currently always passes.
*/
public class Bc4jTest {

  /**
   * Always returns true. Neither argument is read.
   */
  public static boolean test(MDSMetadataManager metadataManager,
                             String dirPath) throws Exception
  {
    return true;
  }

}
