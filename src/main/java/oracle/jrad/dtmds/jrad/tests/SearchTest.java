/*
 * Runs a node search over open documents and prints each hit to outw. The manager's XML path is
 * widened with the oamdsxml/fwk directory under the root directory, so that regionMap can be
 * loaded from there. The search built by getSearchObject is then run, and the old path is put back
 * before returning true.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSSearchResult;
import oracle.adf.mds.util.SearchResult;

public class SearchTest
{
	public static boolean test(MDSMetadataManager mgr, PrintWriter outw) throws Exception
	{
		String oldXMLPath = mgr.getXMLPath();
		List searchResult;
		
		// load a file from oamdsxml directory
		mgr.setXMLPath(oldXMLPath + File.pathSeparator + mgr.getRootDir() + File.separator + "oamdsxml" + File.separator + "fwk");
		mgr.loadDocument("regionMap", "/oracle/apps/ak", mgr.getRootDir() + File.separator + "oamdsxml" + File.separator + "fwk", true, 1);
		
		MDSSearchObject search = getSearchObject("Region");
		search.setResultPropertiesRequired(new String[] { "ID", "Style"});
		searchResult = mgr.findNodes(search, 3);
		
		Iterator it = searchResult.iterator();
		while( it.hasNext())
		{
			// Each result is cast both to SearchResult and to MDSSearchResult, so findNodes must
			// return MDSSearchResult elements.
			SearchResult sr = (SearchResult)it.next();
			outw.println("id = " + sr.getProperty("ID"));
			outw.println("style = " + sr.getProperty("style"));
			outw.println("fullName = " + sr.getProperty("fullName"));
			outw.println("lovDoc = " + sr.getProperty("lovDoc"));
			outw.println("baseDoc = " + sr.getProperty("baseDoc"));
			// The owning document's full name and the component's name are printed on one line,
			// separated by a colon.
			outw.print("docName:id" + ((MDSSearchResult)sr).getResultComponent().getParentDocument().getFullName());
			outw.println(":" + ((MDSSearchResult)sr).getResultComponent().getName());
		}
		
		mgr.setXMLPath(oldXMLPath);

		return true;
	}
	
	/**
	 * Maps a plugin name to a prebuilt search: Region and lovRelation also filter on tagName, Item
	 * does not, and any other name yields null.
	 */
	private static MDSSearchObject getSearchObject(String plugin)
	{
		MDSSearchObject searchObject = null;
		if( plugin.equals("Region"))
		{
			searchObject = new MDSSearchObject(3, MDSSearchObject.OPEN_FILES_ONLY, "REQ%",
							"/oracle/apps/ak", true, null, null);
			searchObject.setSearchArg("tagName", "pageLayout");
		}
		else if(plugin.equals("Item"))
  			searchObject = new MDSSearchObject(4, MDSSearchObject.OPEN_FILES_ONLY, "Time%",
					"/oracle/apps", true, null, null);
		else if(plugin.equals("lovRelation"))
		{
			searchObject = new MDSSearchObject(0, MDSSearchObject.OPEN_FILES_ONLY, "Req%",
						"/oracle/apps", true, null, null);
			searchObject.setSearchArg("tagName", "lovRelation");
		}
 		return searchObject;
	}
	
	}
