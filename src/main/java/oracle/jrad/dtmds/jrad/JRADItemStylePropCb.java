package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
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

/**
  * The JRAD-specific sub-class of the BasePropertyCallback.class.
  * See BasePropertyCallback for API description.
  */
  
public class JRADItemStylePropCb extends BasePropertyCallback
{
  /**
   * The style is the element's local name, not a stored attribute, so changing it means replacing
   * the element (see preSet).
   */
  public String autoGet(BaseObject baseobject, String propertyName) throws Exception{
    return baseobject.getLocalName();
  }

  /**
   * Starts from the metadata's allowed list and drops every style that isValid rejects at this
   * object's position.
   */
  public PropertyValueMap getAllowedValueList(BaseObject baseobject, String propertyName){
    // Remove item styles that are invalid with the current containment
    // (e.g. "table" or "column")
    //Special case for formValue in a criteriaRow with a messageLovInput.
    if(baseobject.getLocalName().equals("formValue")){
      MDSUIComponent uiCompParent = ((MDSComponent) baseobject).getParentUIComponent();
      if(uiCompParent != null && uiCompParent.getLocalName().equals("criteriaRow")){
        // A formValue in a criteriaRow with exactly one messageLovInput may only stay a formValue.
        if(uiCompParent.getNumberOfChildComponents("messageLovInput") == 1){
          return new PropertyValueMap(new String[]{"formValue"});
        }
      }
    }

    String[] allowedStyles = (baseobject.getParentDocument().getMetadataManager().getPropertyAllowedValueList(baseobject.getNamespaceURI(), baseobject.getLocalName(), propertyName)).getSetableList();
    List list = Arrays.asList(allowedStyles);
    ArrayList validStyleList = new ArrayList(list);
    // Loops over the fixed list while removing from the copy, so removals do not shift the loop
    // index.
    for(int j = 0; j < list.size(); j++){
      String style = (String)list.get(j);
      try{
        // A rejected style throws MDSException and is dropped from the result.
        isValid(baseobject, propertyName, style, false);
      }catch(MDSException mdsexception){
        validStyleList.remove(style);
      }
    }

    String[] validStyles = (String[])validStyleList.toArray(new String[0]);
    return new PropertyValueMap(validStyles);
  }

