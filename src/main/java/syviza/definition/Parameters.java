package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Network, alarm I/O and check parameters.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class Parameters {
    public static final ObjectDef BROADCAST = ObjectDefinitions.getInstance().lookup("BROADCAST");
    public static final ObjectDef COMPARE_CHECK = ObjectDefinitions.getInstance().lookup("COMPARE_CHECK");
    public static final ObjectDef DHCP_ENABLED = ObjectDefinitions.getInstance().lookup("DHCP_ENABLED", (byte) 68);
    public static final ObjectDef EQUALS_CHECK = ObjectDefinitions.getInstance().lookup("EQUALS_CHECK");
    public static final ObjectDef FIELD_VALUES = ObjectDefinitions.getInstance().lookup("FIELD_VALUES");
    public static final ObjectDef GATEWAY = ObjectDefinitions.getInstance().lookup("GATEWAY");
    public static final ObjectDef LABEL = ObjectDefinitions.getInstance().lookup("LABEL", (byte) 20);
    public static final ObjectDef NETMASK = ObjectDefinitions.getInstance().lookup("NETMASK");

    private Parameters() {
    }
}
