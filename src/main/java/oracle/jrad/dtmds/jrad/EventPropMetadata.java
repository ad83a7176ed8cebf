/*
 * Exposes the event attribute of the uix/ui firePartialAction element as the virtual property
 * firePartialActionEvent, which ClientActionPropCb maps back to event. It takes its type and
 * default from that attribute's definition and uses display order 20.
 */
package oracle.jrad.dtmds.jrad;

import oracle.adf.mds.dt.mds.generic.BaseMetadataManager;
import oracle.adf.mds.dt.mds.generic.PropertyDef;

/**
 * PropertyMetadata that locates meta we need from the firePartialAction object def.
 *
 */
public class EventPropMetadata
    extends ClientActionPropMetadata {
    public EventPropMetadata() {
        super("http://xmlns.oracle.com/uix/ui",
          "firePartialAction", "event");
    }

    public String getDisplayName() {
        return BaseMetadataManager.getResourceString("event");
    }

    public String getPropertyName() {
        return "firePartialActionEvent";
    }

    public String getDescription() {
      return PropertyDef.formatDescription(BaseMetadataManager.getResourceString("EVENT_DESC"), "event",
                                           isTranslatable());
    }

    @Override
    public int getDisplayOrder() {
        return EVENT_DISPLAY_ORDER;
    }

    private static final int EVENT_DISPLAY_ORDER = 20;
}
