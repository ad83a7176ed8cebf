// Stand-in for the XML parser's XMLNode: the common type of the parser's documents and elements.
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

public interface XMLNode extends Node
{
}
