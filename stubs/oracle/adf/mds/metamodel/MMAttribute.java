// Stand-in for the metadata framework's MMAttribute: one property of a metamodel element, a table
// of its settings (see MMConstants).
package oracle.adf.mds.metamodel;

import java.util.Hashtable;

public class MMAttribute
{
  public MMAttribute(MMManager metaManager)
  {
    mManager = metaManager;
  }

  public Object getProperty(String key)
  {
    return mProperties.get(key);
  }

  public void setProperty(String key, Object value)
  {
    if (value != null)
      mProperties.put(key, value);
  }

  public MMManager getMMManager()
  {
    return mManager;
  }

  private MMManager mManager;
  private Hashtable mProperties = new Hashtable();
}
