// Stand-in for the metadata framework's MDSNamedChildrenHeading: the element that holds the
// children of a component under one named heading (e.g. ui:corporateBranding).
package oracle.adf.mds.dt.mds.generic;

import oracle.adf.mds.exception.MDSException;

public class MDSNamedChildrenHeading extends MDSComponent
{
  public MDSNamedChildrenHeading(String localName, String prefix, String namespaceURI,
                                 MDSDocument doc)
  {
    super(localName, prefix, namespaceURI, doc);
  }

  public MDSNamedChildrenHeading(String localName, String prefix, String namespaceURI,
                                 MDSDocument doc, MDSComponent parent, MDSComponent sibling)
    throws MDSException
  {
    super(localName, prefix, namespaceURI, doc, parent, sibling);
  }

  public int getType()
  {
    return 7;
  }

  public String getName()
  {
    return null;
  }
}
