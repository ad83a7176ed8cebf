/*
 * Page-level UI component whose runnability check is handed to its first indexed child region.
 * isRunable adds errors to the MDSException passed in rather than throwing, so callers gather
 * every problem in one chained exception.
 */
package oracle.jrad.dtmds.jrad;

import java.util.Collection;

import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class JRADPage
  extends MDSUIComponent
{
  public JRADPage(String localName, MDSDocument document)
  {
    super(localName, document);
  }

  public JRADPage(String localName, String namespaceURI, String prefix,
                    MDSDocument document)
  {
    super(localName, namespaceURI, prefix, document);
  }

  public JRADPage(String localName, MDSDocument document, MDSComponent parent,
                    MDSUIComponent uiParent)
    throws MDSException
  {
    super(localName, document, parent, uiParent);
  }

  public JRADPage(String localName, String namespaceURI, String prefix,
                    MDSDocument document,
                    MDSComponent parent,
                    MDSUIComponent uiParent)
    throws MDSException
  {
    super(localName, namespaceURI, prefix, document, parent, uiParent);
  }

  /**
   * Returns the given exception extended with NO_REGIONS_IN_PAGE when there are no indexed
   * children or the first one is null; otherwise returns whatever that first region's isRunable
   * adds. Only the first region is checked; later indexed children are not visited here.
   */
  public MDSException isRunable(MDSException exception) {
    
    Collection regions = getIndexedChildren();
    if(regions.isEmpty())
        exception = new MDSException(exception,
                  "NO_REGIONS_IN_PAGE", null,null,null);
    else{
      // The first indexed child must be an MDSUIComponent or the cast fails.
      MDSUIComponent region = (MDSUIComponent)regions.iterator().next();
      
      if(region == null)
          exception = new MDSException(exception,
                  "NO_REGIONS_IN_PAGE", null,null,null);
      else{
          MDSMetadataManager mgr = (MDSMetadataManager)getParentDocument().getMetadataManager();
          String amStateRequired = region.getPropertyValue("amStateRequired");
          String propDispName =  mgr.getPropertyDisplayName(region.getNamespaceURI(), region.getLocalName(),"amStateRequired");
            if ("true".equalsIgnoreCase(amStateRequired)){
          
                  // No additional check when amStateRequired is true.
          }

            exception = region.isRunable(exception);
      
      }
    }

    return exception;
  }

  /**
   * Fixed type code for pages; regions return 3 instead.
   */
  public int getType()
  {
    return 2;
  }
}
