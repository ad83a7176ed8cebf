package oracle.jrad.dtmds.jrad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.mds.generic.PropertyValueMap;
import oracle.adf.mds.dt.mds.generic.Tag;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.Node;

/**
  * The JRAD-specific design-time representation of the "item" tag.
  * See MDSUIComponent for API description.
  */
public class JRADItem extends MDSUIComponent
{

  /**
   * Construct an <code>JRADItem</code> object with the default namespace and namespace prefix, without parent or sibling.
   * @param tag Tag or proposed tag of this object.
   * @param mdsdocument MDSDocument to which this object will belong.
   */
  public JRADItem(String tag, MDSDocument mdsdocument)
  {
    super(tag, mdsdocument);
  }

  /**
    * Construct an <code>JRADItem</code> object using the given namespace and namespace prefix, without parent or sibling.
    * @param tag Tag or proposed tag of this object.
    * @param prefix Namespace prefix.
    * @param namespaceURI Namespace URI.
    * @param mdsdocument MDSDocument to which this object will belong.
    */
  public JRADItem(String tag, String prefix, String namespaceURI, MDSDocument mdsdocument)
  {
    super(tag, prefix, namespaceURI, mdsdocument);
  }

  /**
    * Construct an <code>JRADItem</code> object with the default namespace and namespace prefix.
    * @param tag Tag or proposed tag of this object.
    * @param mdsdocument MDSDocument to which this object will belong.
    * @param parent Parent of this object.
    * @param sibling Sibling of this object.
    */
  public JRADItem(String tag, MDSDocument mdsdocument, MDSComponent parent, MDSUIComponent sibling)
    throws MDSException
  {
    super(tag, mdsdocument, parent, sibling);
  }

  /**
    * Construct an <code>JRADItem</code> object using the given namespace and namespace prefix.
    * @param tag Tag or proposed tag of this object.
    * @param prefix Namespace prefix for this object.
    * @param namespaceURI Namespace URI for this object.
    * @param mdsdocument MDSDocument to which this object will belong.
    * @param parent Parent of this object.
    * @param sibling Sibling of this object.
    */
  public JRADItem(String tag, String prefix, String namespaceURI, MDSDocument mdsdocument, MDSComponent parent, MDSUIComponent sibling)
    throws MDSException
  {
    super(tag, prefix, namespaceURI, mdsdocument, parent, sibling);
  }

  /**
   * Returns the region named by externalListOfValues when set, otherwise the first lovContents
   * child. Returns null when neither exists or the named region cannot be loaded.
   */
  public JRADRegion getListOfValuesRegion()
  {
    JRADRegion jradregion = null;
    MDSDocument mdsdocument = getParentDocument();
    MDSMetadataManager mdsmetadatamanager = mdsdocument.getMetadataManager();
    String externalLOVName = getPropertyValue("externalListOfValues");
    // A non-empty external name wins even when lovContents children are present.
    if(externalLOVName != null && !externalLOVName.equals("")){
      jradregion = (JRADRegion)mdsmetadatamanager.findOrLoadObject(mdsdocument, externalLOVName, null);
    }
    else
    {
      Collection collection = getNamedChildren("lovContents");
      if(collection.size() > 0)
        jradregion = (JRADRegion)collection.iterator().next();
    }
    return jradregion;
  }

  /**
   * Unchecked cast: it throws ClassCastException when the parent UI component is not a JRADRegion.
   * A null parent yields null.
   */
  public JRADRegion getParentRegion(){
    return (JRADRegion)getParentUIComponent();
  }
  
  /**
   * Property callbacks compare against 4 to recognise items, for example when copying itemStyle
   * from an inherited object.
   */
  public int getType()
  {
    return 4;
  }

  public Tag getValidIndexedChildrenHeading()
  {
    //Only "link" has a valid indexed children heading.
    if(getLocalName().equals("link"))
      return super.getValidIndexedChildrenHeading();
    else
      return null;
  } 

  /**
   * For a search object of type 3 an item returns an empty list instead of searching.
   */
  public List findNodes(MDSSearchObject mdssearchobject)
  {
    if(mdssearchobject.getType() != 3)
      return super.findNodes(mdssearchobject);
    else
      return new ArrayList();
  }

