/*
 * Checks the lovMap children of an LOV mappings component and returns the incoming exception chain
 * with any new entries added. Every child needs lovItem. A lone child also needs resultTo, plus
 * criteriaFrom when the parent is a messageLovInput. When there are several children, each must
 * set at least one of the two. For a messageLovInput parent with several children, at least one
 * child must set each property. When that parent sits inside a criteriaRow, each formValue id in
 * the row must appear as some child's resultTo.
 */
package oracle.jrad.dtmds.validation;

import java.util.ArrayList;

import oracle.adf.mds.dt.mds.generic.DefaultComponentCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

public class LovMappingsCompCb extends DefaultComponentCallback implements MDSConstants
{
  public MDSException validate(MDSComponent mdsComp, MDSException mdse)
  {
    // These flags record whether any child sets a nonempty resultTo or criteriaFrom. They feed the
    // messageLovInput checks after the loop.
    boolean             isResultToSet = false;
    boolean             isCriteriaSet = false;
    NodeList            children      = mdsComp.getChildElements();
    for (int i = 0; i < children.getLength(); i++)
    {
      MDSComponent curChild = (MDSComponent)children.item(i);
      mdse = curChild.validateRequiredProperty("lovItem", mdse);
      String resultTo       = curChild.getPropertyValue("resultTo");
      String criteriaFrom   = curChild.getPropertyValue("criteriaFrom");
      // With exactly one mapping, that mapping must carry the properties itself. For example, a
      // lone child with criteriaFrom set but resultTo empty is still reported.
      if (children.getLength() == 1)
      {
        mdse = curChild.validateRequiredProperty("resultTo", mdse);
        
        if (mdsComp.getParentUIComponent().getLocalName().equals("messageLovInput"))
        {
          mdse = curChild.validateRequiredProperty("criteriaFrom", mdse);
        }        
      }
      else if ((resultTo == null || resultTo.equals("")) && (criteriaFrom == null || criteriaFrom.equals("")))
      {
        // Reached only when there are several children and this one has both properties null or
        // empty. A messageLovInput parent reports the pair together; any other parent reports only
        // resultTo.
        if (mdsComp.getParentUIComponent().getLocalName().equals("messageLovInput"))
        {
          mdse = curChild.validateRequiredProperty("resultTo", "criteriaFrom", mdse);
        }
        else
        {
          mdse = curChild.validateRequiredProperty("resultTo", mdse);
        }
      }
      // Tracked for every child, including a lone one, so the checks after the loop see the whole
      // set.
      if (resultTo != null && !resultTo.equals(""))
      {
        isResultToSet = true;
      }
      if (criteriaFrom != null && !criteriaFrom.equals(""))
      {
        isCriteriaSet = true;
      }
    }    
    // Applies only with more than one child and adds one entry in total, not one per child. For
    // example, three children that set only criteriaFrom yield a single INVALID_LOVMAP_RESULTTO.
    if (isResultToSet == false && children.getLength() > 1 &&
        mdsComp.getParentUIComponent().getLocalName().equals("messageLovInput"))
    {
      mdse = new MDSException(mdse, "INVALID_LOVMAP_RESULTTO",
                              mdsComp.getAttributeDisplayName("resultTo"),
                              MDSMetadataManager.getFullName(mdsComp.getParentUIComponent()), null);
    }
    if (isCriteriaSet == false && children.getLength() > 1 && 
       mdsComp.getParentUIComponent().getLocalName().equals("messageLovInput"))
    {
      mdse = new MDSException(mdse, "INVALID_LOVMAP_CRITERIAFROM",
                              mdsComp.getAttributeDisplayName("criteriaFrom"),
                              MDSMetadataManager.getFullName(mdsComp.getParentUIComponent()), null);
    }
    if (mdsComp.getParentUIComponent().getLocalName().equals("messageLovInput") && mdsComp.isDescendantOf("criteriaRow"))
    { 
      // walk up to the enclosing criteriaRow
      MDSComponent parentCriteriaRow = mdsComp.getParentUIComponent();
      // Starts at the parent and climbs toward the root. The null test ends the climb if no
      // criteriaRow ancestor is reached, and in that case the formValue check is skipped.
      while (parentCriteriaRow != null && 
             !parentCriteriaRow.getLocalName().equals("criteriaRow"))
      {
        parentCriteriaRow = parentCriteriaRow.getParentUIComponent();
      }
      if (parentCriteriaRow != null)
      {
        ArrayList<String> allResultsTo  = new ArrayList<String>();
        for (int i = 0; i < children.getLength(); i++)
        {
          // Null values are skipped, but empty strings are kept as entries in the list.
          String curResultTo = ((MDSComponent)children.item(i)).getPropertyValue("resultTo");
          if (curResultTo != null)
          {
            allResultsTo.add(curResultTo);
          }
        }
        // every formValue in the row must be the target of some lovMap
        NodeList formValueKids = parentCriteriaRow.getElementsByTagName("formValue");
        for (int i = 0; i < formValueKids.getLength(); i++)
        {
          String curFormValID = ((MDSComponent)formValueKids.item(i)).getPropertyValue("id");
          // Adds one entry for each formValue id missing from the list. For example, formValues a
          // and b with resultTo values [a] report only b.
          if (!allResultsTo.contains(curFormValID))
          {
            mdse = new MDSException(mdse, "INVALID_FORMVALUE_LOVMAP_RESULTTO", MDSMetadataManager.getResourceBundle("oracle.jrad.dtmds.jrad.resource.OAResources"),
                                         mdsComp.getAttributeDisplayName("resultTo"), curFormValID,
                                         MDSMetadataManager.getFullName(mdsComp.getParentUIComponent()));
          }
        }
      }
    }
    return mdse;
  }
}
