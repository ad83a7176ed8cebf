// Stand-in for the metadata framework's BaseProperty: the attribute node that holds a property of
// a component.
package oracle.adf.mds.dt.mds.generic;

import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;

public class BaseProperty extends XMLAttr
{
  public BaseProperty(XMLDocument doc, String namespaceURI, String qualifiedName)
  {
    super(doc, namespaceURI, qualifiedName);
  }
}
