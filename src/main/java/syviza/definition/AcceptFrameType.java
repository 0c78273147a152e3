/*
 * Builds three named values with ordinals 0 to 2 when the class initializes, then publishes one
 * registry holding the type name, this class object and a factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class AcceptFrameType extends EncodedEnumeration {
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private AcceptFrameType(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    AcceptFrameType(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // The created objects are not assigned to any field in this class.
        new AcceptFrameType("ONLY_UNTAG", 0);
        new AcceptFrameType("ONLY_TAG", 1);
        new AcceptFrameType("ALL", 2);
        Class enumClass = AcceptFrameType.enumClass;
        if (enumClass == null) {
            // Evaluates to AcceptFrameType.class.
            enumClass = new AcceptFrameType[0].getClass().getComponentType();
            AcceptFrameType.enumClass = enumClass;
        }
        registry = new EnumRegistry("AcceptFrameType", enumClass, new AcceptFrameTypeFactory());
    }
}
