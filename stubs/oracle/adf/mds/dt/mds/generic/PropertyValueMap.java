// Stand-in for the metadata framework's PropertyValueMap: the values a property may take, each
// with its displayed text.
package oracle.adf.mds.dt.mds.generic;

public class PropertyValueMap
{
  public PropertyValueMap(String[] values)
  {
    this(values, values, false);
  }

  public PropertyValueMap(String[] displayed, String[] values)
  {
    this(displayed, values, false);
  }

  /**
   * The displayed texts and the values, pairwise; open says whether values outside the list may
   * be set too.
   */
  public PropertyValueMap(String[] displayed, String[] values, boolean open)
  {
    mValues = values;
    mDisplayed = displayed == null ? values : displayed;
    mOpen = open;
  }

  public String[] getSetableList()
  {
    return mValues;
  }

  /**
   * The text shown for a value; a value not in the list shows as itself.
   */
  public String getDisplayedElement(String value)
  {
    for (int i = 0; i < mValues.length; i++)
    {
      if (mValues[i].equals(value) && i < mDisplayed.length)
        return mDisplayed[i];
    }
    return value;
  }

  /**
   * Whether the value may be set. The type is not used by the stand-in.
   */
  public boolean isValidSetableValue(String value, int type)
  {
    if (mOpen)
      return true;
    for (int i = 0; i < mValues.length; i++)
    {
      if (mValues[i].equals(value))
        return true;
    }
    return false;
  }

  private String[] mValues;
  private String[] mDisplayed;
  private boolean mOpen;
}