  /**
   * Replaces this item with a new JRADItem tagged newValue in the same place. It detaches the old
   * element, builds the new one before the old next sibling, then carries over properties and
   * children. Always returns true.
   */
  public boolean preSet(BaseObject baseobject, String propertyName, String newValue) throws MDSException{
    super.preSet(baseobject, propertyName, newValue);
    MDSDocument mdsdocument = baseobject.getParentDocument();
    MDSComponent parentComponent = null;
    MDSUIComponent nextSibling = null;
    XMLNode parentNode = (XMLNode)baseobject.getParentNode();
    if(parentNode == mdsdocument){
      //if the item is at the top of the document, remove it.
      mdsdocument.removeChild(baseobject);
    }else{
      parentComponent = (MDSComponent)parentNode;
      // Captured before removal so the new item is inserted back into the same slot.
      nextSibling = (MDSUIComponent)baseobject.getNextSibling();
      parentComponent.removeChild(baseobject);
    }

    String prefix = "oa";
    // A style with no registered namespace gets the oa namespace and prefix.
    String namespace = MDSMetadataManager.getComponentNamespace(newValue);
    if(namespace == null)
      namespace = "http://xmlns.oracle.com/oa";
    else 
    if(!namespace.equals("http://xmlns.oracle.com/oa"))
      prefix = MDSMetadataManager.getNamespacePrefix(namespace);
    MDSUIComponent newItem = new JRADItem(newValue, prefix, namespace, mdsdocument, parentComponent, nextSibling);
    // Directly default all of the dom properties for the new item.
    NamedNodeMap namednodemap = newItem.getAttributes();
    for(int i = namednodemap.getLength() - 1; i >= 0; i--)
      newItem.directDefaultProperty(((BaseProperty)namednodemap.item(i)).getName());
    //When converting to messageLovInput or messageLovChoice with an
    //externalListOfValues set, remove the lovContents children.
    if( newValue.equals("messageLovInput") || newValue.equals("messageLovChoice")){
      // Read from the old item, because properties are not copied to the new item until further
      // down.
      String strValue = baseobject.getPropertyValue("externalListOfValues");
      if(strValue != null && !strValue.equals("")){
        NodeList nodeList = newItem.getChildrenByTagName("lovContents", "http://xmlns.oracle.com/jrad");
        if(nodeList.getLength() > 0){
          for(int i=0; i<nodeList.getLength(); i++){
            newItem.removeChild(nodeList.item(i));
          }
        }
      }
    }
    // Copy the properties of the current item to the new item.
    newItem.copyProperties(baseobject);
    // Remove properties that are invalid for the new item.
    newItem.removeInvalidProperties();
    // Move the children of the current item to the new item.
    newItem.moveChildren(baseobject);
    // Runs after the children move, so the messageLovInput count reflects the new item.
    MDSUIComponent criteriaRowParent = newItem.getParentUIComponent();
    //If the parent criteriaRow has no messageLovInput item, remove its formValue children.
    if(criteriaRowParent != null && criteriaRowParent.getLocalName().equals("criteriaRow")){
      if(criteriaRowParent.getNumberOfChildComponents("messageLovInput") == 0){
        MDSComponent criteriaRowComp = (MDSComponent) newItem.getParentNode();
        NodeList nodeList = criteriaRowComp.getChildrenByTagName("formValue", "http://xmlns.oracle.com/oa");
        if(nodeList.getLength() > 0){
          for(int i=0; i<nodeList.getLength(); i++){
            criteriaRowComp.removeChild(nodeList.item(i));
          }
        }
      }
    }
    //When we create a new exportButton, it should default exportAllRows to true.
    if(newValue.equals("exportButton"))
      newItem.setPropertyValue("exportAllRows", "true");
    //For richTextEditor and messageRichTextEditor, a dataType other than
    //VARCHAR2 or CLOB is reset to its default.
    if (newValue.equals("richTextEditor")|| 
      newValue.equals("messageRichTextEditor")){
      // Rich text editors keep only VARCHAR2 or CLOB; any other dataType reverts to its default.
      String dataType=newItem.getPropertyValue("dataType");
      if ((!dataType.equals("VARCHAR2")) && (!dataType.equals("CLOB")))
        newItem.defaultProperty("dataType");
      }

    // clean up the children from the outgoing itemStyle
    if (baseobject.getLocalName().equals("link") && 
        (!newItem.getLocalName().equals("link"))){
        // On leaving the link style, the node holding the indexed children is removed. Among
        // items, only link has an indexed children heading.
        Collection indexedChildren = newItem.getIndexedChildren();
        if(indexedChildren.size() > 0){
          MDSComponent menu = (MDSComponent)indexedChildren.iterator().next(); 
          newItem.removeChild((MDSComponent)menu.getParentNode());
        }
    }

    return true;
  }

