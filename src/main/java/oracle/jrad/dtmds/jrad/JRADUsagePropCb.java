/*
 * Rejects usage tree on a tree element whose parent UI component is an hGrid or gantt.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

/*
 * Validates the usage property of a tree.
 */
public class JRADUsagePropCb extends BasePropertyCallback {

    public JRADUsagePropCb() {
        super();
    }

    public void isValid(BaseObject rbo, 
                        String pPropertyName,
                        String pNewPropertyValue, 
                        boolean pVerbose) 
    throws MDSException {
        rbo.getParentDocument().getMetadataManager()
                .getPropertyDisplayName(rbo.getNamespaceURI(), rbo.getLocalName(), pPropertyName);
        // Inherited validation runs first, so its errors take precedence over the hGrid rule.
        super.isValid(rbo, pPropertyName, pNewPropertyValue, pVerbose);
        
        MDSUIComponent parentComp = ((MDSUIComponent)rbo).getParentUIComponent();
        // Example: a tree under hGrid set to tree throws ERROR_INVALID_USAGE_VAL with tree and the
        // parent's local name as arguments; setting it to hGrid passes, and a tree with no parent
        // UI component is never checked.
        if (parentComp != null && rbo.getTagNameWithoutPrefix().equals("tree") &&
            pNewPropertyValue.equals("tree") &&
            ("hGrid".equals(parentComp.getTagNameWithoutPrefix()) ||
            "gantt".equals(parentComp.getTagNameWithoutPrefix()))) {
            throw new MDSException (null,
                    "ERROR_INVALID_USAGE_VAL",
                    new String[] { "tree", parentComp.getLocalName() });
        }
    }
}
