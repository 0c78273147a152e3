/*
 * Defines three encoded values, Auto as 0, MdiX as 1 and Mdi as 2, and builds a named EnumRegistry
 * over this class.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetPortMdiX extends EncodedEnumeration
{
    public static final EthernetPortMdiX AUTO = new EthernetPortMdiX("Auto", 0);
    public static final EthernetPortMdiX MDIX = new EthernetPortMdiX("MdiX", 1);
    public static final EthernetPortMdiX MDI = new EthernetPortMdiX("Mdi", 2);
    /**
     * Static fields and blocks initialize in textual order, so the three constants above exist
     * before the static block creates this registry.
     */
    public static final EnumRegistry ethernetPortMdiX;
    private static Class enumType;
    
    private EthernetPortMdiX(final String name, final int encodedValue, final byte unused) {
        super(name, encodedValue);
    }
    
    /**
     * Package-private constructor for code in this package, such as the factory; the byte argument
     * of the private form is unused.
     */
    EthernetPortMdiX(final String name, final int encodedValue) {
        this(name, encodedValue, (byte)0);
    }
    
    static {
        // Resolve the value class once and cache it
        Class enumType2;
        // The static enumType is null on first class initialization, so this caches the array's
        // component type, EthernetPortMdiX.class.
        if ((enumType2 = EthernetPortMdiX.enumType) == null) {
            enumType2 = new EthernetPortMdiX[0].getClass().getComponentType();
            enumType = enumType2;
        }
        ethernetPortMdiX = new EnumRegistry("EthernetPortMdiX", enumType2, new EthernetPortMdiXFactory());
    }
}
