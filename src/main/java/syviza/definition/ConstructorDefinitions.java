package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Transfer statistics profile and its counter.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ConstructorDefinitions {
    public static final ObjectDef profile = ObjectDefinitions.getInstance().lookup("PROFILE", (byte) 4);
    public static final ObjectDef counter = ConfigKeys.AMOUNT;

    private ConstructorDefinitions() {
    }
}
