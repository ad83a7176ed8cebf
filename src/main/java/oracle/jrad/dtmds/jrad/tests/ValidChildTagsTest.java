package oracle.jrad.dtmds.jrad.tests;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.Tag;

public class ValidChildTagsTest
{
	public static boolean test(MDSMetadataManager mgr) throws Exception
	{
		// Create a top level page.
  		oracle.adf.mds.dt.mds.generic.MDSDocument doc = mgr.createDocument(null, "validChildTagsTest", "page");
  		// Get the top level component.
  		oracle.adf.mds.dt.mds.generic.MDSUIComponent page = doc.getTopLevelComponent();

  		 // Get children and recursive subchildren of root.
 	  	ArrayList allChildren = page.getAllChildUIComponents();
  		MDSUIComponent pageLayout = null;
  		// All descendants of the page are scanned, and the last one with local name pageLayout is
  		// kept.
  		for(int i = 0; i < allChildren.size(); i++) {
  			if(((MDSUIComponent)allChildren.get(i)).getLocalName().equals("pageLayout")) {
  			    pageLayout = (MDSUIComponent)allChildren.get(i);
	  		}
   		}

   		List validTags = pageLayout.getValidChildTags("http://xmlns.oracle.com/uix/ui", "copyright");
   		if(validTags.size() != 1) {
    	    System.out.println("copyRight named child can have only one child");
    		return false;
  		}
  		else {
  		   Tag t = (Tag) validTags.get(0);
  		   if(!t.getTagName().equals("messageStyledText")) {
       		   System.out.println("copyRight named child can only have messageStyledText as a child");
       		   return false;
      	   }
  		}
 	    return true;

 }
}
