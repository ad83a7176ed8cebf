// Stand-in for the metadata framework's SearchResult: the properties of one search hit.
package oracle.adf.mds.util;

import java.util.Hashtable;

public class SearchResult
{
  /**
   * Property names are matched ignoring case.
   */
  public String getProperty(String name)
  {
    return (String)mProperties.get(name.toLowerCase());
  }

  public void setProperty(String name, String value)
  {
    if (value != null)
      mProperties.put(name.toLowerCase(), value);
  }

  private Hashtable mProperties = new Hashtable();
}