  /**
   * Each check receives the exception built so far and returns the one to pass on. This lets all
   * problems be reported together.
   */
  protected MDSException validateForAttributes(MDSException mdsexception)
  {
    MDSException exception = super.validateForAttributes(mdsexception);
    exception = validateForAccessibility(exception);

    //Validate the userCustomizable property.
    String userCustomizable = getPropertyValue("userCustomizable");

    return UserCustomizablePropCb.validateUserCustomizableProp(this, userCustomizable, exception);
  }

  /**
   * Branches are exclusive and tested in order: table parent, link parent, image, buttons and
   * message items, then exportButton and resetButton. An item directly in a table never reaches
   * the button checks. For example, a messageTextInput in a table needs only a prompt.
   */
  private MDSException validateForAccessibility(MDSException mdsexception)
  {
    String tag = getLocalName();
    MDSUIComponent parentUI = getParentUIComponent();
    MDSUIComponent grandParent;
    //if we're in a table and it's not the FormValue tag, then
    //a prompt attribute is required for accessibility.
    //Except if the table is in a LOV region (and formValue is not the tag).
    if(parentUI != null && parentUI.getLocalName().equals("table")
       && !tag.equals("formValue")){
      grandParent = parentUI.getParentUIComponent();
      if(grandParent == null || (grandParent != null && !grandParent.getLocalName().equals("listOfValues")))
        mdsexception = validateRequiredProperty("prompt", mdsexception);
    
      // A formattedText in a table also needs text, even when the table sits in a listOfValues.
      if(tag.equals("formattedText"))
        mdsexception = validateRequiredProperty("text", mdsexception);
    }
    //if we're in a link and it's a staticStyledText, then
    //a prompt attribute is required for accessibility
    else if(parentUI != null && parentUI.getLocalName().equals("link") 
       && tag.equals("staticStyledText")){
      mdsexception = validateRequiredProperty("prompt", mdsexception);

    }
    //if image tag then shortDesc is required for accessibility except when in corporateBranding.
    else if(tag.equals("image")){
       BaseObject parent = getParent();
       if (parent == null || (parent != null && !parent.getLocalName().equals("corporateBranding")))
         mdsexception =  validateRequiredProperty("shortDesc", mdsexception);
    }
    else if(tag.equals("button") || tag.equals("submitButton") || 
      (tag.startsWith("message") && !tag.equals("messageStyledText"))){
      // Inside a column, only the tableLayout case requires a prompt; other column descendants
      // need nothing here.
      BaseObject parentComponent = getParentUIComponent();
      //buttons and message items need a prompt and/or shortDesc for accessibility
      if(isDescendantOf("column")){
        //if we're in a tableLayout
        if(isDescendantOf("tableLayout","column")){
          mdsexception = validateRequiredProperty("prompt", mdsexception);
        }
      }else if(tag.equals("messageTextInput") && parentComponent != null &&
        parentComponent.getLocalName().equals("criteriaRow")){
        //a messageTextInput directly in a criteriaRow needs a shortDesc.
        mdsexception = validateRequiredProperty("shortDesc", mdsexception);
      }else if(!tag.equals("button") && !tag.equals("submitButton")){
        // Message items outside a column and not a criteriaRow messageTextInput are checked for
        // prompt and shortDesc in one call.
        mdsexception = validateRequiredProperty("prompt", "shortDesc", mdsexception);
      }else{
        // tag is the tag of this object.
        mdsexception = validateRequiredProperty("prompt", mdsexception);
      }
 
    }
    else if(tag.equals("exportButton") || tag.equals("resetButton")){
      // Both exportButton and resetButton are checked for text and shortDesc; exportButton also
      // needs viewName.
      mdsexception = validateRequiredProperty("text", "shortDesc", mdsexception);
      if(tag.equals("exportButton"))
        mdsexception = validateRequiredProperty("viewName", mdsexception);
    }

    return mdsexception;
  }  // validateForAccessibility

  /**
   * The name is synced before the base insert logic runs.
   */
  protected void processComponentInsert() throws MDSException
  {
    syncNamePropertyOnCase();
    super.processComponentInsert();
  }

