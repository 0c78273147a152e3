/*
 * Creates seven egress tagging values with codes 0 to 6 in construction order, none kept in a
 * field. It then builds an EnumRegistry named "EgressTagging" from this class and an
 * EgressTaggingFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EgressTagging extends EncodedEnumeration {
    public static final EnumRegistry type;
    private static Class enumClass;

    private EgressTagging(String name, int value, byte marker) {
        super(name, value);
    }

    /**
     * Package-private; EgressTaggingFactory in this package calls it to make a value from a name
     * and code.
     */
    EgressTagging(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new EgressTagging("UNTAGGED", 0);
        new EgressTagging("TAG0", 1);
        new EgressTagging("TAG1", 2);
        new EgressTagging("TAG0_TAG1", 3);
        new EgressTagging("TAG1_TAG0", 4);
        new EgressTagging("PUSH_TAG0", 5);
        new EgressTagging("POP_OUTER_TAG", 6);
        type = new EnumRegistry("EgressTagging", ((EgressTagging.enumClass == null) ? (EgressTagging.enumClass = new EgressTagging[0].getClass().getComponentType()) : EgressTagging.enumClass), new EgressTaggingFactory());
    }
}
