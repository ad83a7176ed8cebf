// Stand-in for the XML parser's DTD: an empty document type handed to the parser, which ignores it.
package oracle.xml.parser.v2;

public class DTD
{
}
