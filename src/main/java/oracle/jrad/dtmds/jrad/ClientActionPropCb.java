/*
 * Keeps a component's clientAction properties in step with a uix/ui primaryClientAction child,
 * which holds a firePartialAction or fireAction element whose attributes back those properties.
 * preSet writes values into that element, creating the heading and action element through
 * createClientActionNode when they are absent. autoGet reads values back and falls to the metadata
 * manager's default when none is stored. preDefault and isPropertyDefault remove or inspect stored
 * values. Changing actionType rebuilds the action element, carrying values across through
 * saveProperties and restoreProperties, while encodeParameters and decodeParameters convert
 * between a key=value&key=value string and a Hashtable.
 */
package oracle.jrad.dtmds.jrad;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.BaseObject;
import oracle.adf.mds.dt.mds.generic.BasePropertyCallback;
import oracle.adf.mds.dt.mds.generic.MDSComponent;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSNamedChildrenHeading;
import oracle.adf.mds.exception.MDSException;

import org.w3c.dom.NodeList;

/**
 * PropertyCallback that manages the clientAction properties. This is a special callback
 * because the clientAction element is a virtual element. The elements are dynamic
 * equivalents of string properties. When the string property is set, the element is
 * created or updated appropriately.
 */
public class ClientActionPropCb extends BasePropertyCallback {

    public static final String NAME_VALUE_SEPARATOR = "=";
    public static final String PARAMETER_SEPARATOR = "&";

    public ClientActionPropCb()
    {
    }

    /**
     * Returns true on every path, and an empty value changes nothing here. The parameters branch
     * is left to the property itself, actionType rebuilds or removes the action element, and any
     * other property goes to the final branch.
     */
    public boolean preSet(BaseObject object, String propName, String propValue) throws MDSException {
      MDSDocument doc = (MDSDocument) object.getOwnerDocument();
      if( ! propValue.equals( "" ) )
      {
        if( propName.equals( "parameters" ))
        {
          // this is a custom property; hence deal with it separately.
          // parameter is already set on the property.
        }
        else if( "actionType".equals(propName))
        {
          // Choosing none removes the first primaryClientAction heading with everything under it
          // and marks the document dirty; without a heading nothing changes.
          if( propValue.equals( "none" ) )
          {
            NodeList  childNodes  =
              object.getChildrenByTagName( "primaryClientAction", "http://xmlns.oracle.com/uix/ui" ) ;
            if( childNodes.getLength() > 0 )
            {
              object.removeChild( (MDSComponent)childNodes.item( 0 ) );
              doc.setDirty( true );
            }
          }
          else
          {
            // For a real action type, the parameters element and the stored values are captured
            // before the old action elements are removed below.
            NodeList  childNodes  =
              object.getChildrenByTagName( "primaryClientAction", "http://xmlns.oracle.com/uix/ui" ) ;
            NodeList paramValues = getComponentsByTagName(object, "parameters");

            // saveProperties reads from the element of the type still on the object, so it must
            // run before the old firePartialAction or fireAction children are removed.
            Hashtable saved  = saveProperties( object );
            if( childNodes.getLength() > 0 )
            {
              NodeList  eventNodes  = (( MDSComponent ) childNodes.item( 0 ) ).getChildElements() ;
              if( eventNodes.getLength() > 0 )
              {
                // Only firePartialAction and fireAction children are removed; other children of
                // the heading stay in place.
                for( int cntr = 0; cntr < eventNodes.getLength(); cntr++ )
                {
                  MDSComponent evtNode  = ( MDSComponent ) eventNodes.item( cntr );
                  if(( evtNode.getLocalName() ).equals( "firePartialAction" ) ||
                     ( evtNode.getLocalName() ).equals( "fireAction" )           )
                    (( MDSComponent )childNodes.item( 0 )).removeChild( evtNode );
                }
              }
            }
            // createClientActionNode reuses the existing heading, so the new element lands under
            // it; the saved values and the first parameters element are then moved onto it.
            MDSComponent clientAction = createClientActionNode( object, propValue );
            restoreProperties( clientAction, saved );
            if (paramValues != null && paramValues.getLength() > 0)
            {
              // insertBefore with a null reference appends, so the parameters element becomes the
              // last child of the new action element.
              clientAction.insertBefore((MDSComponent) paramValues.item(0), null);
            }
          }
        } else {
          // Any other property is written to the element named by the current actionType, under
          // the attribute name from computePropertyName, unless actionType is none.
          String actionType = object.getPropertyValue( "actionType" );
          if( ! actionType.equals( "none" ) )
          {
            MDSComponent clntActionElem = createClientActionNode(object, actionType);
            String actualPropName = computePropertyName( propName );
            clntActionElem.setPropertyValue( actualPropName, propValue );
          }
        }
      }
      return true;
    }

