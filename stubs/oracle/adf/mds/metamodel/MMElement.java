// Stand-in for the metadata framework's MMElement: one element of the metamodel with its settings,
// attributes, child headings and the children a new instance gets.
package oracle.adf.mds.metamodel;

import java.util.ArrayList;

public class MMElement extends MMAttribute
{
  public MMElement(MMManager metaManager)
  {
    super(metaManager);
  }

  public ArrayList getAttributes()
  {
    return mAttributes;
  }

  /**
   * Headings as {namespace, local name or null, comma list of tags}; the first entry whose kind
   * is "indexed" holds the indexed children.
   */
  public ArrayList getHeadings()
  {
    return mHeadings;
  }

  public ArrayList getNewChildren()
  {
    return mNewChildren;
  }

  private ArrayList mAttributes = new ArrayList();
  private ArrayList mHeadings = new ArrayList();
  private ArrayList mNewChildren = new ArrayList();
}
