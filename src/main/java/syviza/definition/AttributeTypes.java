package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Object that carries a command code.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class AttributeTypes {
    public static final ObjectDef command = ObjectDefinitions.getInstance().lookup("COMMAND");

    private AttributeTypes() {
    }
}
