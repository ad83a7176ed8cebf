/*
 * Validates a rich text editor component: maximumLength must be set, and the component must not
 * lie inside a tableActions element. The second check walks up the parent chain, stopping at a
 * null parent or at the owning document. It adds one WARNING_INVALID_CHILD_INSIDE for the nearest
 * tableActions ancestor.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLNode;

/**
 * Extended component validation callback for oaRichTextEditor to handle 
 * maximumLength required validation.
 */
public class RichTextEditorCompCb extends DefaultComponentCallback
                         implements MDSConstants 
{
    public MDSException validate(MDSComponent component, 
                                 MDSException mdsException) 
    {
        // validate that maximumLength is set to a value
        mdsException = component.validateRequiredProperty("maximumLength", mdsException);

        // check that this does not belong to a tableActions tag
        XMLNode curNode = component;
        // The loop stops before the document node is examined, and the break after the warning
        // keeps the count at one even when tableActions elements are nested.
        while (true)
        {
            curNode = (XMLNode) curNode.getParentNode();
            if (curNode == null || curNode == component.getParentDocument())
              break;

            String tagname = curNode.getLocalName();
            if (tagname.equals("tableActions"))
            {
                mdsException = new MDSException(mdsException,
                                  "WARNING_INVALID_CHILD_INSIDE", 
                                  MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                  new String[]{component.getLocalName(),
                                               MDSMetadataManager.getFullName(component),
                                               tagname});
                break;
            }

        }
       
        return mdsException;
    }
}
