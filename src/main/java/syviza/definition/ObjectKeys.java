package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Context, capacity and cache key columns.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ObjectKeys {
    public static final ObjectDef cachedKey = ObjectDefinitions.getInstance().lookup("CACHED_KEY", (byte) 68);
    public static final ObjectDef capacity = ObjectDefinitions.getInstance().lookup(CapacityType.type, "CAPACITY_TYPE");
    public static final ObjectDef context = ObjectDefinitions.getInstance().lookup("CONTEXT");

    private ObjectKeys() {
    }
}
