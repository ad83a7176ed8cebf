package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.exception.MDSException;

public class FlexibleLayoutColumnsPropertyCb extends FlexibleLayoutRowsPropertyCb
{
  public FlexibleLayoutColumnsPropertyCb()
  {
  }

  public boolean preSet(BaseObject baseObject, String propName, String propValue) throws MDSException
  {
    // Validation runs before anything is parsed or changed.
    isValid(baseObject, propName, propValue, true);
    String columns = baseObject.getPropertyValue("columns");
    String rows = baseObject.getPropertyValue("rows");
    int colValue = ROWCOL_DEFAULT_VALUE;
    int currentColumns = ROWCOL_DEFAULT_VALUE;
    int currentRows = ROWCOL_DEFAULT_VALUE;
    // Parsing stops at the first bad number, and the remaining values keep 1. An unset "columns"
    // counts as 1.
    try
    {
      colValue = Integer.parseInt(propValue.trim());
      currentColumns = (columns == null) ? ROWCOL_DEFAULT_VALUE : Integer.parseInt(columns);
      currentRows = Integer.parseInt(rows);
    }catch(NumberFormatException exception)
    {
      // do nothing.
    }
    
    // the manipulateFlexLayouts would manipulate the number of regions to reflect 
    // the new number of columns.
    manipulateFlexLayouts(baseObject, colValue, currentRows, currentColumns);
    // Returns false in every case, after the layout has been updated.
    return false;
  }
}
