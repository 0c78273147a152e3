/*
 * Defines a fixed set of typed constants, each with a numeric code, an int rate, an overhead and a
 * StandardType, and turns durations into bit counts at that rate. The static block first creates
 * the TRIBUTARY_TYPE and BUS_TYPE registries and only then builds the constants, so both
 * registries exist before any constant does. supports decides whether a constant fits an
 * EncodingEnum, and the rate getters, getStamp and the conversion methods all read the same
 * bitRate field.
 */
package wmt.common.framework;

import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.EncodingEnum;
import unnamed.CheckItemLabelWidget;
import unnamed.Stamped;

/**
 * Interface types with their bit rates and standards.
 */
public final class BitRateType extends EncodedEnumeration implements Stamped {
    public static final EnumRegistry TRIBUTARY_TYPE;
    
    public static final BitRateType E1;
    public static final BitRateType E3;
    public static final BitRateType DS1;
    public static final BitRateType DS3;
    public static final BitRateType STM1_OC3_ETSI;
    public static final BitRateType STM1_OC3_ANSI;

    /**
     * Kept private; in this class it is read only by supports, where it matches the STM1_OC3_ETSI
     * encoding.
     */
    private static BitRateType STM1_OC3_ETSI_ALT;

    public static final BitRateType MBPS;
    
    public static final EnumRegistry BUS_TYPE;
    
    public static final BitRateType NONE;
    public static final BitRateType AUXILIARY;

    public static final BitRateType UNKNOWN;

    private final StandardType standard;
    private final int bitRate;
    /**
     * Among the constants built here only E1 (63) and DS1 (84) get a nonzero value; all others
     * take 0 through the marker constructor.
     */
    private final int overhead;

    /**
     * The one constructor that stores all four values; the other two end up here.
     */
    private BitRateType(String name, int code, int bits, int overhead, StandardType standard) {
        super(name, code);
        this.standard = standard;
        bitRate = bits;
        this.overhead = overhead;
    }

    /**
     * The marker byte only selects this overload and is ignored; the overhead is fixed at 0.
     */
    private BitRateType(String name, int code, int bits, StandardType standard, byte marker) {
        this(name, code, bits, 0, standard);
    }

    // the given rate is not used; the type gets a rate of 1
    BitRateType(String name, int code, int bits, StandardType standard) {
        this(name, code, 1, standard, (byte) 0);
    }

    public final int getOverhead() {
        return overhead;
    }

