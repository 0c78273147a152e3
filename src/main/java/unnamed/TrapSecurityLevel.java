package unnamed;

/**
 * The security level of a trap destination, as the device encodes it (0 to 2). Each level is
 * named by its code.
 */
public final class TrapSecurityLevel extends EncodedEnumeration {
    public static final TrapSecurityLevel FIRST_MODE = new TrapSecurityLevel("0", 0);
    public static final TrapSecurityLevel SECOND_MODE = new TrapSecurityLevel("1", 1);
    public static final TrapSecurityLevel THIRD_MODE = new TrapSecurityLevel("2", 2);

    private TrapSecurityLevel(String name, int code) {
        super(name, code);
    }

    /** The level of the code; an unknown code is rejected with IllegalArgumentException. */
    public static TrapSecurityLevel fromCode(int code) {
        return (TrapSecurityLevel) getEnumerationEntry(TrapSecurityLevel.class, code);
    }
}
