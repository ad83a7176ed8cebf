/*
 * Validation callback for action components such as fireAction. Each check wraps the incoming
 * MDSException in a new one when it finds a problem, and the resulting chain is returned. It first
 * handles an image or styled text nested in a link and returns early in that case. Otherwise it
 * checks formSubmitted against unvalidated, taking unvalidated from the parent when the
 * component's own value is false. Last, it flags a fireAction placed under a message input
 * component.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class ActionCompCb extends DefaultComponentCallback implements MDSConstants
{

  public ActionCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
    /*validation for clientActions (fireAction)*/
    MDSUIComponent parent = component.getParentUIComponent();
    if( parent.getLocalName().equals("image") ||
        parent.getLocalName().equals("messageStyledText") ||
        parent.getLocalName().equals("staticStyledText"))
    {
      MDSUIComponent link = parent.getParentUIComponent();
      if (link != null && link.getLocalName().equals("link"))
      {
        // A link whose actionType is "none" gets a message telling the user to set the client
        // action properties on the link itself. Any other actionType gets the invalid-properties
        // message.
        if ("none".equals(link.getPropertyValue("actionType")))
        {
          exception = new MDSException(exception, "SET_CLIENTACTIONPROPS_ON_PARENT",
            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
            MDSMetadataManager.getFullName(parent), parent.getLocalName(),
            MDSMetadataManager.getFullName(link)) ;
        }
        else
        {
          exception = new MDSException(exception, "INVALID_CLIENTACTION_PROPS",
            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
            MDSMetadataManager.getFullName(parent), parent.getLocalName(),null) ;
        }
        // Returning here skips the unvalidated and instruction-text checks for this component.
        return(exception);
      }
    }

    /*Backend validation for 'unvalidated'*/
    String formSubmitted = null, unvalidated = null;
    // Both values stay null unless both properties apply to the component, and with null values
    // none of the checks below can match.
    if (component.doesPropertyApply("formSubmitted")
       && component.doesPropertyApply("unvalidated"))
    {
      formSubmitted =  component.getPropertyValue("formSubmitted");
      unvalidated = component.getPropertyValue("unvalidated");
    }

    // Only an explicit "false" on the component defers to the parent. For example, with the
    // component's unvalidated "false" and the parent's "true", unvalidated becomes "true"; if
    // formSubmitted is "false", the error below is raised.
    if ("false".equals(unvalidated) && parent.doesPropertyApply("unvalidated"))
    {
      unvalidated = parent.getPropertyValue("unvalidated");
    }
    /*validation for client actions  eg fireAction, navigatingAction*/
    if ("false".equals(formSubmitted) && "true".equals(unvalidated) )
    {
      exception = new MDSException(exception, "INVALID_UNVALIDATED_VALUE",
        MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
        parent.getAttributeDisplayName("unvalidated"),
        parent.getAttributeDisplayName("formSubmitted"),
        MDSMetadataManager.getFullName(parent)) ;
    }

    /*validation for setting instruction text property */
    if(component.getLocalName().equals("fireAction") )
    {
      // A fireAction under any of these message input components is reported with the
      // SET_INSTRUCTION_TEXT message, naming the parent.
      if (parent.getLocalName().equals("messageCheckBox") ||
             parent.getLocalName().equals("messageChoice") ||
             parent.getLocalName().equals("messageRadioGroup") ||
             parent.getLocalName().equals("messageRadioButton") ||
             parent.getLocalName().equals("messageTextInput"))
      {
        exception = new MDSException(exception, "SET_INSTRUCTION_TEXT",
          MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
          MDSMetadataManager.getFullName(parent), null, null) ;
      }
    }
    return(exception);
  }
}