    /**
     * UNKNOWN and AUXILIARY are tested before the encoding, so they return true for any t, even
     * one that would otherwise throw. Every other constant matches only its own encoding, except
     * that the STM1_OC3_ETSI encoding is accepted by all three STM1/OC3 constants, ANSI included.
     * Example: DS1.supports(EncodingEnum.E1) is false,
     * STM1_OC3_ANSI.supports(EncodingEnum.STM1_OC3_ETSI) is true.
     */
    public final boolean supports(EncodingEnum t) {
        boolean result;
        if (this == UNKNOWN) {
            result = true;
        } else if (this == AUXILIARY) {
            result = true;
        } else if (t == EncodingEnum.DS1) {
            if (this == DS1) {
                result = true;
            } else {
                result = false;
            }
        } else if (t == EncodingEnum.DS3) {
            if (this == DS3) {
                result = true;
            } else {
                result = false;
            }
        } else if (t == EncodingEnum.E1) {
            if (this == E1) {
                result = true;
            } else {
                result = false;
            }
        } else if (t == EncodingEnum.E3) {
            if (this == E3) {
                result = true;
            } else {
                result = false;
            }
        } else if (t == EncodingEnum.STM1_OC3_ETSI) {
            if ((this == STM1_OC3_ETSI) || (this == STM1_OC3_ETSI_ALT) || (this == STM1_OC3_ANSI)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            // Reached for any encoding not listed above, a null t included, when this is neither
            // UNKNOWN nor AUXILIARY.
            throw new IllegalArgumentException(new StringBuffer().append("Unknown type ").append(t).toString());
        }
        return result;
    }

    /** Same as {@link #getBitRate}. */
    public final long getRate() {
        return getBitRate();
    }

    public final long getBitRate() {
        // Widens the int rate to long; DS3, for example, gives 44736000.
        return (long) bitRate;
    }

    /** The width of one such interface on a link, in bits per second: same as {@link #getBitRate}. */
    public final long getWidth() {
        return getBitRate();
    }

    public final int countFrames(int micros) {
        // Hands the scaling to CheckItemLabelWidget.scaleMicros with the rate first and the
        // duration second; sizeInBits passes them the other way round.
        return CheckItemLabelWidget.scaleMicros(bitRate, micros);
    }

    public final long bitsFor(int millis) {
        // Both factors are widened before multiplying, so E1 at 2048000 times 2000 gives
        // 4096000000 without int overflow.
        return (long) bitRate * (long) millis;
    }

    public final int sizeInBits(int micros) {
        // The cast makes 1000000 * micros a long product, so micros of 5000 yields 5000000000
        // instead of wrapping in int.
        return CheckItemLabelWidget.scaleMicros(1000000 * (long) micros, bitRate);
    }

    /**
     * Returns the bit rate in millions; the argument is not used.
     */
    public final Decimal scaledRate(int bitmask) {
        BitRateType type;
        BitRateType bitRateType;

        bitRateType = type = this;
        // Divides in double arithmetic, so E1 gives 2048000 / 1E06 = 2.048 before the Decimal
        // multiply.
        return new Decimal(type.bitRate / 1E06).multiply(new Decimal(1));
    }

    public final StandardType getStandard() {
        return standard;
    }

    public final long getStamp() {
        // bitsFor(1) is bitRate * 1, so the stamp equals the rate, for example 155520000 for each
        // STM1/OC3 constant.
        return bitsFor(1);
    }

    static {
        // Caches the BitRateType Class in componentClass, taken from an empty array's component
        // type; the second lookup below finds it already set.
        Class type = BitRateType.componentClass;
        if (type == null) {
            type = new BitRateType[0].getClass().getComponentType();
            componentClass = type;
        }
        TRIBUTARY_TYPE = new EnumRegistry("tributary type", type, new BitRateCellRenderer());
        Class type2 = BitRateType.componentClass;
        if (type2 == null) {
            type2 = new BitRateType[0].getClass().getComponentType();
            componentClass = type2;
        }
        BUS_TYPE = new EnumRegistry(" bus type", type2, new BitRateCellRenderer());
        // Codes run -99, -98, 0, 1 to 9 and 1000; the three STM1/OC3 constants share a name and
        // rate and differ by code and standard.
        UNKNOWN = new BitRateType("Unknown", -99, 1, StandardType.unknown, (byte) 0);
        NONE = new BitRateType("None", -98, 1, StandardType.unknown, (byte) 0);
        AUXILIARY = new BitRateType("Auxiliary", 0, 1, StandardType.unknown, (byte) 0);
        E1 = new BitRateType("E1", 1, 2048000, 63, StandardType.etsi);
        E3 = new BitRateType("E3", 2, 34368000, StandardType.etsi, (byte) 0);
        DS1 = new BitRateType("DS1", 3, 1544000, 84, StandardType.ansi);
        DS3 = new BitRateType("DS3", 4, 44736000, StandardType.ansi, (byte) 0);
        new BitRateType("STM0", 5, 52000000, StandardType.etsi, (byte) 0);
        STM1_OC3_ETSI = new BitRateType("STM1/OC3", 6, 155520000, StandardType.etsi, (byte) 0);
        new BitRateType("STS1", 7, 51840000, StandardType.etsi, (byte) 0);
        STM1_OC3_ANSI = new BitRateType("STM1/OC3", 8, 155520000, StandardType.ansi, (byte) 0);
        STM1_OC3_ETSI_ALT = new BitRateType("STM1/OC3", 9, 155520000, StandardType.etsi, (byte) 0);
        MBPS = new BitRateType(" Mbps", 1000, 1, StandardType.unknown, (byte) 0);
    }
    
    /**
     * Declared after the static block without an initializer, so the value cached there is kept,
     * not reset.
     */
    private static Class componentClass;
}
