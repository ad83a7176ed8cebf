package oracle.jrad.tools.devdoc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;
import oracle.adf.mds.tools.devdoc.DeveloperDocDocumentImpl;

/**
 * This class extends DeveloperDocDocumentImpl including JRAD specific functionality
 * in the generation of developer documentation.
 */
public class OADeveloperDocDocumentImpl extends DeveloperDocDocumentImpl
{

  /**
   * Registers the JRAD metadata resources and object callbacks
   *  
   * @param mdm
   * @throws MDSException
   */
  public void processMMElements(MDSMetadataManager mdm)
                         throws MDSException
  {
    // Ensure that we generate the doc for the JRAD specific stuff also
    MDSMetadataManager.registerMetadataResource("oracle.jrad.dtmds.jrad.resource.JRADMetadataResources");
    super.processMMElements(mdm);
    mdm.doOAPropertyVisibilityChanges();

     
    // JRAD Package callback
    mdm.registerObjectCallback("http://xmlns.oracle.com/jrad", 
                               "package", 
                               "oracle.jrad.dtmds.jrad.OAPackageCallback");
   // JRAD Document callback 
    mdm.registerObjectCallback(null,
                               "<document>", 
                               "oracle.jrad.dtmds.jrad.OADocumentCallbackImpl");
    
    mMdm = mdm;
  }

  /**
   * Excludes the regionMap.xml and the migrationMap.xml files
   * via this list 
   * 
   * @return A list with the files to be excluded from parsing
   */
  public List getExcludeFileList()
  {
    List excludeFileList  = new ArrayList();
    excludeFileList.add("regionMap.xml");
    excludeFileList.add("migrationMap.xml");
    return excludeFileList;
  }

  
  /**
   * Returns the developer doc comment only for the document element (unless
   * it is a page), pageLayout elements and non-page elements whose parent is
   * of type 5. Comments starting with the identifier are returned without it,
   * other comments give an empty string.
   * 
   * @param node
   * @return The comment, or null if there is none
   */
  public String getDeveloperDocComment(BaseObject node)
  {
    if (node == null)
    {
      return null;
    }
    
    if ((node == node.getOwnerDocument().getDocumentElement() 
           && !node.getLocalName().equals("page"))
           || node.getLocalName().equals("pageLayout") 
           || (node.getParent() != null && !node.getLocalName().equals("page")
               && node.getParent().getType() == 5) )
    {
      String docComment = super.getDeveloperDocComment(node);

      if (docComment != null)
      {
        if (docComment.startsWith(DEVELOPER_DOC_COMMENT_IDENTIFIER))
        {
          docComment = docComment.substring(1);
        }
        else
        {
          docComment = "";
        }
        return docComment;
      }
    }

    return null;
 
  }

  /**
   * Derives the type of the component represented by "node": page,
   * attribute set, package or region.
   * 
   * @param node	The mdm object
   * @return	A string representing the component.
   */
  public String getComponentType(BaseObject node)
  {
    if (!node.getOwnerDocument().getDocumentElement().getLocalName().equals("page") &&
         (node.getParent() == null || node.getParent().getParent() == null 
          || !node.getParent().getParent().getLocalName().equals("page") ) )
    {
      // Outside a page: attribute set, package or otherwise region
      if (node.getLocalName().equals("attributeSet"))
      {
        return MDSMetadataManager.getResourceStringOrKey("attributeset");
      }
      else if (node.getLocalName().equals("package"))
      {
        return "package";
      }
      else 
      {
        return MDSMetadataManager.getResourceStringOrKey("region");
      }
    }
    else
    {
      // If the currentNode is page then we want to return type to be page
      return MDSMetadataManager.getResourceStringOrKey("page");
    }
  }
  
  /**
   * Get the set of property value pairs for the metadata object specified by element.
   * 
   * @param element
   * @param node
   * @return Hashtable
   */
  public Hashtable getTags(String element, BaseObject node)
  {
    if (element == null)
    {
      return null;
    }

    Hashtable table =
      super.getTags(element, node);

    // If we are doing pageLayouts then we want to print out some
    // top level information
    if (node.getLocalName().equals("pageLayout"))
    {
      addToplevelTags(node, table);
    }

    return table;
  }
  
  /**
   * Adds the top level tags to display.
   * @param node The mdm object 
   * @param properties The properties that are collected yet.
   */
  private void addToplevelTags( BaseObject node, Hashtable properties)
  {
    // Document level properties shown with the pageLayout
    String topLevelInfo[] = { "file-version", "xml:lang" };
    if (mMdm == null || node == null || properties == null)
    {
      return;
    }

    BaseObject docElement = (BaseObject)node.getOwnerDocument().getDocumentElement();

    for (int i = 0; i < topLevelInfo.length; i++)
    {
      addPropertyValueToTable(docElement, topLevelInfo[i] , properties);
    }
  }
  
  private MDSMetadataManager mMdm = null;
  private static String DEVELOPER_DOC_COMMENT_IDENTIFIER = "*";
}
