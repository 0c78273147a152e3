package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Fields of the modulation and capacity configuration.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ConfigKeys {
    public static final ObjectDef ACTIVE_COUNT = ObjectDefinitions.getInstance().lookup("ACTIVE_COUNT");
    public static final ObjectDef AMOUNT = ObjectDefinitions.getInstance().lookup("AMOUNT");
    public static final ObjectDef BANDWIDTH = ObjectDefinitions.getInstance().lookup(CapacityType.type, "BANDWIDTH");
    public static final ObjectDef CAPACITY = ObjectDefinitions.getInstance().lookup("CAPACITY");
    public static final ObjectDef COUNT = ObjectDefinitions.getInstance().lookup("COUNT");
    public static final ObjectDef ENABLED = ObjectDefinitions.getInstance().lookup("ENABLED", (byte) 68);
    public static final ObjectDef ENTRY_FIELD = ObjectDefinitions.getInstance().lookup("ENTRY_FIELD");
    public static final ObjectDef GROUP_KEY = ObjectDefinitions.getInstance().lookup("GROUP_KEY");
    public static final ObjectDef LINK_FIELD = ObjectDefinitions.getInstance().lookup("LINK_FIELD");
    public static final ObjectDef MARK_FLAG = ObjectDefinitions.getInstance().lookup("MARK_FLAG", (byte) 68);
    public static final ObjectDef MAX_MARGIN = ObjectDefinitions.getInstance().lookup("MAX_MARGIN");
    public static final ObjectDef MIN_MARGIN = ObjectDefinitions.getInstance().lookup("MIN_MARGIN");
    public static final ObjectDef MODULATION = ObjectDefinitions.getInstance().lookup(ModulationType.modulationTypeMode, "MODULATION");
    public static final ObjectDef OPTION_FLAG = ObjectDefinitions.getInstance().lookup("OPTION_FLAG", (byte) 68);
    public static final ObjectDef PAIR_FIELD = ObjectDefinitions.getInstance().lookup("PAIR_FIELD");
    /** The link's modulation, a ModulationType as RadioModulationHub reads it. */
    public static final ObjectDef PRIMARY_MODE = MODULATION;
    public static final ObjectDef ROW_KEY = ObjectDefinitions.getInstance().lookup("ROW_KEY");
    public static final ObjectDef SCALE = ObjectDefinitions.getInstance().lookup("SCALE");
    public static final ObjectDef STATE = ObjectDefinitions.getInstance().lookup("STATE");
    public static final ObjectDef SWITCH_FLAG = ObjectDefinitions.getInstance().lookup("SWITCH_FLAG", (byte) 68);
    public static final ObjectDef TEXT = ObjectDefinitions.getInstance().lookup("TEXT", (byte) 20);
    public static final ObjectDef TOGGLE_FLAG = ObjectDefinitions.getInstance().lookup("TOGGLE_FLAG", (byte) 68);

    private ConfigKeys() {
    }
}
