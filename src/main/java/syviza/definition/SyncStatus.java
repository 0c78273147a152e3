/*
 * Builds three named values with ordinals 1 to 3 during class initialization and publishes a
 * registry pairing the type name with this class object and a factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class SyncStatus extends EncodedEnumeration {
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private SyncStatus(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    SyncStatus(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // Numbering starts at 1; no value with ordinal 0 is created, and none of these is stored
        // in a field.
        new SyncStatus("Free Running", 1);
        new SyncStatus("Locked", 2);
        new SyncStatus("Hold Over", 3);
        Class enumClass = SyncStatus.enumClass;
        if (enumClass == null) {
            enumClass = new SyncStatus[0].getClass().getComponentType();
            SyncStatus.enumClass = enumClass;
        }
        registry = new EnumRegistry("SyncStatus", enumClass, new SyncStatusFactory());
    }
}
