/*
 * Builds two named values with ordinals 0 and 1 during class initialization, exposes both as
 * public constants, and publishes a registry pairing the type name with this class object and a
 * factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class Tagging extends EncodedEnumeration {
    public static final Tagging all;
    public static final Tagging onlyUntagged;
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private Tagging(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    Tagging(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // Ordinal 0 is "All" and ordinal 1 is "Only Untagged", matching the order in which they
        // are created.
        all = new Tagging("All", 0);
        onlyUntagged = new Tagging("Only Untagged", 1);
        Class enumClass = Tagging.enumClass;
        if (enumClass == null) {
            enumClass = new Tagging[0].getClass().getComponentType();
            Tagging.enumClass = enumClass;
        }
        registry = new EnumRegistry("Tagging", enumClass, new TaggingFactory());
    }
}
