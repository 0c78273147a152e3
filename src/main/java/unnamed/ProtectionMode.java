/*
 * An enumeration of four protection modes with indexes 0 to 3. Each mode is named by localized
 * text from AttributeKeys and described by DESCRIPTOR. forIndex looks a mode up by index through
 * getEnumerationEntry, and getSelectableModes offers only ENABLED and ACTIVE.
 */
package unnamed;

public final class ProtectionMode extends EncodedEnumeration {
    ProtectionMode(String name, int ordinal) {
        super(name, ordinal);
    }

    public static ProtectionMode forIndex(int index) {
        return (ProtectionMode) getEnumerationEntry(ProtectionMode.class, index);
    }

    /**
     * Builds a new array on each call; DISABLED and STANDBY are never offered for selection.
     */
    public static Object[] getSelectableModes() {
        return (new Object[] { ENABLED, ACTIVE });
    }

    public static final EnumRegistry DESCRIPTOR;
    public static final ProtectionMode DISABLED;
    public static final ProtectionMode ENABLED;
    public static final ProtectionMode ACTIVE;
    public static final ProtectionMode STANDBY;

    static {
        DESCRIPTOR = new EnumRegistry(AttributeKeys.PROTECTION_MODE_NAME.getText(false, new String[0]),
                ProtectionMode.class, new ProtectionModeFactory());
        DISABLED = new ProtectionMode(AttributeKeys.PROTECTION_MODE_DISABLED.getText(false, new String[0]), 0);
        ENABLED = new ProtectionMode(AttributeKeys.PROTECTION_MODE_ENABLED.getText(false, new String[0]), 1);
        ACTIVE = new ProtectionMode(AttributeKeys.PROTECTION_MODE_ACTIVE.getText(false, new String[0]), 2);
        STANDBY = new ProtectionMode(AttributeKeys.PROTECTION_MODE_STANDBY.getText(false, new String[0]), 3);
    }
}
