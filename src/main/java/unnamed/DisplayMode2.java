package unnamed;

/**
 * The security level of a trap destination, as the device encodes it (0 to 2). Each level is
 * named by its code.
 */
public final class DisplayMode2 extends EncodedEnumeration {
    public static final DisplayMode2 FIRST_MODE = new DisplayMode2("0", 0);
    public static final DisplayMode2 SECOND_MODE = new DisplayMode2("1", 1);
    public static final DisplayMode2 THIRD_MODE = new DisplayMode2("2", 2);

    private DisplayMode2(String name, int code) {
        super(name, code);
    }

    /** The level of the code; an unknown code is rejected with IllegalArgumentException. */
    public static DisplayMode2 fromCode(int code) {
        return (DisplayMode2) getEnumerationEntry(DisplayMode2.class, code);
    }
}
