/*
 * Checks how setting a style property affects a component's children. A messageComponentLayout
 * switched to the header style must lose its children, while a header switched to hideShow must
 * keep its query subtree. Each document is built with createUIComponent and createNamedChild
 * before the style is changed.
 */
package oracle.jrad.dtmds.jrad.tests;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;

public class StyleChangeTest   implements MDSConstants
{

  // Tests for StyleChange
  // -- Make sure children go away when there is enforced style is set
  // -- Make sure the children do not go away if the style is not enforced 
  public static boolean test(MDSMetadataManager mgr)
    throws Exception
  {
      MDSDocument doc = mgr.createDocument(null, "styleChangeTest1", "messageComponentLayout");
	  MDSUIComponent root = doc.getTopLevelComponent();
	  MDSUIComponent child = doc.createUIComponent("messageLayout", null, root, null);
	  root.setPropertyValue("regionStyle", "header");

	  // The top-level component is fetched again after the style change, before its children are
	  // counted.
	  root = doc.getTopLevelComponent();
	  if(root.getChildComponents().size() > 0)
      {
      	System.out.println("Error: Children of messageComponentLayout have not been removed");
	    return false;
	  }

	  // The style changes on these new children are not checked, and the document is then removed
	  // from the manager.
	  MDSComponent messageTextInput = doc.createUIComponent("messageTextInput", null, root, null);
	  MDSComponent table = doc.createUIComponent("table", null, root, null);
	  messageTextInput.setPropertyValue("itemStyle", "messageStyledText");
  	  table.setPropertyValue("regionStyle", "defaultFormStack");
  	  mgr.removeDocument(doc);

 	  doc = mgr.createDocument(null, "styleChangeTest2", "page");
	  root = doc.getTopLevelComponent();
	  // The header goes under the page's region1 child, and a further header fills the query's
	  // simpleSearchPanel slot.
	  MDSUIComponent header = doc.createUIComponent("header", null, root.getChildUIComponent("region1"), null);
	  child = doc.createUIComponent("query", null, header, null);
	  doc.createNamedChild("header", null, child, "simpleSearchPanel", null);

  	  header.setPropertyValue("regionStyle", "hideShow");
  // now verify that the simplesearch and query are not removed
  root = root.getChildUIComponent("region2");
  // All three tag names must occur somewhere below region2 for the test to pass.
  if(root.getElementsByTagName("query").getLength() > 0 && root.getElementsByTagName("header").getLength() > 0 &&
  	 root.getElementsByTagName("messageComponentLayout").getLength() > 0)
 	return true;

 System.out.println("Error: Children of header should not be removed when style is changed to hideShow");
 return false;

 }
}
