package unnamed;

import syviza.definition.ObjectDef;

/**
 * A context object: octets holding a context name such as "slot1".
 */
public final class EnumAttribute extends OctetStringAttribute {

    public EnumAttribute(ContextIdentifier context, ObjectDef definition, IntValue instance) {
        super(context, definition, instance);
    }
}
