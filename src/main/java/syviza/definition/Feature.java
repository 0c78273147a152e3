package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Definitions of the capabilities a module reports: RAC, extra RAC, Ethernet and service. Each is
 * looked up by name in the loaded object definitions; a name the device does not know gives a
 * placeholder definition.
 */
public final class Feature {
    public static final ObjectDef racCapability = ObjectDefinitions.getInstance().lookup("RAC_CAPABILITY");
    public static final ObjectDef racExtraCapability = ObjectDefinitions.getInstance().lookup("RAC_EXTRA_CAPABILITY");
    public static final ObjectDef ethernetCapability = ObjectDefinitions.getInstance().lookup("ETHERNET_CAPABILITY");
    public static final ObjectDef serviceCapability = ObjectDefinitions.getInstance().lookup("SERVICE_CAPABILITY");

    private Feature() {
    }
}
