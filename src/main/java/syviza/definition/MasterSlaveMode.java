/*
 * Builds four named values with ordinals 0 to 3 during class initialization and publishes a
 * registry pairing the type name with this class object and a factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class MasterSlaveMode extends EncodedEnumeration {
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private MasterSlaveMode(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    MasterSlaveMode(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // None of the four instances is stored in a field of this class.
        new MasterSlaveMode("Auto", 0);
        new MasterSlaveMode("Master", 1);
        new MasterSlaveMode("Slave", 2);
        new MasterSlaveMode("Local", 3);
        Class enumClass = MasterSlaveMode.enumClass;
        if (enumClass == null) {
            // Evaluates to MasterSlaveMode.class.
            enumClass = new MasterSlaveMode[0].getClass().getComponentType();
            MasterSlaveMode.enumClass = enumClass;
        }
        registry = new EnumRegistry("MasterSlaveMode", enumClass, new MasterSlaveModeFactory());
    }
}