    /**
     * An inherited property is read from the extended object. Otherwise firePartialAction takes
     * precedence over fireAction when both exist. For example, with only a fireAction element
     * carrying formSubmitted, asking for formSubmitted returns that attribute, while asking for
     * parameters gives an empty string that then falls to the default lookup.
     */
    @Override
    public String autoGet(BaseObject object, String propName) throws Exception {
      if( object.isPropertyInheritedSO( propName ) )
      {
        BaseObject extObj = object.getExtendsObject();
        return extObj.getPropertyValue(propName);
      }
      
      String  propValue = null;

      MDSComponent firePartialAction    =
        getClientActionNode( object, "firePartialAction" ) ;
      MDSComponent fireAction           =
        getClientActionNode( object, "fireAction" ) ;

      BaseMetadataManager man = object.getParentDocument().getMetadataManager();

      if( ( firePartialAction != null ) || ( fireAction != null ) )
      {
        if( propName.equals( "actionType" ) )
        {
          if( firePartialAction != null )
          {
            propValue = "firePartialAction";
          }
          else if( fireAction != null )
          {
            propValue = "fireAction";
          }
        }
        else if( propName.equals( "parameters" ))
        {
          propValue = "";
        }
        else
        {
          String actualPropName = computePropertyName( propName );
          if( firePartialAction != null )
          {
            propValue = firePartialAction.getPropertyValue(actualPropName);
          }
          else if( fireAction != null )
          {
            // the remaining property must be from fireAction
            propValue = fireAction.getPropertyValue( actualPropName );
          }
        }
      }
      // A missing or empty value, including the empty one set for parameters, is replaced by the
      // metadata default for this element's namespace, local name and property.
      if( propValue == null || "".equals( propValue ) )
      {
        propValue = man.getPropertyDefaultValue(object.getNamespaceURI(),
                                                object.getLocalName(), propName);
      }
      return propValue;
    }

    /**
     * Acts only when an element matching the current actionType exists, and returns true in every
     * case. Defaulting actionType removes that element's parent, the heading, and sends observer
     * event 204. Defaulting parameters removes the first parameters element. Any other property
     * has its mapped attribute defaulted on the action element.
     */
    public boolean preDefault ( BaseObject object, String propName ) throws MDSException {
      MDSDocument doc = (MDSDocument) object.getOwnerDocument();
      String actionType       = object.getPropertyValue( "actionType" );
      MDSComponent clientAction  = getClientActionNode( object, actionType );

      if (clientAction != null)
      {
        if (propName.equals( "actionType" )) {
          object.removeChild(clientAction.getParentNode());
          doc.setDirty( true );
          object.getParentDocument().getMetadataManager().sendObserverEvent ((MDSComponent) object,204);
        } else if (propName.equals( "parameters" )) {
          NodeList paramValues = getComponentsByTagName(object, "parameters");
          if (paramValues != null && paramValues.getLength() > 0) {
            clientAction.removeChild(paramValues.item(0));
            doc.setDirty( true );
            object.getParentDocument().getMetadataManager().sendObserverEvent ((MDSComponent) object,204);
          }
        }
        else
        {
          String actualPropName = computePropertyName( propName );
          clientAction.directDefaultProperty(actualPropName);
        }
      }
      return true;
    }

