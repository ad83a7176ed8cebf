/*
 * Validates an image. Images placed directly in corporateBranding or productBranding pass without
 * checks; all others need imageHeight and imageWidth, plus source when the image sits inside a
 * link.
 */
package oracle.jrad.dtmds.validation;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSUIComponent;
import oracle.adf.mds.exception.MDSException;

public class ImageCompCb extends DefaultComponentCallback
                         implements MDSConstants 
{
  public ImageCompCb() 
  {
    super();
  }

  public MDSException validate(MDSComponent component, MDSException e) 
  { 
    MDSComponent n = (MDSComponent)component.getParentNode();
    // The early return hands back the incoming exception unchanged.
    if(n.getLocalName().equals("corporateBranding") || n.getLocalName().equals("productBranding"))
      return e;
    MDSUIComponent parent = component.getParentUIComponent();
    if(parent != null && parent.getLocalName().equals("link"))
      e = component.validateRequiredProperty("source", e);
    e = component.validateRequiredProperty("imageHeight", e);
    e = component.validateRequiredProperty("imageWidth", e);

    return e;
  }
}
