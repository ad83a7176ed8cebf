package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.debug.Debug;
import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSIndexedChildrenHeading;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.dt.ui.controller.explorer.ExplorerMDSController;
import oracle.adf.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Property Callback for the rows and columns properties. Keeps the number of
 * flexibleLayout children of the contents element equal to rows * columns.
 * <br>
 */
public class FlexibleLayoutRowsPropertyCb extends BasePropertyCallback
{
  public FlexibleLayoutRowsPropertyCb()
  {
    super();
  }

  /**
   * This property callback will make sure the properties set are valid.
   * The valid ranges are between 1 and 20.
   * It also manipulates the child flexible layouts when rows and columns is
   * changed.
   *
   * @param oBase The BaseObject instance.
   * @param sPropName The Property Name.
   * @param sPropVal The Property Value.
   *
   * @return The status of <code>setPropertyValue</code> call. If this
   * callback returns <b>false</b>, then <code>setPropertyValue</code> will
   * add/update the property on the component. <b>true</b> means the callback has
   * already done so.
   *
   * @throws MDSException Throws MDSException when the property value is not
   * valid.
   */
  public boolean preSet(
    BaseObject oBase,
    String     sPropName,
    String     sPropVal)
               throws MDSException
  {
    // The stored rows and columns are read before validation, so these are the values from before
    // this change.
    String sRows = oBase.getPropertyValue("rows");
    String sCols = oBase.getPropertyValue("columns");
    // Throws MDSException for a null, non-numeric, zero-padded or out-of-range (1 to 20) value, so
    // nothing below runs for an invalid value.
    isValid(oBase, sPropName, sPropVal, true);

    // Each value starts at 1, and a missing stored rows value counts as 1. If the stored columns
    // value is missing or a stored value is non-numeric, parsing stops there and the values not
    // yet parsed stay at 1.
    int iVal     = ROWCOL_DEFAULT_VALUE;
    int iRows    = ROWCOL_DEFAULT_VALUE;
    int iColumns = ROWCOL_DEFAULT_VALUE;

    try
    {
      iVal     = Integer.parseInt(sPropVal.trim());
      iRows    = (sRows == null) ? ROWCOL_DEFAULT_VALUE : Integer.parseInt(sRows);
      iColumns = Integer.parseInt(sCols);
    }
    catch (NumberFormatException nfExc)
    {
      // Invalid number, so the remaining values keep the default.
    }

    //We are now handling property changes before they are set..
    manipulateFlexLayouts(oBase, iColumns, iVal, iRows);

    // The layout children have already been adjusted above, and returning false lets
    // setPropertyValue store the property.
    return false;
  }

  /**
   * Throws MDSException unless sPropVal is a whole number from 1 to MAX_ROWS_COLS_VAL with no
   * leading zero. bUpdateProp is not read.
   */
  public void isValid(
    BaseObject oBase,
    String     sPropName,
    String     sPropVal,
    boolean    bUpdateProp)
    throws MDSException
  {
    int iVal = ROWCOL_DEFAULT_VALUE;

    // Display name of the property
    String sValPropName = null;

    // Get the metadata manager
    BaseMetadataManager oBaseManager = oBase.getParentDocument().getMetadataManager();

    // Get the property name
    sValPropName =
      oBaseManager.getPropertyDisplayName(oBase.getNamespaceURI(), oBase.getLocalName(), sPropName);

    String sLocalName = oBase.getTagNameWithoutPrefix();

    //Check if the passed string is null
    if (sPropVal == null)
    {
      // Throw a MDSException.
      throw new MDSException(
      null,
      "INVALID_ROWSCOLUMNS_PROPERTY",
      BaseMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
      new String[]
      {
        sPropVal,
        sValPropName,
        oBase.getName(),
        String.valueOf(MAX_ROWS_COLS_VAL + 1)
      });
    }

    // This stays false for non-numeric input, because the catch below swallows the
    // NumberFormatException.
    boolean bValidVal = false;

    try
    {
      // Convert the value to an integer
      iVal = Integer.parseInt(sPropVal.trim());

      // check to see if the parsed value is a valid value
      if ((iVal > 0) && (iVal <= MAX_ROWS_COLS_VAL))
      {
        bValidVal = true;
      }
      // Values padded with leading zeros are rejected.
      if ((sPropVal.startsWith("0")) && (sPropVal.length() >= 2))
      {
        // This is reached only after a successful parse, so "07" is rejected here while "0" fails
        // the range check. The untrimmed value is tested, so " 07" passes as 7.
        throw new MDSException(
          null,
          "ERROR_EXTRA_ZEROS", sPropVal, sValPropName, sLocalName);
      }
    }
    catch (NumberFormatException nfExc)
    {
      // Not a number, so the value is invalid.
    }

    // Throw MDSException
    if (!bValidVal)
    {
      // The last message argument is MAX_ROWS_COLS_VAL + 1, that is 21.
      throw new MDSException(
      null,
      "INVALID_ROWSCOLUMNS_PROPERTY",
      BaseMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
      new String[]
      {
        sPropVal,
        sValPropName,
        oBase.getName(),
        String.valueOf(MAX_ROWS_COLS_VAL + 1)
      });
    }
  }


