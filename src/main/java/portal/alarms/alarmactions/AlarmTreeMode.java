/*
 * Enum-style type with three alarm tree display modes, each carrying a label resolved from
 * AttributeKeys. The static block creates the constants with ordinals 0 to 2 and then registers
 * them with EnumBase.
 */
package portal.alarms.alarmactions;

import unnamed.AttributeKeys;
import unnamed.EnumBase;

final class AlarmTreeMode extends EnumBase {
    public static final AlarmTreeMode SHOW_DEFAULT;
    public static final AlarmTreeMode SHOW_SEV_THRESHOLD_ENABLED;
    public static final AlarmTreeMode SHOW_ALARM_TREE;
    String label;
    private static Class enumClass;

    static {
        String[] noArgs = new String[0];
        // Each label is resolved with no arguments when the class initialises.
        SHOW_DEFAULT = new AlarmTreeMode("SHOW_DEFAULT", 0, AttributeKeys.SHOW_DEFAULT.resolve(false, noArgs));
        SHOW_SEV_THRESHOLD_ENABLED = new AlarmTreeMode("SHOW_SEV_THRESHOLD_ENABLED", 1, AttributeKeys.SHOW_SEV_THRESHOLD_ENABLED.resolve(false, noArgs));
        SHOW_ALARM_TREE = new AlarmTreeMode("SHOW_ALARM_TREE", 2, AttributeKeys.SHOW_ALARM_TREE.resolve(false, noArgs));
        // Registers a copy, so the registry does not share this local array.
        AlarmTreeMode[] values = (new AlarmTreeMode[] { SHOW_DEFAULT, SHOW_SEV_THRESHOLD_ENABLED, SHOW_ALARM_TREE }).clone();
        Class cls = enumClass;
        // Computes the class once from an array's component type, which is AlarmTreeMode, and
        // caches it in the static field.
        if (cls == null) { cls = new AlarmTreeMode[0].getClass().getComponentType(); enumClass = cls; }
        EnumBase.registerValues(values, cls);
    }

    private AlarmTreeMode(String name, int ordinal, String label) {
        super(name, ordinal);
        this.label = label;
    }
}
