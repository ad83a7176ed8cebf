/*
 * Changes a region's style, which is the element's own tag, by replacing the element with a new
 * region of the chosen tag. getAllowedValueList takes the metadata's settable styles and keeps
 * only those that isValid accepts; isValid checks that the value is a region tag and that the
 * current parent accepts it. preSet does the replacement: it detaches the old element, builds a
 * JRADRegion in the same place, copies and prunes properties, applies fixes for particular styles,
 * then moves the children across and realigns nested tree usage through setUsageProperty. The
 * parent and next sibling are read into locals before the old element is detached, because the
 * later steps depend on them.
 */
package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BaseProperty;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class JRADRegionStylePropCb extends BasePropertyCallback {

  /**
   * The style is not stored as an attribute: it is read straight from the element's local name, so
   * a defaultSingleColumn region reports defaultSingleColumn.
   */
  public String autoGet(BaseObject baseobject , String propertyName) throws Exception {
    return baseobject.getLocalName();
  }

  public PropertyValueMap getAllowedValueList(BaseObject baseobject, 
                                              String propertyName) {
    // Arrays.asList gives a fixed-size list, so it is copied into validValues; candidates are read
    // from the unchanged vals while rejects are removed from the copy, which keeps the loop index
    // valid.
    List vals = Arrays.asList(baseobject.getParentDocument().getMetadataManager().
                                    getPropertyAllowedValueList(baseobject.getNamespaceURI(), baseobject.getLocalName(), 
                                                                    propertyName).getSetableList());
    ArrayList validValues = new ArrayList(vals);
    int count = vals.size();
    for (int i = 0; i < count; i++) {
      String val = (String)vals.get(i);
      try {
        // show is false, so validation runs silently and a rejection arrives only as an
        // MDSException, which the catch turns into removal.
        isValid(baseobject, propertyName, val, false); // check if val is valid to set
      }
      catch (MDSException e) {
          // The exception is ignored only when both the candidate and the element's current style
          // are subTabLayout; every other rejected value is dropped.
          if( (val.equals("subTabLayout")) && baseobject.getLocalName().equals("subTabLayout")) {
              //subTabLayout is allowed to be the child of another subTabLayout tag
          }
          else {
              // remove the region styles that are invalid here
              validValues.remove(val);
          }
      }
    }
    // remove the flexibleContent region style
    int i = validValues.indexOf("flexibleContent");
    // flexibleContent is dropped whether or not it passed validation; indexOf gives -1 when it is
    // absent, and remove(int) removes by position, not by value.
    if(i >= 0) {
      validValues.remove(i);
    }
    String[] finalVals = new String[validValues.size()];
    finalVals = (String[])validValues.toArray(finalVals);
    return new PropertyValueMap(finalVals);
  }
  
  /**
   * super.preSet runs before anything is detached.
   */
  public boolean preSet(BaseObject baseobject, String propertyName, String newTag) throws MDSException {
    super.preSet(baseobject, propertyName, newTag);
    MDSDocument rootdoc = baseobject.getParentDocument();
    XMLNode parentNode = (XMLNode) baseobject.getParentNode();
    // A top-level region's parent node is the document itself; in that case parentcomponent and
    // nextSibling stay null and are passed to the new region that way.
    boolean isParentDocument = (parentNode == rootdoc);
    MDSComponent parentcomponent = null;
    MDSUIComponent nextSibling = null;
    if( isParentDocument) {
        // for top level pages, just remove the component from the document.
        rootdoc.removeChild(baseobject);
    }
    else {
        if( baseobject.getTagNameWithoutPrefix().equals("pageLayout")) {
          // remove the developer comments from a pageLayout.
          ((MDSComponent)baseobject).removeDeveloperDoc();
        }
        parentcomponent = (MDSComponent) parentNode;
        // Parent and sibling both go to the JRADRegion constructor; the sibling is null when the
        // old region was the last child.
        nextSibling = (MDSUIComponent) baseobject.getNextSibling();
        // get the next sibling of the original node before remove it from parent!
        parentcomponent.removeChild(baseobject);
    }
    String prefix = "oa";
    MDSMetadataManager mm = rootdoc.getMetadataManager();
    // A tag with no registered namespace falls back to the oa namespace; the oa namespace keeps
    // prefix oa, and any other namespace takes the prefix the metadata manager registers for it.
    String namespace = mm.getComponentNamespace(newTag);
    if(namespace == null)
      namespace = "http://xmlns.oracle.com/oa";
    else
    if(!namespace.equals("http://xmlns.oracle.com/oa"))
      prefix = mm.getNamespacePrefix(namespace);
    // Create the new region and take over the original property values.
    MDSUIComponent newRegionObj = new JRADRegion(newTag, prefix, namespace, rootdoc, parentcomponent,
                                                      nextSibling);
    NamedNodeMap nodemap = newRegionObj.getAttributes();
    // Calls directDefaultProperty on each attribute the new region was created with, from the last
    // index down, before the old region's properties are copied in.
    for(int i = nodemap.getLength() - 1; i >= 0; i--) {
      BaseProperty property = (BaseProperty)nodemap.item(i);
      newRegionObj.directDefaultProperty(property.getName());
    }

    // Properties are copied first and then those the new style does not accept are pruned, so the
    // adjustments below act on the merged result.
    newRegionObj.copyProperties(baseobject); 
    newRegionObj.removeInvalidProperties();

    // Unlike the other style checks, this one ignores case.
    if(newTag.equalsIgnoreCase("pageLayout")) {
        BaseObject pglb = newRegionObj.getExtendsObject();
        if( pglb != null) {
            String value = newRegionObj.getPropertyValue("addForm");
            boolean isDefaultProperty = baseobject.isPropertyDefault("addForm");
            String inheritedValue = pglb.getPropertyValue("addForm");
          // addForm and standalone get the same test: the property was at its default on the old
          // region, the new value is true, and it equals the value on the extended object; only
          // then is the copied value defaulted.
          if( isDefaultProperty && (value != null) && value.equals("true")
              && value.equals(inheritedValue)) {
                  // redundant default property, undefault it to show inherited value.
                  newRegionObj.directDefaultProperty("addForm");
              }
            value = newRegionObj.getPropertyValue("standalone");
            isDefaultProperty = baseobject.isPropertyDefault("standalone");
            inheritedValue = pglb.getPropertyValue("standalone");
            if( isDefaultProperty && (value != null) && value.equals("true")
                && value.equals(inheritedValue)) {
                // redundant default property, undefault it to show inherited value.
                newRegionObj.directDefaultProperty("standalone");
            }
        }
    }
    
    // set the usage of a tree according to its parent
    if(newTag.equals("tree")) {
        // Usage follows the new region's parent UI component: hGrid under hGrid or gantt, tree
        // under anything else; with no parent UI component, usage stays as copied.
        MDSUIComponent uic = newRegionObj.getParentUIComponent();
        if(uic != null) {
            if(uic.getLocalName().equals("hGrid") || uic.getLocalName().equals("gantt")) {
                newRegionObj.setPropertyValue("usage", "hGrid");
            }
            else {
                newRegionObj.setPropertyValue("usage", "tree");
            }
        }   
    }
    
    // reset a non-true addChildren value to its default
    if( (   ( newTag.equals("contentFooter")        ) 
         || ( newTag.equals("defaultDoubleColumn")  ) 
         || ( newTag.equals("defaultFormStack")     ) 
         || ( newTag.equals("defaultSingleColumn")  ) 
         || ( newTag.equals("defaultStack")         ) 
         || ( newTag.equals("tableLayout")          ) 
         || ( newTag.equals("footer")               ) 
         || ( newTag.equals("listOfValues")         ) 
         || ( newTag.equals("pageLayout")           ) 
         || ( newTag.equals("query")                ) 
         || ( newTag.equals("switcher")             ) 
         || ( newTag.equals("table")                ) 
         || ( newTag.equals("train")                ) 
         || ( newTag.equals("tree")                 )
        )
        && (!newRegionObj.isPropertyDefault("addChildren"))) {
        
        // Only an explicitly set value other than true is reset; for example addChildren=false on
        // a table goes back to its default, while true or a null value is left alone.
        String oldValue = newRegionObj.getPropertyValue("addChildren");
        if (oldValue != null && !oldValue.equals("true")) {
            newRegionObj.defaultProperty("addChildren");
        }
    }
    
    // messageComponentLayout in a simpleSearchPanel ==> searchRegion = true
    if( (   ( newTag.equals("messageComponentLayout")   )
         && ( parentNode != null                        ) 
         && ( parentNode.getLocalName() != null         )  
         && ( parentNode.getLocalName().equals("simpleSearchPanel")))) {
        // parentNode is the old region's parent captured before removal; for a top-level region it
        // is the document, and the null checks guard its local name.
        newRegionObj.setPropertyValue("searchRegion", "true");
    }
    
    // move the children of the original region over
    newRegionObj.moveChildren(baseobject);
    
    // getElementsByTagName looks at all descendants after the move, so any nested tree triggers
    // the realignment, although setUsageProperty only looks below the first child element.
    NodeList treeList = newRegionObj.getElementsByTagName("tree");
    if(treeList.getLength() > 0 )
        setUsageProperty(newRegionObj, baseobject.getLocalName(), newTag);
    
    // hAlign property for tableLayout region should not be "start" by default
    if( newTag.equals("tableLayout") ) {
        // Set unconditionally, so any value copied from the old region is overwritten.
        newRegionObj.setPropertyValue("hAlign", "center");
    }
        
    return true;
  }

  /**
   * Rejects by throwing MDSException with a message key; returning normally accepts the value.
   * getAllowedValueList calls it with show false to filter candidates.
   */
  public void isValid(BaseObject baseobject, String propertyName, 
                      String propValue, boolean show) throws MDSException {
    MDSDocument doc = baseobject.getParentDocument();
    MDSMetadataManager mm = doc.getMetadataManager();
    // Looked up before any check because both error messages show this display name.
    String regionDisplayName = mm.getDisplayStyleName(baseobject.getNamespaceURI(), baseobject.getLocalName(), propertyName, propValue);
    super.isValid(baseobject, propertyName, propValue, show);
    // A value that is not a region tag is rejected before the parent is consulted.
    boolean isRegionTag = MDSMetadataManager.isRegionTag(propValue);
    if( !isRegionTag)
      throw new MDSException(null, "ERROR_INVALID_REGION_STYLE", regionDisplayName, null, null);
    XMLNode parentNode = (XMLNode) baseobject.getParentNode();
    boolean isParentDocument = (parentNode == doc);
    if( parentNode != null && !isParentDocument ) {
        String parentTagName = parentNode.getLocalName();
        // Under a contents or content wrapper, the name shown in the error comes from the
        // enclosing UI component, using the display name of its own style, or its local name when
        // that lookup gives null; the child check below still asks the wrapper node.
        if( parentTagName.equals("contents") || parentTagName.equals("content")) {
            MDSUIComponent componentObject = ((MDSUIComponent)baseobject).getParentUIComponent();
            String grandParentRegionType = componentObject.getPropertyValue(propertyName);
            parentTagName = mm.getDisplayStyleName(componentObject.getNamespaceURI(), componentObject.getLocalName(),
                                                       propertyName, grandParentRegionType);
            if( parentTagName == null)
                parentTagName = componentObject.getLocalName();
        }
        String nsnew = mm.getComponentNamespace(propValue);
        // The parent element decides acceptance, using the namespace registered for the new tag;
        // top-level and detached regions skip this check.
        if( !((MDSComponent)parentNode).isValidChildTag(nsnew, propValue)) {
          throw new MDSException(null, "ERROR_INVALID_REGION_CHILDTAG", parentTagName, regionDisplayName, null);
        } 
    }
  }
  
  // Align the usage of the nested trees with the new region style
  private void setUsageProperty(BaseObject regionObject, String oldStyle, String newStyle) throws MDSException {
    // Check whether the region style is hGrid or gantt
    if (newStyle.equals("hGrid") || newStyle.equals("gantt") || oldStyle.equals("hGrid") || oldStyle.equals("gantt")) {
        // Only the oa:tree elements that getChildrenByTagName returns for the first child element
        // are updated.
        NodeList childNode = regionObject.getChildElements();
        if( childNode.getLength() > 0 ) {
            childNode = ((MDSComponent)childNode.item(0)).getChildrenByTagName("oa:tree");
            for( int i=0 ; i<childNode.getLength() ; i++ ) {
                MDSUIComponent uic = (MDSUIComponent) childNode.item(i);
                String usage = uic.getPropertyValue("usage");
                // Example: changing hGrid to table sets each such tree to usage tree, and changing
                // table to gantt sets them to hGrid; a tree already holding the target value is
                // not rewritten.
                if (newStyle.equals("hGrid") || newStyle.equals("gantt")) {
                    if(!usage.equals("hGrid"))
                        uic.setPropertyValue("usage", "hGrid");
                }
                else {
                    if (!usage.equals("tree"))
                        uic.setPropertyValue("usage", "tree");
                }
            }
        }
    }
  }
}
