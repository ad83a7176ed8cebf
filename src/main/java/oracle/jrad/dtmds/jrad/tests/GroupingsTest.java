package oracle.jrad.dtmds.jrad.tests;

import java.io.PrintWriter;
import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.Tag;

public class GroupingsTest {
    
    public GroupingsTest() {
        super();
    }
    
    public static boolean test(MDSMetadataManager mdsAccessor, PrintWriter output) throws Exception {
        
        MDSDocument myDoc = mdsAccessor.createDocument(null, null,"pageLayout");

        // create a child of an element with groupings
        myDoc.createNamedChild("item",null,myDoc.getTopLevelComponent(),"copyright",null);

        // now iterate over the valid headings and
        // add a messageTextInput child where it is allowed
        MDSUIComponent pageLayout = myDoc.getTopLevelComponent();
        // Each entry is a Tag that carries the heading's name and namespace, and both are passed
        // on to the validity check.
        ArrayList validChildHeadings = pageLayout.getValidNamedChildrenHeadings();
        for(int i=0;i<validChildHeadings.size();i++){
            Tag tag = (Tag)validChildHeadings.get(i);
            String qName = tag.getTagName();
            String namespace = tag.getTagNamespace();
            output.println(" --- " + qName + MDSMetadataManager.getGroupingVisibilityInfo(pageLayout,qName));
            if(pageLayout.isValidChildTagWithHeading(namespace,qName,"messageTextInput")){
                MDSUIComponent child = myDoc.createNamedChild("messageTextInput",null,pageLayout,qName,null);
                output.println(" --- " + child.getDisplayName());
                myDoc.print(output);
                // If no grouping node exists for the heading, nothing is removed, and the child
                // stays in the document that is printed next.
                MDSComponent groupingNode = pageLayout.getGroupingNode(qName);
                if(groupingNode!=null)
                    groupingNode.removeChildComponent(child);
                myDoc.print(output);
            }
        }
        
        return true;
    }
}
