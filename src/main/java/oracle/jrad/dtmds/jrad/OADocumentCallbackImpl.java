/*
 * Document callback for OA metadata documents: it names the namespace prefixes and the default
 * namespace URI, and stamps each newly created document with a DBDRV comment and a file version.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.DocumentCallbackImpl;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;
import oracle.jrad.tools.Utils;
import oracle.jrad.version.VersionUtils;

public class OADocumentCallbackImpl extends DocumentCallbackImpl {

    /**
     * Fixed list of four prefixes, whatever document is passed in.
     */
    public String[] getNamespaces(MDSDocument doc) {
        return new String[] {"oa", "jrad", "ui", "user"};
    }
    public String getDefaultNamespaceURI(MDSDocument doc) {
        return "http://xmlns.oracle.com/jrad";
    }
    /**
     * Inserts the DBDRV comment before the top level component
     * and sets the file version.
     */ 
    public void documentCreated(MDSDocument doc) throws MDSException {
        MDSUIComponent top = doc.getTopLevelComponent();
        MDSMetadataManager mdsManager = (MDSMetadataManager)doc.getMetadataManager();
        try {
            // The comment is inserted before the top-level component, so it precedes the root
            // element in the document.
            doc.insertBefore(doc.createComment(Utils.getDBDRVCommand(mdsManager.getJDevHome())), top);
        }
        catch (MDSException ex) {
            // A failure to build the comment is only logged as a missing-template warning;
            // document creation goes on.
            Debug.println(new MDSException(null, "WARNING_NO_TEMPLATE_FILE", null).getErrorMessage());
        }
        // The file version is set whether or not the comment was added.
        top.setPropertyValue("file-version", mdsManager.getFileVersionValue());
    }
    public String getVersion(MDSDocument doc) {
        // The version comes from VersionUtils and also ignores the document.
        return VersionUtils.getCurrentVersion();
    }
}
