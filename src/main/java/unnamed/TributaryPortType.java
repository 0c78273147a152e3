package unnamed;

/**
 * <p>
 * This class enumerates the possible types of ports for the mapping of the physical layer.
 */
public final class TributaryPortType extends NamedCode {

    public static final TributaryPortType terminal = new TributaryPortType("TERMINAL", 0x1);

    public static final TributaryPortType ctu = new TributaryPortType("CTU", 0x2);

    public static final TributaryPortType slot = new TributaryPortType("SLOT", 0x3);

    public static final TributaryPortType odu = new TributaryPortType("ODU", 0x4);

    public static final TributaryPortType prot = new TributaryPortType("PROT", 0x5);

    public static final TributaryPortType ring = new TributaryPortType("RING", 0x6);

    public static final TributaryPortType oduA = new TributaryPortType("ODUA", 8);

    public static final TributaryPortType oduB = new TributaryPortType("ODUB", 9);

    /**
     * Code 7 is not assigned; the known codes are 1 to 6, 8 and 9.
     */
    private TributaryPortType(final String name, final int code) {
        super(name, code);
    }

    /**
     * Maps a code onto the corresponding enum value.
     * @param code the code to be mapped.
     * @return a TributaryPortType enum value for the given code. Returns
     *  <code>null</code> if the code can't be mapped on a defined
     *  enum.
     */
    public static TributaryPortType fromCode(final int code) {
        // Only the low four bits are compared, so 0x13 maps to slot just as 0x3 does.
        final int masked = 0xF & code;

        if (masked == terminal.getCode()) { return terminal; }
        if (masked == ctu.getCode()) { return ctu; }
        if (masked == slot.getCode()) { return slot; }
        if (masked == odu.getCode()) { return odu; }
        if (masked == oduA.getCode()) { return oduA; }
        if (masked == oduB.getCode()) { return oduB; }
        if (masked == prot.getCode()) { return prot; }
        if (masked == ring.getCode()) { return ring; }

        // Returns null for codes 0, 7 and 10 to 15 after masking.
        return null;
    }
}
