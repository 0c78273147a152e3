/*
 * Enumerates capacity settings as EncodedEnumeration instances, each pairing a display string with
 * an integer code. The codes run from 0 to 95 without gaps, in the order the instances are
 * constructed. Sixteen of them are also kept in public static fields, and the rest are constructed
 * without a field. After the last one, the static block builds an EnumRegistry named
 * "CapacityType" from this class and a CapacityTypeFactory. Display strings repeat, so only the
 * code tells two values apart.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class CapacityType extends EncodedEnumeration {
    /**
     * Field initializers run before the static block, so None (code 0) exists before any instance
     * created below.
     */
    public static final CapacityType None = new CapacityType("None", 0);
    /**
     * These blank finals get their values inside the static block, and Java requires each one to
     * be assigned there exactly once.
     */
    public static final CapacityType ONE_X_16_E1;
    public static final CapacityType ONE_X_OC192;
    public static final CapacityType GENERIC_28MHZ_ETSI;
    public static final CapacityType ONE_X_OC3_63XE1;
    public static final CapacityType ONE_X_STM1_1xE1;
    public static final CapacityType GENERIC_56MHZ_ETSI;
    public static final CapacityType GENERIC_5MHZ_ANSI;
    public static final CapacityType GENERIC_10MHZ_ANSI;
    public static final CapacityType GENERIC_20MHZ_ANSI;
    public static final CapacityType GENERIC_30MHZ_ANSI;
    public static final CapacityType GENERIC_40MHZ_ANSI;
    public static final CapacityType GENERIC_50MHZ_ANSI;
    public static final CapacityType GENERIC_80MHZ_ANSI;
    public static final CapacityType GENERIC_ETSI;
    public static final CapacityType GENERIC_ANSI;
    public static final EnumRegistry type;
    /**
     * Holds the Class object passed to the registry and stays null until the static block fills it
     * in.
     */
    private static Class enumClass;

    private CapacityType(String name, int value, byte marker) {
        super(name, value);
    }

    /**
     * Package-private, so code outside syviza.definition cannot construct new CapacityType values.
     */
    CapacityType(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        // Instances not assigned to a field, like this one with code 1, cannot be named through
        // this class after construction.
        new CapacityType("8xE1", 1);
        ONE_X_16_E1 = new CapacityType("16xE1", 2);
        new CapacityType("32xE1", 3);
        new CapacityType("4xDS1", 4);
        new CapacityType("8xDS1", 5);
        new CapacityType("12xDS1", 6);
        new CapacityType("28xDS1", 7);
        new CapacityType("1xE3", 8);
        new CapacityType("2xE3", 9);
        new CapacityType("3xE3", 10);
        new CapacityType("4xE3", 11);
        new CapacityType("5xE3", 12);
        new CapacityType("6xE3", 13);
        new CapacityType("7xE3", 14);
        new CapacityType("8xE3", 15);
        new CapacityType("1xDS3", 16);
        new CapacityType("2xDS3", 17);
        new CapacityType("3xDS3", 18);
        new CapacityType("4xDS3", 19);
        new CapacityType("5xDS3", 20);
        new CapacityType("6xDS3", 21);
        new CapacityType("1xSTM1", 22);
        new CapacityType("2xSTM1", 23);
        new CapacityType("10BaseT", 24);
        new CapacityType("100BaseT", 25);
        new CapacityType("1GigEth", 26);
        new CapacityType("14xDS1", 27);
        new CapacityType("16xDS1", 28);
        new CapacityType("1xOC3", 29);
        new CapacityType("2xOC3", 30);
        new CapacityType("4xE1", 31);
        new CapacityType("48xE1", 32);
        new CapacityType("64xE1", 33);
        new CapacityType("56xDS1", 34);
        new CapacityType("84xDS1", 35);
        new CapacityType("75xE1", 36);
        ONE_X_OC192 = new CapacityType("1xOC192", 37);
        new CapacityType("5xE1", 38);
        new CapacityType("10xE1", 39);
        new CapacityType("20xE1", 40);
        new CapacityType("40xE1", 41);
        new CapacityType("52xE1", 42);
        new CapacityType("32xDS1", 43);
        new CapacityType("70xDS1", 44);
        new CapacityType("100xDS1", 45);
        new CapacityType("106xE1", 46);
        new CapacityType("127xDS1", 47);
        new CapacityType("27xE1", 48);
        new CapacityType("61xDS1", 49);
        new CapacityType("93xE1", 50);
        // "1xSTM1" already appeared with code 22; this second instance has code 51, so the string
        // alone does not pick out one value.
        new CapacityType("1xSTM1", 51);
        new CapacityType("100xE1", 52);
        GENERIC_28MHZ_ETSI = new CapacityType("28MHz ETSI", 53);
        new CapacityType("256Mbps ETSI", 54);
        new CapacityType("312Mbps ETSI", 55);
        new CapacityType("357Mbps ETSI", 56);
        new CapacityType("190Mbps ANSI", 57);
        new CapacityType("262Mbps ANSI", 58);
        new CapacityType("326Mbps ANSI", 59);
        new CapacityType("356Mbps ANSI", 60);
        // "1xOC3" also appears with code 29; the field ONE_X_OC3_63XE1 holds the instance with
        // code 61.
        ONE_X_OC3_63XE1 = new CapacityType("1xOC3", 61);
        new CapacityType("2xE1", 62);
        new CapacityType("14MHz ETSI", 63);
        new CapacityType("7MHz ETSI", 64);
        ONE_X_STM1_1xE1 = new CapacityType("1xSTM1+E1", 65);
        GENERIC_56MHZ_ETSI = new CapacityType("56MHz ETSI", 66);
        GENERIC_5MHZ_ANSI = new CapacityType("5MHz ANSI", 67);
        GENERIC_10MHZ_ANSI = new CapacityType("10MHz ANSI", 68);
        GENERIC_20MHZ_ANSI = new CapacityType("20MHz ANSI", 69);
        GENERIC_30MHZ_ANSI = new CapacityType("30MHz ANSI", 70);
        GENERIC_40MHZ_ANSI = new CapacityType("40MHz ANSI", 71);
        GENERIC_50MHZ_ANSI = new CapacityType("50MHz ANSI", 72);
        GENERIC_80MHZ_ANSI = new CapacityType("80MHz ANSI", 73);
        new CapacityType("1xOC768", 74);
        GENERIC_ETSI = new CapacityType("Generic ETSI", 75);
        GENERIC_ANSI = new CapacityType("Generic ANSI", 76);
        new CapacityType("29xDS1", 77);
        new CapacityType("87xDS1", 78);
        new CapacityType("36xDS1", 79);
        new CapacityType("115xDS1", 80);
        new CapacityType("21xDS1", 81);
        // Repeats "115xDS1", which was first given code 80 two lines above.
        new CapacityType("115xDS1", 82);
        new CapacityType("51xE1", 83);
        new CapacityType("14xE1", 84);
        new CapacityType("15xE1", 85);
        new CapacityType("28xE1", 86);
        new CapacityType("31xE1", 87);
        new CapacityType("165xDS1", 88);
        new CapacityType("178xE1", 89);
        new CapacityType("40MHz ETSI", 90);
        new CapacityType("2xSTM1+E1", 91);
        new CapacityType("88xE1", 92);
        new CapacityType("130xE1", 93);
        // Repeats "75xE1", which was first given code 36.
        new CapacityType("75xE1", 94);
        new CapacityType("207xDS1", 95);
        // Runs last, after all 96 instances exist. Because enumClass is still null here, the
        // conditional takes its first branch and stores CapacityType.class, which is the component
        // type of an empty CapacityType array.
        type = new EnumRegistry("CapacityType", ((CapacityType.enumClass == null) ? (CapacityType.enumClass = new CapacityType[0].getClass().getComponentType()) : CapacityType.enumClass), new CapacityTypeFactory());
    }
}
