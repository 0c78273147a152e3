/*
 * Defines the clock-source status values and then builds a named EnumRegistry over this class. The
 * encodings run from 0 for the internal clock through 1 to 4 for the four tributaries, and jump to
 * 6 for the backplane bus.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class NsmClockStatus extends EncodedEnumeration
{
    public static final EnumRegistry nsmClockStatus;
    private static Class enumType;
    
    static {
    	new NsmClockStatus("Internal Clock", 0);
        new NsmClockStatus("Trib 1 (BNC)", 1);
        new NsmClockStatus("Trib 2 (RJ45)", 2);
        new NsmClockStatus("Trib 3 (RJ45)", 3);
        new NsmClockStatus("Trib 4 (RJ45)", 4);
        // Encoding 5 is not defined, so the backplane entry follows Trib 4 with a gap.
        new NsmClockStatus("Backplane TDM Bus", 6);
        // Resolve the value class once and cache it
        Class enumType2;
        // The branch is always taken on first initialization because enumType starts null, and it
        // caches NsmClockStatus.class.
        if ((enumType2 = NsmClockStatus.enumType) == null) {
            enumType2 = new NsmClockStatus[0].getClass().getComponentType();
            enumType = enumType2;
        }
        nsmClockStatus = new EnumRegistry("NsmClockStatus", enumType2, new NsmClockStatusFactory());
    }
    
    private NsmClockStatus(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private constructor for code in this package; it delegates to the private form,
     * which drops the byte argument.
     */
    NsmClockStatus(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
}
