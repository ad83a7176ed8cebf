// Stand-in for the metadata framework's MDSSearchResult: a search hit that keeps the component
// found; ID, Style and fullName are its name, tag and full name, other properties its values.
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.util.SearchResult;

public class MDSSearchResult extends SearchResult
{
  public MDSSearchResult(MDSComponent component, String[] properties)
  {
    mComponent = component;
    setProperty("ID", component.getName());
    setProperty("Style", component.getLocalName());
    setProperty("fullName", MDSMetadataManager.getFullName(component));
    for (int i = 0; properties != null && i < properties.length; i++)
    {
      if (getProperty(properties[i]) == null)
        setProperty(properties[i], component.getPropertyValue(properties[i]));
    }
  }

  public MDSComponent getResultComponent()
  {
    return mComponent;
  }

  private MDSComponent mComponent;
}
