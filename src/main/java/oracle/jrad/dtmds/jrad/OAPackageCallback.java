package oracle.jrad.dtmds.jrad;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BaseObjectCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSPackage;
import oracle.adf.mds.dt.mds.generic.Tag;
import oracle.adf.mds.exception.MDSException;

/**
 * Package rules depend on whether the owning document is named exactly "regionMap".
 */
public class OAPackageCallback extends BaseObjectCallback {

    public ArrayList getValidChildTypes() {
        ArrayList returnValues = new ArrayList();
        returnValues.add(new Integer(4));
        returnValues.add(new Integer(3));
        returnValues.add(new Integer(2));
        returnValues.add(new Integer(12));
        return returnValues;
        
    }
    
    /**
     * A null package gives null. A region map shows only a Regions folder; other packages show
     * only AttributeSets.
     */
    public String[] getFolders (BaseObject pPackage)  {
        if (pPackage == null) {
            return null;
        }
        String[] folders = null;
        MDSDocument md = (MDSDocument) pPackage.getOwnerDocument();
        if (isRegionMap(md)) {
         folders = new String[] {"Regions"};
        } 
        else {
           folders =new String[] {"AttributeSets"};
        }
        return folders;
    }
        
        /**
         * return the list of valid child tags that go in the Folder that was
         * previously created.  That is, initially, there are no children.  When
         * the palette pk is selected and it needs to show which tags can be created for
         * the given folder, only those tags will be displayed.  The basePackage 
         * object can pick one of the folder names that it overrides.  So the 
         * baseObject should contain an array of the folders to support.
         * @param owningObject
         * @param folder The folder we are working with.
         */
        public ArrayList getValidChildTagsInFolder(BaseObject owningObject, String folder) {
            MDSDocument md = (MDSDocument) owningObject.getOwnerDocument();
            ArrayList alTags = new ArrayList();
            if (isRegionMap(md)) {
                // In a region map, every region tag is listed whatever the folder.
                alTags = (ArrayList)(MDSMetadataManager.getRegionTagObjects());
            } 
            else {
                // currently the only folder is attribute set.
                if (folder.equalsIgnoreCase("AttributeSets")) {
                    alTags.add(new Tag("http://xmlns.oracle.com/jrad", "attributeSet"));
                }
            }
            return alTags;
        }
        
        /**
         * return the list of valid child tags that go in the Folder.
         * That is, initially, there are no children.  When
         * the palette pk is selected and it needs to show which tags can be created for
         * the given folder, only those tags will be displayed.  The basePackage 
         * object can pick one of the folder names that it overrides.  So the 
         * baseObject should contain an array of the folders to support.
         * @param bo
         * @param folder The folder we are working with.
         */
        public ArrayList getCreatableChildTagsInFolder(BaseObject bo, String folder) {
            
            MDSDocument md = (MDSDocument) bo.getOwnerDocument();
            ArrayList alTags = new ArrayList();
            // Nothing is creatable in a region map. Elsewhere only attributeSet is creatable, and
            // only in AttributeSets.
            if (!isRegionMap(md)) {   //only attribute sets can be added
                if (folder.equalsIgnoreCase("AttributeSets")) {
                    alTags.add(new Tag("http://xmlns.oracle.com/jrad", "attributeSet"));
                }
            }
            return alTags;
        }
        
        /**
         * A region map rejects items, attributeSet and page. Other packages reject items, regions
         * and page, so attributeSet is allowed there.
         */
        public boolean isValidChildTag(BaseObject baseObject, String namespace, String tag) {
            MDSDocument md = (MDSDocument)baseObject.getOwnerDocument();
            if (isRegionMap(md)) {
                if (MDSMetadataManager.isItemTag(tag, namespace) 
                    || tag.equals("attributeSet") || tag.equals("page")) {
                    return false;
                }
            }
            else {  
                if (MDSMetadataManager.isItemTag(tag, namespace) 
                    || MDSMetadataManager.isRegionTag(tag, namespace) || tag.equals("page")) {
                    return false;
                }
            }
            return true;
        }

        public MDSException postLoadValidate(BaseObject bo, 
                                             MDSException e, 
                                             String childNamespaceURI, 
                                             String childTagName, 
                                             String childName) {
            // A valid tag returns the incoming exception unchanged, which may be null. An invalid
            // tag wraps it as the cause.
            if (!isValidChildTag(bo, childNamespaceURI, childTagName)) {
                //the tag is not valid
                MDSDocument md = (MDSDocument) bo.getOwnerDocument();
                MDSException me = null;

                if (isRegionMap(md)) {
                    me = new MDSException(e, "INVALID_COMPONENT_IN_REGIONMAP", childName, childTagName, null);
                }
                else {
                    me = new MDSException(e, "INVALID_COMPONENT_IN_NONREGIONMAP", childName, childTagName, null);
                }
                return me;
            }
            return e;
        }
        
        public String getPostLoadWarningMessage (BaseObject bo) {
            // Applies only to type 5 objects. Gives null when nothing invalid is found.
            if (bo.getType() == 5) {
                if (!hasInvalidComponents((MDSPackage) bo)) {
                    return null;
                }
                MDSDocument md = (MDSDocument) bo.getOwnerDocument();
                String sMessage = null;
                String sID = null;
                if (isRegionMap(md)) {
                    sID = "WARNING_COMP_NOT_ALLOWED_REGIONMAP";
                }
                else {
                    sID = "WARNING_COMP_NOT_ALLOWED_NONREGIONMAP";
                }
                // A missing resource string yields null. Otherwise {0} becomes the document's full
                // name.
                sMessage = MDSMetadataManager.getResourceString(sID);
                if (sMessage != null) {
                    MessageFormat messageFormat = new MessageFormat(sMessage);
                    sMessage = messageFormat.format(new Object[] {md.getFullName()});
                }            
                return sMessage;
            }
            return null;
        }
        
        /**
         * see if the document is a Regionmap or not.
         * @param md
         * @return true if it is a regionmap
         */
        private boolean isRegionMap(MDSDocument md) {
           // The name match is exact and case-sensitive.
           if ("regionMap".equals(md.getName())) {
               return true;
           }
           return false;
        }
        
        /**
         * Look at the child comps and see if there are invalid ones
         * @param mdspackage
         * @return true if there are comps that can't go into the package
         */
        private boolean hasInvalidComponents(MDSPackage mdspackage) {
                // A null child collection counts as having no invalid components.
                Collection children = mdspackage.getChildComponents();
                if (children != null) {
                    Iterator itr = children.iterator();
                    if (itr != null) {
                        while (itr.hasNext()) {
                            MDSComponent mdsc = (MDSComponent) itr.next();
                            // Uses the package's own isValidChildTag rather than calling this
                            // callback's method directly.
                            if (!mdspackage.isValidChildTag(mdsc.getNamespaceURI(), mdsc.getLocalName())) {
                                return true;
                            }
                        }
                    }
                }
                return false;
        }
}
