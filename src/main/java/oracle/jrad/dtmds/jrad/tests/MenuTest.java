package oracle.jrad.dtmds.jrad.tests;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.Tag;
import oracle.xml.parser.v2.XMLNode;

/**
 * Builds a package document by recursively creating every valid named and indexed child, then
 * saves it.
 */
public class MenuTest {

    public MenuTest() {
        super();
    }
    
    public static boolean test(MDSMetadataManager mdsAccessor) throws Exception {

        MDSDocument myDoc = mdsAccessor.createDocument(null,"menu_test","package");
        
        if(createAllValidChildren(myDoc,myDoc.getTopLevelComponent())) {
            // The document is saved on both outcomes, so a partly built tree can be inspected
            // after a failure.
            mdsAccessor.saveDocumentToFile(myDoc ,mdsAccessor.getRootDir());
            return true;
        }
        else {
            mdsAccessor.saveDocumentToFile(myDoc ,mdsAccessor.getRootDir());
            return false;
        }
    }
    
    /**
     * This is invoked recursively for each of the new UI nodes that is created
     * @param document
     * @param objToTest
     */
    private static boolean createAllValidChildren(MDSDocument document, MDSUIComponent objToTest) {
        // Named children are created before indexed ones. Any exception from either becomes false,
        // and its cause is not reported.
        try {
            if(!createValidNamedChildren(document,objToTest))
                return false;
            if(!createValidIndexedChildren(document,objToTest))
                return false;
          
        } 
        catch (Exception e) {
            return false;
        }
        return true;
        
    }
    
    /**
     * Attempt to create all the "valid" children for the object passed in. In
     * doing this invoke the function recursively letting it attempt
     * to create all necessary children for the valid children that were just
     * created
     * @param document
     * @param objToTest
     * @return true if all children were created, false otherwise
     */
    private static boolean createValidChildren(MDSDocument document, MDSUIComponent objToTest) 
        throws Exception {
        
        MDSUIComponent newObj = null;
        
        // Get the list of remaining children that can be created and
        // create all of them within a try catch block
        ArrayList validChildTags = objToTest.getValidChildTags();
        
        if(validChildTags == null)
            return true;
        int numChildren = validChildTags.size();
        if(numChildren==0)
            return true;
        
        // Create each valid child
        for(int j=0;j<numChildren;j++) {
            
            String qName = ((Tag)validChildTags.get(j)).getTagName();
            try {
                newObj = document.createUIComponent(qName,null,objToTest,null);
            }
            catch(Exception e) {
                return false;
            }
            
            if(newObj==null) {
                System.out.println("Failed in creating UI component"+ qName + 
                                   ", parent name: " + 
                                   objToTest.getPropertyValue("id"));
                return false;
            }
            // only recurse into children that repeat no ancestor (see checkType)
            if(checkType(newObj))
                continue;
            
            if(!createAllValidChildren(document, newObj))
                return false;
        }
        return true;
    }
    
    /**
     * Create all valid named children and call
     * create all children recursively for each child
     */
    private static boolean createValidNamedChildren(MDSDocument document, MDSUIComponent objToTest) 
        throws Exception {
        
        // Get a list of valid certain child tags supported by this
        ArrayList validHeadings = objToTest.getValidNamedChildrenHeadings();
        if(validHeadings == null)
            return true;
        int numHeadings = validHeadings.size();
        if(numHeadings==0) // no headings
            return true;

        // Every heading is filled with each tag valid under it. Headings with no valid tags are
        // skipped.
        for(int i=0;i<numHeadings;i++) {
            // Get the tag name etc. for each of the headings
            Tag headingTag = (Tag)validHeadings.get(i);
            String headingName = headingTag.getTagName();
            String headingNamespace = headingTag.getTagNamespace();
            // now iterate over the tagGroup to find out which of the tags
            // themselves are valid
            
            ArrayList validChildTags = 
                objToTest.getValidChildTags(headingNamespace,headingName);
                
            // If there aren't any valid tags move on to the next heading
            if(validChildTags == null)
                continue;
            int numChildren = validChildTags.size();
            if(numChildren==0)
                continue;
                
            for(int j=0;j<numChildren;j++) {
                
                MDSUIComponent newObj = null;
                String qName = ((Tag)validChildTags.get(j)).getTagName();
                newObj = 
                    document.createNamedChild(qName,null,objToTest,headingName,null);
                    
                // A null from createNamedChild stops the whole walk with false, not just this
                // heading.
                if(newObj==null) {
                    System.out.println("Failed in creating named child"+ qName + 
                                       ", parent name: " + 
                                       objToTest.getPropertyValue("id"));
                    return false;
                }
                    
                // only recurse into children that repeat no ancestor (see checkType)
                if(checkType(newObj))
                    continue;
                    
                if(!createAllValidChildren(document,newObj))
                    return false;
                
            }
        }
        return true;
    }
    
    /**
     * Create valid indexed children and call the create valid children 
     * recursively for each of them
     * 
     * @param document
     * @param objToTest
     * @return
     * @throws Exception
     */
    private static boolean createValidIndexedChildren(MDSDocument document, MDSUIComponent objToTest) 
        throws Exception {
        
        // Get a list of valid certain child tags supported by this
        Tag indexedHeading = objToTest.getValidIndexedChildrenHeading();
        // With no indexed heading, or one without a tag name, there is nothing to create.
        if(indexedHeading == null)
            return true;
        String qName = indexedHeading.getTagName();
        String namespace = indexedHeading.getTagNamespace();
        if(qName == null)
            return true;
        
        ArrayList validChildTags = 
            objToTest.getValidChildTags(namespace,qName);
                        
        if(validChildTags == null)
            return true;
        int numChildren = validChildTags.size();
        if(numChildren==0)
            return true;
            
        // Create each valid indexed child
        for(int j=0;j<numChildren;j++) {
               
            MDSUIComponent newObj = null;
            String newQName = (String)validChildTags.get(j);
            newObj = 
                document.createIndexedChild(newQName,null,objToTest,null);
            if(newObj==null) {
                System.out.println("Failed in creating indexed child"+ newQName + 
                                   ", parent name: " + 
                                   objToTest.getPropertyValue("id"));
                return false;
            }
                                            
            // only recurse into children that repeat no ancestor (see checkType)
            if(checkType(newObj))
                continue;
                                            
            if(!createAllValidChildren(document,newObj))
                return false;
        }
        return true;
    }

    /**
     * Returns whether an ancestor of the object has the same tag name, or
     * the same type when the object's type is 3 or 4
     * @param object The Object whose type is being checked
     * @return boolean indicating whether such an ancestor exists
     */
    private static boolean checkType(MDSComponent object) {
        
        String tagName = object.getTagNameWithoutPrefix();
        int type = object.getType();
        
        
        XMLNode currNode = (XMLNode)object.getParentNode();
        // The walk stops at the owning document, which is never compared.
        while(currNode!=null && currNode!= object.getParentDocument()) 
        {
            int parentType = ((MDSComponent)currNode).getType();
            if(((type==3 || type==4) && 
                type == parentType) || 
               tagName.equals(((MDSComponent)currNode).getTagNameWithoutPrefix()))
                return true;
                
            currNode = (XMLNode)currNode.getParentNode();
        }
        return false;
    }
    
}
