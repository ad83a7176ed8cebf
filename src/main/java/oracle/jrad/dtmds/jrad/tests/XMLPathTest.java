package oracle.jrad.dtmds.jrad.tests;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;

public class XMLPathTest
{
	public static boolean test(MDSMetadataManager mgr, String dir1, String dir2) throws Exception
	{
		// Create a top level page.
		MDSDocument myPage1 = mgr.createDocument(null, "myPage1", "page");

		// Verify the id of the root
		if (!myPage1.getName().equals("myPage1"))
		{
			System.out.println("Failed in generating the unique id for the top level UI component");
			return false;
		}
		// The two pages go to different directories. The loads below use mgr.getXMLPath(), so both
		// dir1 and dir2 must be on it.
		mgr.saveDocumentToFile(myPage1, dir1);

		// Create a top level page.
		MDSDocument myPage2 = mgr.createDocument(null, "myPage2", "page");

		// Verify the id of the root
		if (!myPage2.getName().equals("myPage2"))
		{
			System.out.println("Failed in generating the unique id for the top level UI component");
			return false;
		}
		mgr.saveDocumentToFile(myPage2, dir2);
		
		// Both documents are removed before loading, so the loads below go by name through the XML
		// path.
		mgr.removeDocument(myPage1);
		mgr.removeDocument(myPage2);
		
		// now load each one using the current xmlpath
		if (mgr.loadComponent("myPage1", mgr.getXMLPath(), 1) == null)
		{
			System.out.println("Failed in loading myPage1");
			return false;
		}

		if (mgr.loadComponent("myPage2", mgr.getXMLPath(), 1) == null)
		{
			System.out.println("Failed in loading myPage2");
			return false;
		}
		
		return true;	
	}
}
