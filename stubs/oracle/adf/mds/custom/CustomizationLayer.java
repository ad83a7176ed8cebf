// Stand-in for the metadata framework's CustomizationLayer: a layer type and its value.
package oracle.adf.mds.custom;

public class CustomizationLayer
{
  public CustomizationLayer(String pType, String pValue)
  {
    mType = pType;
    mValue = pValue;
  }

  /**
   * The layer, e.g. "site", "responsibility" or "user".
   */
  public String getType()
  {
    return mType;
  }

  /**
   * The layer's value, e.g. "0" or a responsibility id.
   */
  public String getValue()
  {
    return mValue;
  }

  private String mType;
  private String mValue;
}
