/*
 * Builds two named values with ordinals 0 and 1 during class initialization, then publishes one
 * registry that pairs the type name with this class object and a factory building further values
 * through the package-private constructor.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class CeDiagMode extends EncodedEnumeration {
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private CeDiagMode(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    CeDiagMode(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        new CeDiagMode("Switch Facing", 0);
        new CeDiagMode("Bus Facing", 1);
        Class enumClass = CeDiagMode.enumClass;
        if (enumClass == null) {
            // Evaluates to CeDiagMode.class.
            enumClass = new CeDiagMode[0].getClass().getComponentType();
            CeDiagMode.enumClass = enumClass;
        }
        registry = new EnumRegistry("CeDiagMode", enumClass, new CeDiagModeFactory());
    }
}