  /**
   * Throws MDSException when propertyValue is not a valid item style at this object's position.
   * The checks run in order: allowed values, item tag, criteriaRow rules, then the parent's
   * child-tag check.
   */
  public void isValid(BaseObject baseobject, String propertyName, String propertyValue, boolean flag) throws MDSException
  {
    
    MDSDocument mdsdocument = baseobject.getParentDocument();
    MDSMetadataManager mdsmetadatamanager = mdsdocument.getMetadataManager();
    //We retrieve the display name by propertyValue (programName) in order to be able to add the
    //display name in error messages in case of a failing itemStyle value (program name).
    String displayPropertyValue = mdsmetadatamanager.getDisplayStyleName(baseobject.getNamespaceURI(), baseobject.getLocalName(), propertyName, propertyValue);
    //Check that propertyValue is a member of the allowed value list.
    super.isValid(baseobject, propertyName, propertyValue, flag);
    //Make sure the new style is a valid item tag.
    boolean isItemTag = MDSMetadataManager.isItemTag(propertyValue);
    if (!isItemTag){
      throw new MDSException(null, "ERROR_INVALID_ITEM_STYLE", displayPropertyValue, null, null);
    }
    // If this item is a child of another component, its parent might exclude the incoming style from being directly underneath it.
    XMLNode parent = (XMLNode)baseobject.getParentNode();
    String parentCompLocalName = null;
    // An item whose parent is the document skips all containment checks.
    if (parent != null && parent != mdsdocument){
      //retrieve parent local name and uicomponent
      parentCompLocalName = parent.getLocalName();
      MDSUIComponent uicomp = ((MDSUIComponent)baseobject).getParentUIComponent();
      
      //Special cases for a criteriaRow: at most one messageStyledText, and
      //a formValue only together with a messageLovInput.
      if(uicomp.getLocalName().equals("criteriaRow")){
        // A second messageStyledText in a criteriaRow is rejected, and the message reports a
        // maximum of 1.
        if(propertyValue.equals("messageStyledText") && uicomp.getNumberOfChildComponents("messageStyledText") == 1){
          String resourceBundle = "oracle.jrad.dtmds.jrad.resource.OAResources";
          String messageKey = "INVALID_MAX_COUNT";
          String paramCriteriaRow = MDSMetadataManager.getFullName(uicomp);
          String paramMaxAllowed = "1";
          String paramViolatingWord = propertyValue;
          MDSException criteriaRowException = new MDSException(null, messageKey, MDSMetadataManager.getResourceBundle(resourceBundle), paramCriteriaRow, paramMaxAllowed, paramViolatingWord);
          throw criteriaRowException;
        }else if(propertyValue.equals("formValue")){
          //A messageLovInput cannot be switched to a formValue.
          if(baseobject.getLocalName().equals("messageLovInput")){
            String resourceBundle = "oracle.jrad.dtmds.jrad.resource.OAResources";
            String messageKey = "INVALID_MIN_COUNT";
            String paramCriteriaRow = MDSMetadataManager.getFullName(uicomp);
            String paramMinExpected = "1";
            String paramFailBecauseOfThis = propertyValue;
            MDSException criteriaRowException = new MDSException(null, messageKey, MDSMetadataManager.getResourceBundle(resourceBundle), paramCriteriaRow, paramMinExpected, paramFailBecauseOfThis);
            throw criteriaRowException;
          }else{
            //A formValue needs a messageLovInput in the criteriaRow.
            if(uicomp.getNumberOfChildComponents("messageLovInput") == 0){
              String resourceBundle = "oracle.jrad.dtmds.jrad.resource.OAResources";
              String messageKey = "INVALID_CRITERIAROW_CHILD";
              String paramCriteriaRow = MDSMetadataManager.getFullName(uicomp);
              String paramViolatingWord = propertyValue;
              String parammessageLovInput = "messageLovInput";
              MDSException criteriaRowException = new MDSException(null, messageKey, MDSMetadataManager.getResourceBundle(resourceBundle), paramCriteriaRow, paramViolatingWord, parammessageLovInput);
              throw criteriaRowException;
            }
          }
        }
      }
    
      // inside the contents of a region, use the display name of the region style.
      if(parentCompLocalName.equals("contents") || parentCompLocalName.equals("content")){
        // Under contents or content, the error names the region's style display name. It falls
        // back to the region's tag when there is none.
        parentCompLocalName = mdsmetadatamanager.getDisplayStyleName(uicomp.getNamespaceURI(), uicomp.getLocalName(), "regionStyle", uicomp.getPropertyValue("regionStyle"));
        if(parentCompLocalName == null){
          parentCompLocalName = uicomp.getLocalName();
        }
      }
      String componentNamespace = MDSMetadataManager.getComponentNamespace(propertyValue);
      // let the parent tell if the new tag is valid
      if(!((MDSComponent)parent).isValidChildTag(componentNamespace, propertyValue)){
        MDSException childTagException = null;
        //We do a specific error message for a child violation within a table.
        if((parentCompLocalName.equals("table")) 
            && (null != (uicomp = uicomp.getParentUIComponent()))){
          childTagException = new MDSException(null, "ERROR_INVALID_CHILDTAG_OF_TABLE", parentCompLocalName, displayPropertyValue, uicomp.getLocalName());
        }else{
          childTagException = new MDSException(null, "ERROR_INVALID_ITEM_CHILDTAG", parentCompLocalName, displayPropertyValue, null);
        }
        throw childTagException;
      } 
    } 
  } 
}
