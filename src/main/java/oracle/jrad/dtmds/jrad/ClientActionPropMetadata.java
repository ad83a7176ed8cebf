/*
 * Describes a virtual clientAction property whose type, default and required flag come from the
 * real PropertyDef of an attribute on another element, looked up once the metadata manager is set.
 * Until then, or when no definition is found, the superclass answers. Every instance reports
 * itself virtual, visible and editable, in the clientAction group, with ClientActionPropCb as its
 * callback class.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.DefaultPropertyMetadata;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.ObjectDef;
import oracle.adf.mds.dt.mds.generic.PropertyDef;

/**
 * DefaultPropertyMetadata subclass that can make use of the real PropertyDef
 * for a dynamic JRAD properties.
 *
 */
public class ClientActionPropMetadata  extends DefaultPropertyMetadata {

    public ClientActionPropMetadata( String elemNamespace, String elemName, String attrName )
    {
      super();
      mElementNamespace = elemNamespace;
      mElementName = elemName;
      mAttrName = attrName;
    }

    /**
     * The lookup needs the manager, so it runs only after the superclass has stored it.
     */
    public void setMetadataManager(MDSMetadataManager manager) {
        super.setMetadataManager(manager);
        getMetaMetadata( mElementNamespace, mElementName, mAttrName );
    }

    public String getDefaultValue() {
        if (mPropDef != null) {
            return mPropDef.getDefaultValue();
        }
        return super.getDefaultValue();
    }

    public int getPropertyType() {
        if (mPropDef != null) {
            return mPropDef.getPropertyType();
        }
        return super.getPropertyType();
    }

    @Override
    public boolean isRequired() {
        if (mPropDef != null) {
            return mPropDef.isRequired();
        }
        return super.isRequired();
    }

    public String getGroupName()
    {
        return BaseMetadataManager.getResourceString( "clientAction" );
    }

    public String getEditorClass() {
        return null;
    }

    public boolean isVirtualProp() {
        return true;
    }

    public boolean isVisible()
    {
        return true;
    }

    public boolean isEditable() {
        return true;
    }

    public String getValidationClass()
    {
        // Names the callback by its full class name, so moving or renaming ClientActionPropCb
        // requires changing this string.
        return "oracle.jrad.dtmds.jrad.ClientActionPropCb";
    }

    private void getMetaMetadata(String elemNamespace, String elemName, String attrName) {
        ObjectDef objectDef = getMetadataManager().getObjectDef(elemNamespace, elemName);
        if (objectDef != null) {
            mPropDef = objectDef.getPropertyDef(attrName);
        }
    }

    private PropertyDef mPropDef               = null;
    private String mElementNamespace;
    private String mElementName;
    private String mAttrName;
}
