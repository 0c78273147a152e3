package unnamed;

import syviza.definition.ObjectDef;

/**
 * A text object, carried as octets.
 */
public final class StringAttribute extends OctetStringAttribute {

    public StringAttribute(ContextIdentifier context, ObjectDef definition, IntValue instance) {
        super(context, definition, instance);
    }

    public StringAttribute(ContextIdentifier context, ObjectDef definition, int instance) {
        super(context, definition, instance);
    }

    /** The text, from the platform charset as setString writes it. */
    public final String getValue() {
        return new String(getBytes());
    }

    public final String toString() {
        return getValue();
    }
}
