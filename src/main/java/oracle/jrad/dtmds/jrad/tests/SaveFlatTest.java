/*
 * Loads the REQORDERSTATUSPAGELOV document from /oracle/apps/AK/pages in the root directory and
 * writes it back flattened; only exceptions signal failure.
 */
package oracle.jrad.dtmds.jrad.tests;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;

public class SaveFlatTest
{
  public static boolean test(MDSMetadataManager mgr) throws Exception
  {
		MDSDocument doc = mgr.loadDocument("REQORDERSTATUSPAGELOV", "/oracle/apps/AK/pages", mgr.getRootDir(), true, 1);
		mgr.saveFlatDocument(doc, mgr.getRootDir());
		return true;
  }
}
