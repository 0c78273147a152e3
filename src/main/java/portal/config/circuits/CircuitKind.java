package portal.config.circuits;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.EnumerationFactory;

/**
 * The sub-connectable of a circuit end: which part of a context the circuit uses. The device
 * sends it as a code of the enumeration ENUM_BBM_CIRCUIT_CONNECTABLE.
 * <p>
 * The standard kinds (plain and the numbered c0, c1 and trib0 bundle parts) are the ordinary ends;
 * the Ethernet TDM kind is the shared end rings use; the wayside kinds carry pass-through traffic;
 * the DPP kinds are the ports of a data packet processor, by slot.
 */
public final class CircuitKind extends EncodedEnumeration
{
    private static final int STANDARD = 1, BUNDLE_SUB = 2, SHARED = 4, WAYSIDE = 8, DPP = 16, PORTS = 32;

    public static final CircuitKind plainKind = new CircuitKind("plain", 0, STANDARD | PORTS, -1);
    public static final CircuitKind c0Kind = new CircuitKind("c0", 1, STANDARD | BUNDLE_SUB, -1);
    public static final CircuitKind c1Kind = new CircuitKind("c1", 2, STANDARD | BUNDLE_SUB, -1);
    public static final CircuitKind trib0Kind = new CircuitKind("trib0", 3, STANDARD | BUNDLE_SUB, -1);
    public static final CircuitKind ethernetTdmKind = new CircuitKind("ethernetTdm", 4, SHARED, -1);
    public static final CircuitKind acmWaysideKind = new CircuitKind("acmWayside", 5, WAYSIDE, -1);
    public static final CircuitKind auxWaysideKind = new CircuitKind("auxWayside", 6, WAYSIDE, -1);
    public static final CircuitKind dppZero = new CircuitKind("dpp0", 7, DPP | PORTS, 0);
    public static final CircuitKind dppHundred = new CircuitKind("dpp100", 8, DPP | PORTS, 100);

    /** The TDM end of an Ethernet TDM circuit. */
    public static final CircuitKind TDM = ethernetTdmKind;
    /** The kind of an end that names none. */
    public static final CircuitKind defaultKind = plainKind;
    /** The kinds shown in the top, ring and bottom sections of a cell. */
    public static final CircuitKind top = c0Kind;
    public static final CircuitKind ring = ethernetTdmKind;
    public static final CircuitKind bottom = c1Kind;

    private static final List ALL = Collections.unmodifiableList(Arrays.asList(new CircuitKind[] {
        plainKind, c0Kind, c1Kind, trib0Kind, ethernetTdmKind, acmWaysideKind, auxWaysideKind, dppZero, dppHundred}));

    /** Decodes the device's codes; an unknown code gives a plain-like kind named "Unknown(code)". */
    public static final EnumRegistry subconnectableProperty = new EnumRegistry("CircuitKind", CircuitKind.class,
        new EnumerationFactory() {
            public EncodedEnumeration create(String name, int code) {
                return new CircuitKind(name, code, STANDARD, -1);
            }
        });

    private final int flags;
    private final int slot;

    private CircuitKind(String name, int code, int flags, int slot)
    {
        super(name, code);
        this.flags = flags;
        this.slot = slot;
    }

    /**
     * @return The known kinds, in code order.
     */
    public static List listAll()
    {
        return ALL;
    }

    public static int count()
    {
        return ALL.size();
    }

    /**
     * @return The kind at the index in {@link #listAll()}.
     */
    public static CircuitKind ofIndex(int index)
    {
        return (CircuitKind) ALL.get(index);
    }

    /**
     * @return The kind of a value read from the device: a kind stays itself, a number is decoded.
     */
    public static CircuitKind fromCode(Object value)
    {
        if (value instanceof CircuitKind) {
            return (CircuitKind) value;
        }
        return (CircuitKind) subconnectableProperty.lookupOrInvalid(((Decimal) value).intValue());
    }

    /**
     * @return The position in {@link #listAll()}, or the code for an unknown kind.
     */
    public int getIndex()
    {
        int index = ALL.indexOf(this);
        return index < 0 ? getEncoding() : index;
    }

    /**
     * @return The order of the two kinds: by code.
     */
    public int compareWith(CircuitKind other)
    {
        return compareTo(other);
    }

    /**
     * @return The DPP slot the kind stands for (0 or 100), or -1 for a kind that is no DPP port.
     */
    public int getSlot()
    {
        return slot;
    }

    /** Plain and the numbered bundle parts; migration turns the others back to plain. */
    public boolean isStandard()
    {
        return (flags & STANDARD) != 0;
    }

    public boolean isBundleSub()
    {
        return (flags & BUNDLE_SUB) != 0;
    }

    /** The Ethernet TDM end, shared by the Ethernet and TDM parts of a circuit. */
    public boolean isShared()
    {
        return (flags & SHARED) != 0;
    }

    /** Its sizes follow those of the Ethernet TDM circuit it belongs to. */
    public boolean isDependent()
    {
        return isShared();
    }

    /** Its connections are counted per context. */
    public boolean isContextual()
    {
        return isDpp();
    }

    public boolean isDpp()
    {
        return (flags & DPP) != 0;
    }

    /** Wayside ends let the traffic pass through to the far end. */
    public boolean allowsPassThrough()
    {
        return (flags & WAYSIDE) != 0;
    }

    /** Wayside ends are drawn compact. */
    public boolean isCompact()
    {
        return allowsPassThrough();
    }

    /** Its size is counted in ports. */
    public boolean supportsPorts()
    {
        return (flags & PORTS) != 0;
    }

    public boolean isPortKind()
    {
        return supportsPorts();
    }

    /** Any kind but plain names a part of its context. */
    public boolean isAssigned()
    {
        return this != plainKind;
    }
}
