// Stand-in for the metadata framework's MDSSearchObject: what to search for (component type,
// name pattern, package and further arguments such as tagName).
package oracle.adf.mds.dt.mds.generic;

import java.util.LinkedHashMap;

public class MDSSearchObject
{
  /** Search the documents already loaded. */
  public static final int OPEN_FILES_ONLY = 1;

  /**
   * type 0 matches any component; namePattern uses % and _ wildcards; the last two name a
   * property and the value it must have (either may be null).
   */
  public MDSSearchObject(int type, int scope, String namePattern, String packageName,
                         boolean includeSubpackages, String propertyName, String propertyValue)
  {
    mType = type;
    mNamePattern = namePattern;
    mPackage = MDSMetadataManager.normalizePackage(packageName);
    mSubpackages = includeSubpackages;
    if (propertyName != null && propertyValue != null)
      mArgs.put(propertyName, propertyValue);
  }

  public int getType()
  {
    return mType;
  }

  public String getNamePattern()
  {
    return mNamePattern;
  }

  /**
   * Whether a document of that package is searched.
   */
  public boolean isInScope(String packageName)
  {
    return packageName.equals(mPackage)
           || (mSubpackages && packageName.startsWith(mPackage + "/"));
  }

  public void setSearchArg(String name, String value)
  {
    mArgs.put(name, value);
  }

  public String getSearchArg(String name)
  {
    return (String)mArgs.get(name);
  }

  public String[] getSearchArgNames()
  {
    return (String[])mArgs.keySet().toArray(new String[0]);
  }

  public void setResultPropertiesRequired(String[] names)
  {
    mResultProperties = names;
  }

  public String[] getResultPropertiesRequired()
  {
    return mResultProperties;
  }

  private int mType;
  private String mNamePattern;
  private String mPackage;
  private boolean mSubpackages;
  private LinkedHashMap mArgs = new LinkedHashMap();
  private String[] mResultProperties;
}