    /**
     * Without an action element every property counts as default. With one, actionType is never
     * default, parameters is default only when no parameters element exists, and others only when
     * the element lacks the mapped attribute.
     */
    public Boolean isPropertyDefault(BaseObject object, String propName) {

      String actionType       = object.getPropertyValue( "actionType" );
      MDSComponent clientAction  = getClientActionNode( object, actionType );
      
      if (clientAction != null)
      {
        String actualPropName = computePropertyName( propName );

        if( propName.equals( "actionType" ))
        {
          // actionType is not virtual. Not default
          return false;
        }
        if( propName.equals( "parameters" ))
        {
          NodeList paramValues = getComponentsByTagName(object, "parameters");
          if (paramValues != null && paramValues.getLength() > 0)
          {
            return false;
          }
        } else if( clientAction.hasAttribute(actualPropName) ) {
          return false;
        }
      }
      return true;
    }

    /**
     * Maps a virtual property name to the attribute name on the action element; only
     * firePartialActionEvent differs, becoming event.
     */
    private String computePropertyName( String propName )
    {
      // firePartialActionEvent is stored as the "event" attribute of the
      // firePartialAction node.
      if( propName.equals( "firePartialActionEvent" ))
      {
          return "event";
      }
      else
      {
          return propName;
      }
    }

    /* get the clientAction element */
    public static MDSComponent getClientActionNode (BaseObject object, String actionType) {
      NodeList    elements  = getComponentsByTagName(object, actionType);
      MDSComponent   clntActnElem = null;
      if( elements != null && elements.getLength() != 0 )
      {
        clntActnElem    = ( MDSComponent) elements.item( 0 );
      }
      return clntActnElem;
    }

    /**
     * Searches only below the first primaryClientAction heading and returns null rather than an
     * empty list when the object has no heading, which is why callers test for null.
     */
    public static NodeList getComponentsByTagName(BaseObject object, String name)
    {
      NodeList  elements  = null;
      NodeList childNodes  = object.getChildrenByTagName( "primaryClientAction", "http://xmlns.oracle.com/uix/ui" ) ;
      if( childNodes.getLength() > 0 )
      {
        elements  = (( MDSComponent)childNodes.item( 0 )).getElementsByTagName( name );
      }
      return elements;

    }

    /**
     * Finds or creates the heading, then finds or creates the action element under it, so repeated
     * calls with the same actionType return the existing element instead of adding another.
     */
    private MDSComponent createClientActionNode( BaseObject object, String actionType ) throws MDSException {

      NodeList  clientActionHeading =
        object.getChildrenByTagName( "primaryClientAction", "http://xmlns.oracle.com/uix/ui" ) ;
      MDSDocument doc                    = (MDSDocument) object.getOwnerDocument();

      MDSComponent      heading  = null;

      if( clientActionHeading != null && clientActionHeading.getLength() != 0 )
      {
          heading = (MDSComponent) clientActionHeading.item( 0 );
      }
      else
      {
        heading =
          new MDSNamedChildrenHeading( "primaryClientAction",
                                      MDSMetadataManager.getNamespacePrefix("http://xmlns.oracle.com/uix/ui") ,
                                      "http://xmlns.oracle.com/uix/ui", doc, (MDSComponent) object, null ) ;
      }

      MDSComponent clientAction = getClientActionNode(object, actionType);
      if (clientAction == null)
      {
        clientAction =
          new MDSComponent( actionType, MDSMetadataManager.getNamespacePrefix("http://xmlns.oracle.com/uix/ui"),
                            "http://xmlns.oracle.com/uix/ui",
                            doc, heading, null ) ;
      }

      return clientAction;
    }

