package unnamed;

import syviza.definition.ObjectDef;

/**
 * A date and time object: octets u16 year, month, day, hour, minute, second, deciseconds and
 * optionally the zone direction and offset (see CommandSender.decodeTime).
 */
public final class DateAttribute extends OctetStringAttribute {

    public DateAttribute(ContextIdentifier context, ObjectDef definition, IntValue instance) {
        super(context, definition, instance);
    }

    /** Takes a ZonedDate as its octets. */
    public final void setValue(Object value) {
        if (value instanceof wmt.common.framework.ZonedDate)
            setBytes(portal.core.protocol.commander.CommandSender.encodeTime((wmt.common.framework.ZonedDate) value));
        else
            super.setValue(value);
    }
}
