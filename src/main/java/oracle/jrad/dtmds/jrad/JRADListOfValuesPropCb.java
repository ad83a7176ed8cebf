/*
 * Property callback for list-of-values elements that keeps a lovContents child in step with the
 * external list-of-values reference. Defaulting adds an empty lovContents heading, and setting a
 * reference that resolves removes it. Validation rejects references that cannot be loaded or whose
 * root is not a listOfValues element. Each path resolves the value through the document's metadata
 * manager with findOrLoadObject.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSNamedChildrenHeading;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class JRADListOfValuesPropCb
  extends BasePropertyCallback
{
  public JRADListOfValuesPropCb()
  {
    super();
  }

  /**
   * Skips attributeSet elements and creates a lovContents heading only when none exists, so
   * repeated defaulting adds no duplicates; always returns false.
   */
  public boolean preDefault(BaseObject baseObject, String propName)
    throws MDSException
  {
    if (!baseObject.getLocalName().equals("attributeSet")) {
      String prefix = "jrad";
      String namespaceURI = "http://xmlns.oracle.com/jrad";
      if ((baseObject.getChildrenByTagName("lovContents",
                         namespaceURI).getLength() == 0)) {
        // baseObject must be an MDSUIComponent here or the cast fails.
        new MDSNamedChildrenHeading("lovContents", prefix, namespaceURI,
                              baseObject.getParentDocument(),
                              (MDSUIComponent) baseObject, null);
      }
    }
    return false;
  }
  
  /**
   * Removes the lovContents child once an external list of values is referenced.
   * 
   */
  public boolean preSet(BaseObject baseObject, String propName,
                        String propValue)
    throws MDSException
  {
    // The inherited result is ignored; this callback always returns false.
    super.preSet(baseObject, propName, propValue);
    // A null or empty value clears the reference, so lovContents is kept.
    if (propValue != null && !propValue.equals("")) {
      MDSDocument mdsDocument =
        baseObject.getParentDocument();
      MDSUIComponent referencedObject =
        ((MDSMetadataManager) mdsDocument.getMetadataManager()).findOrLoadObject(mdsDocument,
                                                                                 propValue,
                                                                                 null);
      // An unresolved reference, or one for which isAncestor(baseObject) holds, leaves lovContents
      // in place.
      if (referencedObject != null && !referencedObject.isAncestor(baseObject)) {
        NodeList children = baseObject.getChildElements();
        for (int i = 0; i < children.getLength(); i++) {
          MDSComponent child = (MDSComponent) children.item(i);
          // Only the first lovContents child found is removed, then the method returns at once.
          if (child.getLocalName().equals("lovContents")) {
            ((MDSComponent) baseObject).removeChildComponent(child);
            return false;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * After the inherited checks, a non-empty value must load and its root must be listOfValues,
   * else ERROR_DOCNAME_NOTLOADED or ERROR_LOV_TYPE is thrown with the value; null or empty passes.
   */
  public void isValid(BaseObject baseObject, String propName,
                      String propValue, boolean show)
    throws MDSException
  {
    super.isValid(baseObject, propName, propValue, show);
    if (propValue != null && !propValue.equals("")) {
      MDSDocument mdsDocument =
        baseObject.getParentDocument();
      MDSUIComponent referencedObject =
        ((MDSMetadataManager) mdsDocument.getMetadataManager()).findOrLoadObject(mdsDocument,
                                                                                 propValue,
                                                                                 null);
      if (referencedObject == null) {
        throw new MDSException(null, "ERROR_DOCNAME_NOTLOADED",
                                          propValue, null, null);
      } else if (!referencedObject.getLocalName().equals("listOfValues")) {
        throw new MDSException(null, "ERROR_LOV_TYPE",
                                          propValue, null, null);
      }
    }
  }
}
