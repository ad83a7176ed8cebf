/*
 * Fills in an id before handing off to the standard id callback: a null id on a UI component other
 * than the document's top-level one gets a new id generated from its local name.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSIDPropCb;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class FlexibleComponentIDPropCb extends MDSIDPropCb {
    public FlexibleComponentIDPropCb() {
    }

    @Override
    public boolean preSet(BaseObject object, String propName, String propValue) throws MDSException {
        int elemType = object.getType();
        MDSDocument doc = object.getParentDocument();
        
        if (propValue == null && MDSUIComponent.isValidUIComponentType(elemType) && doc.getTopLevelComponent() != object) {
            MDSUIComponent flexComp = (MDSUIComponent) object;
            propValue = flexComp.generateNewID(object.getLocalName());
        }
        
        // Applies only to a flexibleContentList that has no id yet; for example,
        // flexibleContentList1 becomes flexibleContentList.
        if("flexibleContentList".equals(object.getLocalName())
           && FLEXIBLE_CONTENT_LIST_DEFAULT_ID.equals(propValue)
           && object.getPropertyValue("id") == null)
        {
            // drop the trailing digit from the generated default id
            propValue = propValue.substring(0, propValue.length()-1);
        }
        return super.preSet(object, propName, propValue);
    }

    private static final String FLEXIBLE_CONTENT_LIST_DEFAULT_ID = "flexibleContentList1";
}
