/*
 * Validation callback for a flexibleLayout. It compares the number of cells given by rows times
 * columns with the number of its flexibleLayout children. Those children are counted from two
 * sources and added together: flexibleLayout elements under its own contents element, and the
 * child UI components of the object it extends. A mismatch, a single cell holding exactly one
 * child, or an unparsable rows or columns value each add one message to the chain.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FlexibleLayoutCompCb extends DefaultComponentCallback implements MDSConstants
{
  public FlexibleLayoutCompCb()
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException exception)
  {
    return validateFlexibleLayoutCount(component, exception);
  }

  /* Validate that the number of children flexibleLayouts specified by the rows and columns property
   * of this element is same as the number of flexibleLayout children of this element plus those
   * inherited from the object it extends
   */
  private MDSException validateFlexibleLayoutCount(MDSComponent component, MDSException exception)
  {
    int totalLayouts = 0;
    int directChildrenFlexibleLayouts = 0;
    int inheritedChildrenFlexibleLayouts = 0;

    directChildrenFlexibleLayouts = getDirectChildrenFlexibleLayoutsCount(component);

    inheritedChildrenFlexibleLayouts = getInheritedChildrenFlexibleLayoutsCount(component);

    totalLayouts = directChildrenFlexibleLayouts + inheritedChildrenFlexibleLayouts;
    String id = component.getPropertyValue("id");
    String rows = component.getPropertyValue("rows");
    // A missing rows or columns value defaults to "*", which is then read as 1.
    rows = (rows == null)?"*":rows;
    String columns = component.getPropertyValue("columns");
    columns = (columns == null)?"*":columns;
    int flexibleLayoutCount = 0;
    int rowCount = 0;
    int columnCount = 0;
    try
    {
      if (rows.equals("*"))
      {
        rows = "1";
      }
      rowCount = Integer.parseInt(rows);

      if (columns.equals("*"))
      {
        columns = "1";
      }
      columnCount = Integer.parseInt(columns);

      // For example, rows 2 and columns 3 give 6 cells. With 4 direct children and 2 inherited
      // ones the totals match, and nothing is reported.
      flexibleLayoutCount = rowCount  * columnCount;
      if (flexibleLayoutCount ==1  && totalLayouts == 0)
      {
        // a single cell without flexibleLayout children is allowed
        return exception;
      }

      // A single cell holding exactly one child is reported as a leaf-node error rather than as a
      // count mismatch. The id is passed as both message arguments.
      if (flexibleLayoutCount ==1  && totalLayouts == 1)
      {
        exception =
        new MDSException(exception, "INVALID_FLEXIBLELAYOUT_LEAF_NODE",
          MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
          new String[] {id,id});

       return exception;
       }

      // For example, rows "*" and columns "2" give 2 cells; a single child then produces this
      // message.
      if (flexibleLayoutCount != totalLayouts)
      {
        exception =
          new MDSException(exception, "INVALID_NUMBER_OF_FLEXIBLELAYOUT_CHILDREN",
            MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
            new String[] {id});
        return exception;
      }
    }
    catch(NumberFormatException nfe)
    {
      // A value such as "" or "2x" fails to parse and gets the same message as a count mismatch.
      exception =
        new MDSException(exception, "INVALID_NUMBER_OF_FLEXIBLELAYOUT_CHILDREN",
          MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
          new String[] {id});
      return exception;
    }
    return exception;
  }

  /* Get the count of child UI components of the object this component extends */
  private int getInheritedChildrenFlexibleLayoutsCount(MDSComponent component)
  {
    int inheritedChildrenFlexibleLayoutsCount =0;
    /* all inherited goodies */
    MDSUIComponent extendedObject =
      (MDSUIComponent)component.getExtendsObject();
    if (extendedObject != null)
    {
      // This counts all child UI components of the extended object, not only flexibleLayouts.
      inheritedChildrenFlexibleLayoutsCount =
        extendedObject.getChildUIComponents(false).size();
    }
    return inheritedChildrenFlexibleLayoutsCount;
  }

  /* Get the count of flexibleLayouts that are children of component element */
  private int getDirectChildrenFlexibleLayoutsCount(MDSComponent component)
  {
    int directChildrenFlexibleLayoutsCount =0;
    // first lets get the direct guys
    NodeList contentsTag =
      component.getChildrenByTagName("contents","http://xmlns.oracle.com/uix/ui");
    if (contentsTag != null)
    {
      // Only the first contents element is used; on an empty list item(0) returns null and the
      // count stays 0. The node must be an XMLElement, or the cast fails.
      XMLElement content = (XMLElement)contentsTag.item(0);
      if (content != null)
      {
        NodeList flexibleLayouts = content.getChildrenByTagName("flexibleLayout","http://xmlns.oracle.com/oa");
        if (flexibleLayouts != null)
        {
         directChildrenFlexibleLayoutsCount =flexibleLayouts.getLength();
        }
      }
    }
    return directChildrenFlexibleLayoutsCount;
  }
}
