/*
 * Validation callback for an advanced table. It requires viewName on the table, viewAttr on its
 * data items, and view properties on some nested regions. It also checks that an addTableRow's
 * rows value does not exceed the table's blockSize. Each check takes the exception chain built so
 * far and returns it, possibly extended, so every problem found ends up in one chain.
 */
package oracle.jrad.dtmds.validation;

import java.util.Collection;
import java.util.Iterator;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class AdvancedTableCompCb extends DefaultComponentCallback implements MDSConstants
{
  public AdvancedTableCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
    /*Validation for ViewPropsOnItems on view components VO,View,VA*/
    exception = component.validateRequiredProperty("viewName",exception);
    exception = validateViewAttributeOnItems(component,exception);
    exception = validateViewPropsOnRegions(component,exception);

    NodeList addTableElementsSet =
      component.getElementsByTagName("addTableRow");
    // Only the first addTableRow element returned by the tag search is checked.
    if (addTableElementsSet.getLength() > 0)
    {
        MDSComponent rowTag =
          (MDSComponent)addTableElementsSet.item(0);
        String sBlockSize =
          component.getPropertyValue("blockSize");
        String sRows =
          rowTag.getPropertyValue("rows");
        // A missing or empty rows or blockSize value skips the check. Otherwise rows must not
        // exceed the table's blockSize; for example, rows 12 with blockSize 10 is reported.
        if ( (sRows != null) &&
             (!sRows.equals("")) &&
             (sBlockSize != null) &&
             (!sBlockSize.equals(""))
           )
        {
          // These parses are not guarded, so a non-numeric rows or blockSize value makes
          // NumberFormatException propagate out of validate.
          int rows = Integer.parseInt(sRows);
          int blockSize = Integer.parseInt(sBlockSize);
          if (rows > blockSize)
          {
            exception =
              new MDSException(exception, "INVALID_ROWS_PROPERTY",
                MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                new Object[] {rowTag.getAttributeDisplayName("rows"),
                              MDSMetadataManager.getFullName(rowTag),
                              component.getAttributeDisplayName("blockSize")});
          }
       }
     }
    return exception;
  }

  /**
   * Takes all items of the table via getAllItems(false) and requires viewAttr on each item, except
   * image, button and link items. The component must be an MDSUIComponent, or the cast fails.
   */
  static MDSException validateViewAttributeOnItems(MDSComponent component,MDSException mdsException)
  {
   Collection c = ((MDSUIComponent)component).getAllItems(false);
   if (c != null)
   {
     Iterator iter = c.iterator();
     if (iter != null)
     {
       for (; iter.hasNext(); )
       {
         MDSUIComponent item = (MDSUIComponent)iter.next();
         if (!item.getLocalName().equals("image") &&
             !item.getLocalName().equals("button") &&
             !item.getLocalName().equals("link"))
         {
           mdsException = item.validateRequiredProperty("viewAttr",mdsException);
         }
       }
     }
    }
   return mdsException;
  }
  /**
   * Among all child UI components, hideShow and switcher must have both viewName and viewAttr,
   * while nodeDef needs only viewAttr. Other children are not checked.
   */
  static MDSException validateViewPropsOnRegions(MDSComponent component,MDSException mdsException)
  {
   Collection c = ((MDSUIComponent)component).getAllChildUIComponents();
   if (c != null)
   {
     Iterator iter = c.iterator();
     if (iter != null)
     {
       for (; iter.hasNext(); )
       {
         MDSUIComponent item = (MDSUIComponent)iter.next();
         if (item.getLocalName().equals("hideShow") ||
             item.getLocalName().equals("switcher") ||
             item.getLocalName().equals("nodeDef"))
         {
           if (!item.getLocalName().equals("nodeDef"))
           {
             mdsException = item.validateRequiredProperty("viewName",mdsException);
           }
           mdsException = item.validateRequiredProperty("viewAttr",mdsException);
         }
       }
     }
    }
   return mdsException;
  }

}
