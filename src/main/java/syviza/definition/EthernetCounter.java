/*
 * Defines three encoded counter commands, No Op as 0, Start Counting as 1 and Stop Counting as 2,
 * and then builds a named EnumRegistry over this class with its factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetCounter extends EncodedEnumeration
{
    public static final EnumRegistry ethernetCounter;
    private static Class enumType;
    
    static {
    	new EthernetCounter("No Op", 0);
        new EthernetCounter("Start Counting", 1);
        new EthernetCounter("Stop Counting", 2);
        // Resolve the value class once and cache it
        Class enumType2;
        // enumType has no initializer and is set only here, so this branch runs once and stores
        // EthernetCounter.class, the component type of the array.
        if ((enumType2 = EthernetCounter.enumType) == null) {
            enumType2 = new EthernetCounter[0].getClass().getComponentType();
            enumType = enumType2;
        }
        ethernetCounter = new EnumRegistry("EthernetCounter", enumType2, new EthernetCounterFactory());
    }
    
    private EthernetCounter(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private so code in this package can construct values; it forwards to the private
     * form, whose byte argument is ignored.
     */
    EthernetCounter(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
}
