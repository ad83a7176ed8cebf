/*
 * Supplies the allowed values of a property as names of items in the parent region. It first looks
 * among the parent's children for a simpleSearchPanel and keeps that panel's first child node as a
 * region. Only when the parent is a query does it offer the parent's named items that sit under a
 * table, hGrid, gantt or column, or directly under an advancedTable, leaving out items inside the
 * search panel region; for any other parent the list is empty.
 */
package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;

import org.w3c.dom.NodeList;

public class JRADResultsItemPropCb extends BasePropertyCallback  {

    public PropertyValueMap getAllowedValueList(BaseObject rbo, 
                                                String pPropertyName) {
        MDSUIComponent pbo = ((MDSComponent)rbo).getParentUIComponent();
        String parentName = pbo.getLocalName();
        ArrayList allowed = new ArrayList();
        String[] values = null;
        NodeList nl;
        MDSComponent mdsc = null;
        JRADRegion slpRegion = null;
        
        // If several simpleSearchPanel children exist, the last one scanned wins.
        nl = pbo.getChildNodes();
        for(int i=0 ; i<nl.getLength() ; i++) {
            mdsc = (MDSComponent) nl.item(i);
            if (mdsc.getLocalName().equals("simpleSearchPanel")) {
                slpRegion = (JRADRegion) mdsc.getChildNodes().item(0);
            }
        }

        //if the parent is a Query, then allow values that are children of table, hGrid, gantt, column or advancedTable.
        if (parentName.equals("query")) {
            Hashtable allKids = pbo.getAllItemsWithNames();
            Enumeration keys = allKids.keys();
            while (keys.hasMoreElements()) {
                boolean nodeValid = false;
                boolean parentIsAdvTable = false;
                String key = (String) keys.nextElement();
                MDSUIComponent child = (MDSUIComponent) allKids.get(key);
                MDSUIComponent parentComp = child;
                // Walks every UI ancestor up to the root, not just up to the query, so a
                // qualifying ancestor above the query also counts.
                while ((parentComp = parentComp.getParentUIComponent()) != null) {
                    String name = parentComp.getLocalName();
                    if (name.equals("table") || name.equals("hGrid") || name.equals("gantt") || name.equals("column")) {
                        nodeValid = true;
                        break;
                    }
                }
                // advancedTable counts only as the immediate parent UI component, whereas the
                // other table styles may be any ancestor.
                MDSComponent mparent = child.getParentUIComponent();
                if (mparent != null && mparent.getLocalName().equals("advancedTable")) {
                    parentIsAdvTable = true;
                }
                
                if ((nodeValid || parentIsAdvTable)) {
                    //check if it is in the search panel and if so then ignore.
                    if (slpRegion != null) {
                        // Items inside the search panel's region are excluded even when they
                        // qualify; with no panel found, every qualifying item is kept.
                        if (!child.isChildOf(slpRegion)) {
                            allowed.add(key);
                        }
                    }
                    else {
                        allowed.add(key);
                    }
                }
            }
        }
        //if none of the above parents, then set the list to empty.

        values = (String[]) allowed.toArray(new String[0]);
        // Keys come from a Hashtable, so the order of the list is not fixed.
        return new PropertyValueMap(values);
    }

    public String getImplicitDefaultLabel(BaseObject baseobject, 
                                          String propName) {
        // The implicit default label is an empty string.
        return "";
    }
}
