package unnamed;

import syviza.definition.ObjectDef;

/**
 * An IPv4 address object: 4 octets, none for no address.
 */
public final class IpAddressAttribute extends OctetStringAttribute {

    public IpAddressAttribute(ContextIdentifier context, ObjectDef definition, IntValue instance) {
        super(context, definition, instance);
    }

    /** Takes an IpAddress as its 4 bytes, null as no address. */
    public final void setValue(Object value) {
        if (value == null)
            setBytes(new byte[0]);
        else if (value instanceof IpAddress)
            setBytes(((IpAddress) value).toBytes());
        else
            super.setValue(value);
    }
}
