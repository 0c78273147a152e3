package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Fields of the frequency band and level settings.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class FieldDefinitions {
    public static final ObjectDef BAND = ObjectDefinitions.getInstance().lookup("BAND");
    public static final ObjectDef DEFAULT_SETTING = ObjectDefinitions.getInstance().lookup("DEFAULT_SETTING");
    public static final ObjectDef HIGH_LEVEL = ObjectDefinitions.getInstance().lookup("HIGH_LEVEL");
    public static final ObjectDef HIGH_THRESHOLD = ObjectDefinitions.getInstance().lookup("HIGH_THRESHOLD");
    public static final ObjectDef LIMIT_VALUE = ObjectDefinitions.getInstance().lookup("LIMIT_VALUE");
    public static final ObjectDef LOW_LEVEL = ObjectDefinitions.getInstance().lookup("LOW_LEVEL");
    public static final ObjectDef LOW_THRESHOLD = ObjectDefinitions.getInstance().lookup("LOW_THRESHOLD");
    public static final ObjectDef PRIMARY_VALUE = ObjectDefinitions.getInstance().lookup("PRIMARY_VALUE");
    public static final ObjectDef QUATERNARY_VALUE = ObjectDefinitions.getInstance().lookup("QUATERNARY_VALUE");
    public static final ObjectDef REFERENCE = ObjectDefinitions.getInstance().lookup("REFERENCE");
    public static final ObjectDef SECONDARY_VALUE = ObjectDefinitions.getInstance().lookup("SECONDARY_VALUE");
    public static final ObjectDef SELECTOR = ObjectDefinitions.getInstance().lookup("SELECTOR");
    public static final ObjectDef TERTIARY_VALUE = ObjectDefinitions.getInstance().lookup("TERTIARY_VALUE");

    private FieldDefinitions() {
    }
}
