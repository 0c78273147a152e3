/*
 * Defines twelve port identifiers with contiguous encodings from 0 to 11 and then builds a named
 * EnumRegistry over this class with its factory. The front ports take 0 to 4, the Tc channel ports
 * take 5 to 10 and the CPU port takes 11. The registry is created last in the static block, after
 * every value has been constructed.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class PortNumbers extends EncodedEnumeration
{
    public static final EnumRegistry portNumbers;
    private static Class enumType;
    
    static {
        // The three Giga front ports use encodings 0 to 2, and the two FlexLink front ports use 3
        // and 4.
        new PortNumbers("Front port Giga 1", 0);
        new PortNumbers("Front port Giga 2", 1);
        new PortNumbers("Front port Giga 3", 2);
        new PortNumbers("Front port FlexLink 1", 3);
        new PortNumbers("Front port FlexLink 2", 4);
        // The Tc channel numbering is one-based in the names but zero-offset in encodings, e.g.
        // Gig port 1 is 5 and Flex port 6 is 10.
        new PortNumbers("Tc Channel Gig port 1", 5);
        new PortNumbers("Tc Channel Gig port 2", 6);
        new PortNumbers("Tc Channel Gig port 3", 7);
        new PortNumbers("Tc Channel Gig port 4", 8);
        new PortNumbers("Tc Channel Flex port 5", 9);
        new PortNumbers("Tc Channel Flex port 6", 10);
        new PortNumbers("CPU Port", 11);
        // Resolve the value class once and cache it
        Class enumType2;
        // enumType is only assigned in this block and starts null, so this runs once and stores
        // PortNumbers.class.
        if ((enumType2 = PortNumbers.enumType) == null) {
            enumType2 = new PortNumbers[0].getClass().getComponentType();
            enumType = enumType2;
        }
        portNumbers = new EnumRegistry("PortNumbers", enumType2, new PortNumbersFactory());
    }
    
    private PortNumbers(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private constructor that code in this package can call; it delegates to the private
     * form, whose byte argument is ignored.
     */
    PortNumbers(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
}
