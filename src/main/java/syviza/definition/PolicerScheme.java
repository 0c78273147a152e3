/*
 * Builds two named values with ordinals 0 and 1 during class initialization, exposes both as
 * public constants, and publishes a registry pairing the type name with this class object and a
 * factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class PolicerScheme extends EncodedEnumeration {
    public static final PolicerScheme singleRateThreeColorMarker;
    public static final PolicerScheme twoRateThreeColorMarker;
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private PolicerScheme(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    PolicerScheme(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // The constants are assigned in ordinal order before the registry is built, so both are
        // already set once registry is non-null.
        singleRateThreeColorMarker = new PolicerScheme("sinlge-rate-three-color-marker", 0);
        twoRateThreeColorMarker = new PolicerScheme("two-rate-three-color-marker", 1);
        Class enumClass = PolicerScheme.enumClass;
        if (enumClass == null) {
            enumClass = new PolicerScheme[0].getClass().getComponentType();
            PolicerScheme.enumClass = enumClass;
        }
        registry = new EnumRegistry("PolicerScheme", enumClass, new PolicerSchemeFactory());
    }
}
