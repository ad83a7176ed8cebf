/*
 * Loads the named document from /uixtest/moreTests in the root directory and saves it back there;
 * only exceptions signal failure.
 */
package oracle.jrad.dtmds.jrad.tests;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;

public class UIXTest
{
  public static boolean test(MDSMetadataManager mgr, String name)
    throws Exception
  {
  	oracle.adf.mds.dt.mds.generic.MDSDocument doc = mgr.loadDocument(name, "/uixtest/moreTests", mgr.getRootDir(), false, 1);
  	mgr.saveDocumentToFile(doc, mgr.getRootDir());
    return true;
   }
 }