  /**
   * Returns false to hide a property in the editor. Branches that fall through continue to the
   * link checks and then the base class. For a virtual action property whose parent is not a link,
   * true is returned early and the later checks are skipped.
   */
  public boolean isPropertyVisible(String propertyName){
    //only display viewName property on staticStyledText if there is a value set.
    if(propertyName.equals("viewName")){
      if(getLocalName().equals("staticStyledText") && 
        getPropertyValue(propertyName) == null)
        return false;
       //only display viewAttr property on staticStyledText if there is a value set.
    }else if(propertyName.equals("viewAttr") || 
      propertyName.equals("exportByViewAttr")){
      if(getLocalName().equals("staticStyledText") && 
        getPropertyValue(propertyName) == null)
        return false;
    } else if(propertyName.equals("prompt")){
      // hidden for richTextEditor
      if (getLocalName().equals("richTextEditor"))
        return(false);
    } else if(propertyName.equals("formSubmitted") 
      || propertyName.equals("firePartialActionEvent") 
      || propertyName.equals("parameters")
      || propertyName.equals("unvalidated")
    ){
      if(isVirtualProperty(propertyName)){
        //hidden when actionType is "none" for all JRADItems.
        if (doesPropertyApply("actionType"))
          if ("none".equals(getPropertyValue("actionType")))
            return(false);

        MDSUIComponent parent = getParentUIComponent();
        if(parent == null || !parent.getLocalName().equals("link"))
          return true;
      }
    }else if (propertyName.equals("imageWidth") ||
          propertyName.equals("imageHeight")){
          // hidden when parent is productBranding or corporateBranding
          MDSComponent parent = (MDSComponent)getParent();
          if (parent != null && 
               (parent.getLocalName().equals("productBranding") ||
                  parent.getLocalName().equals("corporateBranding")))
           return(false);
    }else if (propertyName.equals("shortDesc")) {
          // hidden when the parent of this item is corporateBranding
          BaseObject parent = getParent();
          if (parent != null && parent.getLocalName().equals("corporateBranding"))
           return(false);
    }     
        
        // for link with indexed children, allow only specific properties 
        if (getLocalName().equals("link")) {
          if (propertyName.equals("accessKey")) {
            MDSUIComponent parent = getParentUIComponent();
            if (parent !=null && parent.getLocalName().equals("subTabBar"))
              return(false);
          }
          // Once a link has indexed children, only the valid link properties, the action-type
          // properties and itemStyle stay visible.
          Collection indexedChildren = getIndexedChildren();
          if(indexedChildren.size() > 0){
             List validLinkProperties = getValidLinkProperties();
             validLinkProperties.addAll(Arrays.asList(MDSConstants.ACTIONTYPE_PROPS));
             validLinkProperties.add("itemStyle");
            if(!validLinkProperties.contains(propertyName))
              return false;
          }
        }
         //hide properties on link children that behave like the
         //properties of the link itself.
         MDSUIComponent parentUI = getParentUIComponent();
         // Checked for every property, after the name-specific branches above.
         if(parentUI != null && "link".equals(parentUI.getLocalName())){
            List hideOnLinkChiln = new ArrayList(Arrays.asList(MDSConstants.HIDE_ON_LINKCHILD_PROPS));
            if (hideOnLinkChiln.contains(propertyName))
              return false;
            //hide action properties on link children
            hideOnLinkChiln = new ArrayList(Arrays.asList(MDSConstants.ACTIONTYPE_PROPS));
            if (hideOnLinkChiln.contains(propertyName))
              return false;
         }

      // hide tip related properties if the parent is a footnote or copyright.
      if (Arrays.asList(MDSConstants.TIP_RELATED_PROPS).contains(propertyName)) {
          BaseObject parent = this.getParent();
          if (parent !=null &&(parent.getLocalName().equals("copyright") || parent.getLocalName().equals("footnote")))
            return false;
      }

    return super.isPropertyVisible(propertyName);
  }
  
  /**
   * Return the list of valid values for the given property.
   * @param propertyName the property for which the allowed value list is returned
   * @return the allowed program and display values of the property.
   */
  public PropertyValueMap getPropertyAllowedValueList(String propertyName){
    // A link directly under viewInHierarchy may only use none or fireAction.
    if (propertyName.equals("actionType")) {
      Node parentNode= getParentNode();
      if ((parentNode != null) && (parentNode.getLocalName().equals("viewInHierarchy")) && 
          (getLocalName().equals("link"))){
        String allowedActionTypes[] = {"none", "fireAction"};
        return( new PropertyValueMap(allowedActionTypes, allowedActionTypes));
      }
    }

    return(super.getPropertyAllowedValueList(propertyName));
  }

}
