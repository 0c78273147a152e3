package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Per-context ring, slot and capacity definitions.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ContextType {
    public static final ObjectDef CAPACITY = ObjectDefinitions.getInstance().lookup("CAPACITY");
    public static final ObjectDef FEE_MODE = ObjectDefinitions.getInstance().lookup("FEE_MODE");
    public static final ObjectDef INSTALLEDCONTEXT = ObjectDefinitions.getInstance().lookup("INSTALLEDCONTEXT", (byte) 68);
    public static final ObjectDef PORT_COUNT = ObjectDefs.PORT_COUNT;
    public static final ObjectDef RINGSET = ObjectDefinitions.getInstance().lookup("RINGSET");
    public static final ObjectDef SLOTSET = ObjectDefinitions.getInstance().lookup("SLOTSET");

    private ContextType() {
    }
}