  /**
   * Runs when rows or columns is reset. The reset property counts as 1 and the layouts are
   * rebuilt. Returns false, like preSet.
   */
  public boolean preDefault(
  BaseObject objectNode, String propertyName) throws MDSException
  {
    super.preDefault(objectNode, propertyName);
    String sRows = objectNode.getPropertyValue("rows");
    String sCols = objectNode.getPropertyValue("columns");

    // A missing stored value counts as 1. A non-numeric one throws NumberFormatException out of
    // this method, because nothing here catches it.
    int rows    = (sRows == null) ? ROWCOL_DEFAULT_VALUE : Integer.parseInt(sRows.trim());
    int columns = (sCols == null) ? ROWCOL_DEFAULT_VALUE : Integer.parseInt(sCols.trim());
    int val = ROWCOL_DEFAULT_VALUE;    //default value.. when the property is deleted/set to null.

    if(propertyName.equals("rows"))
      manipulateFlexLayouts(objectNode, columns, val, rows);
    else
      manipulateFlexLayouts(objectNode, val, rows, columns);

    return false;
  }




  /**
   * Brings the number of flexibleLayout children to newRows * newColumns. A product of 1 drops all
   * child components, a smaller product removes the surplus, and a larger one appends layouts.
   * Returns true if anything changed. MDSException is logged and gives false; any other exception
   * is rethrown wrapped in MDSException.
   */
  protected boolean  manipulateFlexLayouts(BaseObject oBase, int newColumns, int newRows, int oldValue)
                  throws MDSException
  {
    boolean bFlexSet = false;

    try
    {
      //handle: when rows,columns are reset to 1 from values and no old values there.

      int noOfChildrenFlexLayouts =
      getChildrenFlexibleLayoutsCount (oBase);      //No of children first

      // For example, 3 and 4 need 12 layouts.
      int iCount = newRows * newColumns;          //layouts needed

      MDSDocument  mdsDoc = null;

      mdsDoc = oBase.getParentDocument();
      String sUri = null;


      sUri = oBase.getNamespaceURI();

      //To add FlexibleLayouts

      //if rows * columns is 1, remove the contents element.
      MDSUIComponent oMdsComponent = (MDSUIComponent)oBase;

      // A single cell needs no contents element, so every child component is removed.
      if(iCount == ROWCOL_DEFAULT_VALUE)
      {
        //remove entire contents element -- as this won't have any content in this case...
        oMdsComponent.removeChildComponents();
        bFlexSet = true;
      }
      //For old values not ==null, remove old children. may be actual dimensions weren't matching with remaining children.
      else if (oBase.hasChildNodes())
      {
        // Only the first contents element is used.
        NodeList nsContents = oBase.getChildrenByTagName
                                                     ("contents",
                                                      "http://xmlns.oracle.com/uix/ui");
        //see if even contents is created in parent..
        if(nsContents != null)
        {

            XMLElement contents = (XMLElement)nsContents.item(0);
            if(iCount < noOfChildrenFlexLayouts) //fewer layouts needed than present
            {
               //find the grandchildren (flexibleLayout).

               NodeList nsList = contents.getChildrenByTagName
                 ("flexibleLayout", sUri);

                 //remove the extra children
               for (int i = iCount; i <= noOfChildrenFlexLayouts; i++)
               {
                 // Positions the list does not reach are logged instead of removed.
                 if(nsList.item(i) == null)
                 {
                     Debug.print("One of the children flexibleLayout was removed manually as  " +
                              "number of children didn't match rows, columns property. ");
                 }
                 else
                 {
                    contents.removeChild(nsList.item(i));
                    bFlexSet = true;
                 }

               }
            }
        }
      }

      //When old values of rows,columns are null -- then 'contents' element doesn't exist.
      else
      {
       //Create the contents element so the flexible layouts have a parent.
       new MDSIndexedChildrenHeading(
        "contents", "ui",
        "http://xmlns.oracle.com/uix/ui", mdsDoc, oMdsComponent, null);
        // Creating the contents element counts as a change even before any layout is added.
        bFlexSet = true;
      }
      // Layouts are added only when more are needed than exist. For example, 2 present and a
      // product of 6 leaves 4 positions to fill.
      if((iCount != ROWCOL_DEFAULT_VALUE) && (iCount > noOfChildrenFlexLayouts)) //more layouts needed than present
        {
          MDSUIComponent uiComp = null;
          XMLElement contents = null;
          for(int i = 0; i < iCount; i++)
          {
           // The contents element is fetched again on each pass, so the lookup sees a contents
           // element created above.
           contents = (XMLElement)oBase.getChildrenByTagName
                                                     ("contents",
                                                      "http://xmlns.oracle.com/uix/ui").item(0);
           //add a layout for every position that has none yet
           if(((i > noOfChildrenFlexLayouts-1) || (contents.getChildrenByTagName("flexibleLayout",
                             "http://xmlns.oracle.com/oa").item(i) == null ) ))
           {
             // Each new layout is created under oMdsComponent and gets an id generated from
             // "flexibleLayout".
             uiComp =  mdsDoc.createIndexedChild(
                       "flexibleLayout",  //name
                       null,
                       oMdsComponent, //parent
                        null);

             uiComp.setAttribute("id", uiComp.generateNewID("flexibleLayout"));
             bFlexSet   = true;
           }
         }//for
      }//if(iCount != ROWCOL_DEFAULT_VALUE)

      // The document is marked dirty and the explorer node refreshed only when something was
      // added, removed or created.
      if(bFlexSet)
      {
      ((MDSDocument)oBase.getOwnerDocument()).setDirty(true);
        ExplorerMDSController.getInstance().refreshObjectNode((MDSComponent)oBase, true);
      }

    } //try
      catch(MDSException e)
      {
        Debug.println("FlexibleLayoutRowsPropertyCb.manipulateFlexLayouts  MDSException Occured: "+ e.getErrorMessage() );
        if(Debug.DEBUG)
        {
          e.printStackTrace();
          Debug.printException(e);
        }
        bFlexSet   = false;
      }
        catch(Exception e)
      {
        Debug.println("FlexibleLayoutRowsPropertyCb.manipulateFlexLayouts  Exception Occured: "+ e.getMessage() +
                             "e class is: "+ e.getClass());
        if(Debug.DEBUG)
          e.printStackTrace();
        throw new MDSException(e);
        }
      return bFlexSet;
}


  /**
   * Counts oa-namespace flexibleLayout elements under the first uix/ui contents element. Returns 0
   * when there is no contents element.
   */
  private int getChildrenFlexibleLayoutsCount (BaseObject oBase)
  {
    //Number of flexibleLayout's already in the children
    NodeList children = null;
    children = oBase.getChildrenByTagName
                                                     ("contents",
                                                      "http://xmlns.oracle.com/uix/ui");
    //see if even contents is created in parent..
    if(children != null )
    {
      XMLElement contentsChild = (XMLElement)children.item(0);
      if(contentsChild != null)
      {
        NodeList layouts =  contentsChild.getChildrenByTagName
                 ("flexibleLayout", "http://xmlns.oracle.com/oa");
        if(layouts != null)
          return layouts.getLength();
      }
    }
    return 0;
   }


  //Private stuff
  // Constant for the default value
  protected static final int ROWCOL_DEFAULT_VALUE = 1;

  // Largest allowed value for rows and columns
  private static final int MAX_ROWS_COLS_VAL = 20;

}