    /**
     * Creates string that represents the key value pairs.
     * Format: "key1=value1&key2=value2&key3=value3".
     *
     * @param _hash the key value pairs describing the parameters.
     * @return String.
     */
    public static String encodeParameters(Hashtable _hash)
    {
      // An empty table gives an empty string. The separator is appended only while more keys
      // remain, so a table holding a=1 and b=2 yields a=1&b=2 or b=2&a=1, in the Hashtable's key
      // order.
      String ret = "";

      if (_hash.size() > 0)
      {
        Enumeration keys = _hash.keys();
        while (keys.hasMoreElements())
        {
          String key = (String) keys.nextElement();
          if (keys.hasMoreElements())
          {
            ret += key + NAME_VALUE_SEPARATOR + _hash.get(key) +
              PARAMETER_SEPARATOR;
          }
          else
          {
            ret += key + NAME_VALUE_SEPARATOR + _hash.get(key);
          }
        }
      }
      return ret;
    }

    /**
     * Creates a Hashtable that contains the key value pairs defining
     * the parameter list.
     * Format: "key1=value1&key2=value2&key3=value3".
     *
     * @param _param describing the parameters.
     * @return Hashtable.
     */
    public static Hashtable decodeParameters(String _param)
    {
      // Splits on the parameter separator and each pair at its first name-value separator, so
      // "a=1&b=&c=3" gives a→1, b→"" and c→3. A pair without "=" throws
      // StringIndexOutOfBoundsException. An empty string gives an empty table.
      StringTokenizer tokenizer = new StringTokenizer(_param, PARAMETER_SEPARATOR);
      Hashtable ret = new Hashtable();

      while (tokenizer.hasMoreTokens())
      {
        String pair = tokenizer.nextToken();
        int sep = pair.indexOf(NAME_VALUE_SEPARATOR);
        ret.put(pair.substring(0, sep), pair.substring(sep + 1));
      }
      return ret;
    }

    /**
     * Saves the properties on the client action node before it is deleted.
     * These properties are physical to the MDSComponent.
     * @param object The object whose client action properties are saved.
     * @return Hashtable which contains saved properties, if any.
     */
    private Hashtable saveProperties(BaseObject object) {
      // Each property not at its default on the object is copied from the current action element
      // under its attribute name, so firePartialActionEvent is stored as event. unvalidated is
      // saved only when it is also virtual on the object.
      String actionType          =  object.getPropertyValue( "actionType" );
      MDSComponent clientActionElement  = getClientActionNode( object, actionType );
      Hashtable hash = new Hashtable();

      if (object.isPropertyDefault("formSubmitted") != true)
      {
        hash.put("formSubmitted", clientActionElement.getPropertyValue("formSubmitted"));
      }
      if ((object.isPropertyDefault("unvalidated") != true) && (object.isVirtualProperty("unvalidated") == true))
      {
        hash.put("unvalidated", clientActionElement.getPropertyValue("unvalidated"));
      }
      if (object.isPropertyDefault("firePartialActionEvent") != true)
      {
        hash.put("event", clientActionElement.getPropertyValue("event"));
      }
      return hash;
    }

    /**
     * Restores any properties saved using saveProperties().
     * Restoration order is impossible to predict, so don't be
     * to dependent on it.
     * @param object The object the properties are restored on.
     * @param hash The Hashtable containing the properties to restore, if any.
     */
    private void restoreProperties(BaseObject object, Hashtable hash) throws MDSException {
      // Keys are already attribute names of the action element, so they are set directly without
      // computePropertyName.
      if (hash.size() > 0)
      {
        Enumeration keys = hash.keys();
        while (keys.hasMoreElements())
        {
          String key = (String) keys.nextElement();
          object.setPropertyValue(key, (String) hash.get(key));
        }
      }
    }
}
