/*
 * Builds a page-flow document whose top-level tag is "process" and fills it through
 * createNamedChild, which places each new component in a named slot of its parent. The slots are
 * activities and eventHandlers on the top level, conditions on a flow link, parameters and events
 * on a page, and parameters on an event. Each result is checked for null, and top-level children
 * are also looked up by generated name, so the test depends on names being the tag plus a counter
 * starting at 1. Properties are then set and printed to outw, and the document is saved to the
 * root directory.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class PageFlowTest
{
	// tests for PageFlowTest
	// - create pageFlow document, add page, process, startFlowLink, flowLink
	// - add event and param to page, param to event
	// - add condition to flowLink

	public static boolean test(MDSMetadataManager mgr, PrintWriter outw) throws Exception
	{
		// 1. create pageFlow document, add page, process, startFlowLink, flowLink
		MDSDocument pflowDoc = mgr.createDocument(null, "pageflow_test", "process");
		MDSUIComponent child;
		MDSUIComponent child2;
		
		MDSUIComponent topLevel = pflowDoc.getTopLevelComponent();
		if (topLevel == null)
		{
			System.out.println("Failed in creating a top level process");
			return false;
		}
		//create page
		child = pflowDoc.createNamedChild("page", null, topLevel, "activities", null);
		if (child == null)
		{
			System.out.println("Failed in creating page1");
			return false;
		}
		// Identity comparison: the component found under the generated name page1 must be the same
		// object that was just created.
		if (child != pflowDoc.getUIComponent("page1"))
		{
			System.out.println("Failed in finding page1");
			return false;
		}
		// create process
		child2 = pflowDoc.createNamedChild("process", null, topLevel, "activities", null);
		if (child2 == null)
		{
			System.out.println("Failed in creating process1");
			return false;
		}
		if (child2 != pflowDoc.getUIComponent("process1"))
		{
			System.out.println("Failed in finding process1");
			return false;
		}
		// create flowLink
		child2 = pflowDoc.createNamedChild("flowLink", null, topLevel, "eventHandlers", null);
		if (child2 == null)
		{
			System.out.println("Failed in creating flowLink1");
			return false;
		}
		if (child2 != pflowDoc.getUIComponent("flowLink1"))
		{
			System.out.println("Failed in finding flowLink1");
			return false;
		}
	
		// create condition under flowlink
		MDSUIComponent cond = pflowDoc.createNamedChild("condition", null, child2, "conditions", null);
		if (cond == null)
		{
			System.out.println("Failed in creating condition");
			return false;
		}	
			
		// create startFlowLink
		MDSUIComponent startflowlnk = pflowDoc.createNamedChild("startflowLink", null, topLevel, "eventHandlers", null);
		if (startflowlnk == null)
		{
			System.out.println("Failed in creating startflowLink1");
			return false;
		}
		if (startflowlnk != pflowDoc.getUIComponent("startflowLink1"))
		{
			System.out.println("Failed in finding startflowLink1");
			return false;
		}
		
		// page param
		MDSUIComponent pageParam = pflowDoc.createNamedChild("parameter", null, child, "parameters", null);
		if (pageParam == null)
		{
			System.out.println("Failed in creating page param");
			return false;
		}	
		
		// page event
		MDSUIComponent pageEvt = pflowDoc.createNamedChild("event", null, child, "events", null);
		if (pageEvt == null)
		{
			System.out.println("Failed in creating page event");
			return false;
		}	
		
		// event param
		MDSUIComponent pageEvtParam = pflowDoc.createNamedChild("parameter", null, pageEvt, "parameters", null);
		if (pageEvtParam == null)
		{
			System.out.println("Failed in creating event param");
			return false;
		}	
		
		// An MDSException from a setter prints and fails the test, skipping the remaining setters.
		try
		{
			pageParam.setPropertyValue("type", "xs:integer");
			pageParam.setPropertyValue("defaultValue", "123");
			
			// flowLink properties
			child2.setPropertyValue("event", "event1");
			child2.setPropertyValue("source", "java_method");
			
			// cond properties
			cond.setPropertyValue("test", "i==1");
			// The condition's target names page1, the page created above.
			cond.setPropertyValue("target", "page1");
		}
		catch (MDSException e)
		{
			e.printErrorMessage();
			e.printStackTrace();
			return false;
		}
	
		
		// Eight components are printed; the process child is not among them, since child2 no
		// longer refers to it.
		TestUtils.printProperties(pflowDoc, topLevel, outw);
		TestUtils.printProperties(pflowDoc, child, outw);
		TestUtils.printProperties(pflowDoc, pageParam, outw);
		TestUtils.printProperties(pflowDoc, pageEvt, outw);
		TestUtils.printProperties(pflowDoc, pageEvtParam, outw);
		TestUtils.printProperties(pflowDoc, child2, outw);
		TestUtils.printProperties(pflowDoc, startflowlnk, outw);
		TestUtils.printProperties(pflowDoc, cond, outw);
		
		
		// Saving is reached only after every check passed, so an early return false leaves the
		// document unsaved.
		mgr.saveDocumentToFile(pflowDoc, mgr.getRootDir());
		
		return true;
	}
}
