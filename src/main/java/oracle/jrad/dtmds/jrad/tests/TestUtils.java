/*
 * Shared output helpers for the tests. printProperties dumps a component's properties to a writer,
 * grouped by the document's display groups. printPass and printFail write result banners to
 * standard output.
 */
package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;
import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

public class TestUtils
{
  // Print the visible properties of componentToPrint,
  // grouped by property display group
  public static void printProperties(MDSDocument doc, MDSComponent componentToPrint, PrintWriter outw)
  {
    outw.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    outw.println("Property list of " + componentToPrint.getName());
    String targetPropertyName;
    String compTag = componentToPrint.getTagNameWithoutPrefix();
    String compNSUri = componentToPrint.getNamespaceURI();
    int j, i;
    String displayGroups[] = doc.getPropertyDisplayGroups();
    String groupName;
    // For each display group the full property list is scanned again, and only visible properties
    // whose group equals it are printed, so each property appears under its own group and null
    // entries are skipped.
    for(j = 0; j < displayGroups.length; j++)
	{
      ArrayList allProperties = componentToPrint.getAllProperties();
      groupName = displayGroups[j];
      outw.println("******* " + groupName + " ********");
      for (i = 0; i < allProperties.size(); i++) 
      {
        targetPropertyName = (String) allProperties.get(i);
        if (targetPropertyName != null) {
          if (doc.isPropertyVisible(componentToPrint, targetPropertyName)) {
            if(doc.getPropertyDisplayGroup(compNSUri, compTag, targetPropertyName).equals(groupName))
			{
              String displayName = doc.getPropertyDisplayName(compNSUri, compTag, targetPropertyName);
              PropertyValueMap allowedValues = doc.getPropertyAllowedValueList(compNSUri, compTag, targetPropertyName);
		      String targetPropertyValue = componentToPrint.getPropertyValue(targetPropertyName);
		      // When the property has an allowed-value list, the stored value is replaced by its
		      // displayed form.
		      if(allowedValues != null) targetPropertyValue = allowedValues.getDisplayedElement(targetPropertyValue);
			  String inherit = null, editable = null, required = null;
				// The bracketed flag comes from two tests: [i] inherited and default, [O]
				// inherited but not default, [d] not inherited but default, [S] neither.
				if(componentToPrint.isPropertyInherited(targetPropertyName))
					if(componentToPrint.isPropertyDefault(targetPropertyName))
					  inherit = "[i]";
					else inherit = "[O]";
				else
					if(componentToPrint.isPropertyDefault(targetPropertyName))
					  inherit = "[d]";
					else inherit = "[S]";

				if(componentToPrint.isPropertyRequiredToHaveValue(targetPropertyName))
 				  required = "**";
				else required = "";
				if(componentToPrint.isPropertyEditable(targetPropertyName))
				  editable = "";
				else editable = " (read-only)";

  			 // Example: an inherited, non-default, required, editable property displayed as Style
  			 // with value header prints "[O]**Style: header"; a non-inherited, default, read-only
  			 // one prints "[d]Style: header (read-only)".
  			 outw.println(inherit + required + displayName + ": " + targetPropertyValue + editable);
             }
  		   }
        }
      }
    }
   // The help file name comes from the manager's static lookup for this component.
   outw.println("help file target " + MDSMetadataManager.getHelpFileName(componentToPrint, null));
   outw.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
}
  public static void printPass(String test)
  {
     System.out.println("**************************-PASS-*****************************");
     System.out.println("********************** " + test + " PASSED ***************");
     System.out.println("**************************************************************");
   }

   public static void printFail(String test)
   {
     System.out.println("**************************-ERROR-*****************************");
     System.out.println("********************** " + test + " FAILED ***************");
     System.out.println("**************************************************************");
   }


}
