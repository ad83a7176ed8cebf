// Stand-in for the metadata framework's MDSIndexedChildrenHeading: the element that holds the
// indexed children of a component (e.g. ui:contents).
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class MDSIndexedChildrenHeading extends MDSComponent
{
  public MDSIndexedChildrenHeading(String localName, String prefix, String namespaceURI,
                                 MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public MDSIndexedChildrenHeading(String localName, String prefix, String namespaceURI,
                                   MDSDocument doc, MDSComponent parent, MDSComponent sibling)
    throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, sibling);
  }

  public int getType()
  {
    return 8;
  }

  public String getName()
  {
    return null;
  }
}
