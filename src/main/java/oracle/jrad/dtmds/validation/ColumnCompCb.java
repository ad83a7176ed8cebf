/*
 * Validation callback for a column. The work is in a protected helper that subclasses can call for
 * column groups, and it adds warnings to the exception chain. It first warns when the element has
 * no indexed children. It then checks the header: a missing columnHeader child, a columnHeader
 * without a sortableHeader, or a sortableHeader with an empty prompt each select one warning key.
 * At most one header warning is added at the end.
 */
package oracle.jrad.dtmds.validation;

import java.util.ResourceBundle;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class ColumnCompCb extends DefaultComponentCallback implements MDSConstants
{
  public ColumnCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
     return validateColumnOrColumnGroup(component, exception);
  }

  protected MDSException validateColumnOrColumnGroup(MDSComponent component, MDSException exception)
  {
     String elementName = component.getLocalName();
     ResourceBundle resourceBundle =
       MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources");

     /* If there are no indexed children for this column or column group throw a warning */
     if (((MDSUIComponent)component).getIndexedChildren().size() <= 0)
     {
       exception =
         new MDSException(exception, "WARNING_NO_INDEXED_CHILDREN",
           resourceBundle,
           new String[] {elementName, MDSMetadataManager.getFullName(component)});
     }

     /* Check and throw a warning if there is no column header defined */
     /* Try to get a node list for childrens that are tagged columnHeader */
     String warningKey = "";
     String[] warningArgs = null;

     NodeList childrenNodeList =
       component.getChildrenByTagName("columnHeader",
         "http://xmlns.oracle.com/uix/ui");

     if (childrenNodeList.getLength() > 0)
     {
       // Only the first columnHeader child is examined, and only the first sortableHeader found
       // under it.
       MDSComponent componentNode = (MDSComponent)childrenNodeList.item(0);
       if (componentNode != null)
         {
           /* Try to fetch the sortableHeader */
           NodeList sortableHeaderChildren =
             componentNode.getElementsByTagName("sortableHeader");

           if (sortableHeaderChildren.getLength() > 0)
             {
               /* Check if sortableHeader has a prompt*/
               MDSUIComponent sortableHeaderNode =
                 (MDSUIComponent)sortableHeaderChildren.item(0);

               String value =
                 sortableHeaderNode.getPropertyValue("prompt");

               // A null prompt and an empty prompt are treated the same. The message uses the
               // column's display name for prompt and the sortableHeader's full name.
               if (value == null || value.equals(""))
                 {
                   warningKey = "WARNING_NO_COLUMN_HEADER_TEXT";
                   warningArgs =
                     new String[] {component.getAttributeDisplayName("prompt"),
                     MDSMetadataManager.getFullName(sortableHeaderNode)};
                 }
             }
           else
             {
               warningKey = "WARNING_NO_COLUMN_HEADER_CHILD";
               warningArgs =
                 new String[] {"columnHeader",
                 MDSMetadataManager.getFullName(component),"sortableHeader"};
             }
         }
     }
     else /* No columnHeader child */
       {
         warningKey = "WARNING_NO_COLUMN_HEADER";
         warningArgs =
           new String[] {MDSMetadataManager.getFullName(component),"columnHeader"};
       }

     if (!warningKey.equals(""))
     {
       exception =
         new MDSException(exception, warningKey, resourceBundle, warningArgs);
     }

     return exception;
  }
}
