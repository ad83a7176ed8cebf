package oracle.jrad.dtmds.jrad.tests;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;

/**
 * Queries the creatable child tags of named and indexed children of a page
 * before and after children are added to them.
 */
public class InstanceChildTagsTest {
    public InstanceChildTagsTest() {
        super();
    }

    public static boolean test(MDSMetadataManager mdsAccessor) throws Exception {

        // create the test page
        MDSDocument myDoc = mdsAccessor.createDocument(null, "instanceChildTagsTest", "page");
    
        // If no child is named pageLayout, pageLayout stays null and the query below throws
        // NullPointerException. If several match, the last one wins.
        ArrayList children = myDoc.getTopLevelComponent().getAllChildUIComponents();
        MDSUIComponent pageLayout = null;
        for (int i = 0; i < children.size(); i++) {
            if (((MDSUIComponent)children.get(i)).getLocalName().equals("pageLayout"))
                pageLayout = (MDSUIComponent)children.get(i);
        }
        
        // Query results are discarded. Each query runs before and after a child is added under the
        // same heading, so only exceptions can fail the test.
        pageLayout.getCreatableChildTags("http://xmlns.oracle.com/uix/ui","copyright");
        myDoc.createNamedChild("item",null, pageLayout,"copyright",null);
        
        pageLayout.getCreatableChildTags("http://xmlns.oracle.com/uix/ui","copyright");
        
        // Insert a switcher under the pageLayout and query the creatable
        // child tags of its first child before and after adding an item
        MDSUIComponent switcher;
        switcher = myDoc.createUIComponent("switcher", null, pageLayout, null);
        Collection switcherChildren = switcher.getDirectChildUIComponents();
        // A new switcher may have no children, and the item step is then skipped.
        if (switcherChildren.size() > 0) {
            MDSUIComponent oChild = (MDSUIComponent)switcherChildren.iterator().next();
            oChild.getCreatableChildTags();
            myDoc.createUIComponent("item", null, oChild, null);
            
            oChild.getCreatableChildTags();
        }
        
        MDSUIComponent table = myDoc.createUIComponent("table", null, pageLayout, null);
        table.getCreatableChildTags("http://xmlns.oracle.com/uix/ui","tableSelection");
        myDoc.createNamedChild("singleSelection", null, table, "tableSelection", null);
        table.getCreatableChildTags("http://xmlns.oracle.com/uix/ui","tableSelection");
        
        return true;
    }
}
