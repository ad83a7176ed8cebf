// Stand-in for the metadata framework's MDSPackage: the top-level component of a package
// document, whose children are inline documents named by docName.
package oracle.adf.mds.dt.mds.generic;

import java.util.ArrayList;

public class MDSPackage extends MDSUIComponent
{
  public MDSPackage(String localName, String prefix, String namespaceURI, MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public int getType()
  {
    return 5;
  }

  /**
   * The child document of that docName, or null.
   */
  public MDSUIComponent getInlineDocument(String docName)
  {
    ArrayList children = getChildUIComponents();
    for (int i = 0; i < children.size(); i++)
    {
      MDSUIComponent child = (MDSUIComponent)children.get(i);
      if (docName.equals(child.getAttribute("docName")))
        return child;
    }
    return null;
  }
}
