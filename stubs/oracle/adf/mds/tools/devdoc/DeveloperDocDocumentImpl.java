// Stand-in for the metadata framework's DeveloperDocDocumentImpl: the hooks that describe a document's components for the developer documentation.
package oracle.adf.mds.tools.devdoc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DeveloperDocDocumentImpl
{
  /**
   * Called once the metamodel is read, before any document is loaded.
   */
  public void processMMElements(MDSMetadataManager mdm) throws MDSException
  {
  }

  /**
   * File names (without directory) that are never documented.
   */
  public List getExcludeFileList()
  {
    return new ArrayList();
  }

  /**
   * The trimmed text of the comment just before node (blank text between them is skipped), or
   * null when there is none.
   */
  public String getDeveloperDocComment(BaseObject node)
  {
    Node prev = node.getPreviousSibling();
    while (prev != null && prev.getNodeType() == Node.TEXT_NODE &&
           prev.getNodeValue().trim().length() == 0)
      prev = prev.getPreviousSibling();
    if (prev == null || prev.getNodeType() != Node.COMMENT_NODE)
      return null;
    return prev.getNodeValue().trim();
  }

  public String getComponentType(BaseObject node)
  {
    return node.getLocalName();
  }

  /**
   * The properties set on node (its attributes other than namespace declarations), by name.
   */
  public Hashtable getTags(String element, BaseObject node)
  {
    Hashtable table = new Hashtable();
    NamedNodeMap attrs = node.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String name = attrs.item(i).getNodeName();
      if (!name.equals("xmlns") && !name.startsWith("xmlns:"))
        addPropertyValueToTable(node, name, table);
    }
    return table;
  }

  /**
   * Puts the value of node's property into table when node has it set.
   */
  public void addPropertyValueToTable(BaseObject node, String property, Hashtable table)
  {
    if (node.hasAttribute(property))
      table.put(property, node.getAttribute(property));
  }
}
