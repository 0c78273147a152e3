/*
 * Defines the three arbiter group values as EncodedEnumeration instances with codes 0 to 2. Once
 * all three exist, the static block builds an EnumRegistry named "ArbiterGroup" from this class
 * and an ArbiterGroupFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class ArbiterGroup extends EncodedEnumeration {
    public static final ArbiterGroup Shaped_Deficit_Weighted_Round_Robin_Group_1 = new ArbiterGroup("Shaped Deficit Weighted Round Robin Group 1", 0);
    public static final ArbiterGroup StrictPriority;
    public static final EnumRegistry type;
    private static Class enumClass;

    private ArbiterGroup(String name, int value, byte marker) {
        super(name, value);
    }

    ArbiterGroup(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        // Code 1 is constructed but not kept in any field of this class, unlike codes 0 and 2.
        new ArbiterGroup("Shaped Deficit Weighted Round Robin Group 2", 1);
        StrictPriority = new ArbiterGroup("Strict Priority", 2);
        type = new EnumRegistry("ArbiterGroup", ((ArbiterGroup.enumClass == null) ? (ArbiterGroup.enumClass = new ArbiterGroup[0].getClass().getComponentType()) : ArbiterGroup.enumClass), new ArbiterGroupFactory());
    }
}
