package unnamed;

import syviza.definition.ObjectDef;

/**
 * A truth value object: an integer holding 1 for true and 2 for false.
 */
public final class BooleanAttribute extends IntegerAttribute {

    public BooleanAttribute(ContextIdentifier context, ObjectDef definition, IntValue instance) {
        super(context, definition, instance);
    }

    /** Takes a Boolean as 1 or 2; a number as it is. */
    public final void setValue(Object value) {
        if (value instanceof Boolean)
            setInt(((Boolean) value).booleanValue() ? 1 : 2);
        else
            super.setValue(value);
    }
}
