package syviza.definition;

import unnamed.MessageChoice;
import unnamed.ObjectDefinitions;

/**
 * Properties of the device installed in a slot.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class PortProperties {
    public static final ObjectDef ACTIVE_TYPE = ObjectDefinitions.getInstance().lookup(unnamed.ModuleHardwareType.converter, "SLOT_ACTIVE_TYPE");
    public static final ObjectDef CONFIGURED_TYPE = ObjectDefinitions.getInstance().lookup(unnamed.ModuleHardwareType.converter, "SLOT_CONFIGURED_TYPE");
    public static final ObjectDef DESCRIPTION = ObjectDefinitions.getInstance().lookup("SLOT_DESCRIPTION", (byte) 20);
    public static final ObjectDef FIRST_STATUS_CODE = ObjectDefinitions.getInstance().lookup("SLOT_FIRST_STATUS_CODE");
    public static final ObjectDef SECOND_STATUS_CODE = ObjectDefinitions.getInstance().lookup("SLOT_SECOND_STATUS_CODE");
    public static final ObjectDef STATUS = ObjectDefinitions.getInstance().lookup(MessageChoice.REGISTRY, "SLOT_STATUS");

    private PortProperties() {
    }
}
