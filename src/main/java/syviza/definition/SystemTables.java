package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Columns of the route, status and sample tables.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class SystemTables {
    public static final ObjectDef CURRENT_DETAIL = ObjectDefinitions.getInstance().lookup("CURRENT_DETAIL", (byte) 20);
    public static final ObjectDef CURRENT_STATUS = ObjectDefinitions.getInstance().lookup("CURRENT_STATUS");
    public static final ObjectDef FREQUENCY_BAND = ObjectDefinitions.getInstance().lookup("FREQUENCY_BAND");
    public static final ObjectDef ROUTE_ADDRESS = ObjectDefinitions.getInstance().lookup("ROUTE_ADDRESS");
    public static final ObjectDef ROUTE_GATEWAY = ObjectDefinitions.getInstance().lookup("ROUTE_GATEWAY");
    public static final ObjectDef ROUTE_INTERFACE = ObjectDefinitions.getInstance().lookup("ROUTE_INTERFACE");
    public static final ObjectDef ROUTE_NETMASK = ObjectDefinitions.getInstance().lookup("ROUTE_NETMASK");
    public static final ObjectDef ROUTE_STATE = ObjectDefinitions.getInstance().lookup("ROUTE_STATE");
    public static final ObjectDef SAMPLE_VALUE = ObjectDefinitions.getInstance().lookup("SAMPLE_VALUE");

    private SystemTables() {
    }
}
