package wmt.common.app;

/**
 * The launch flags a device gives for relaunching the client, read from their text form: a
 * decimal or "0x" hexadecimal number whose bits are the flags. Text that is no number sets none.
 */
public final class LaunchFlags {
    /** The address is passed on the command line rather than through temp.data. */
    public static final int SAVE_PENDING = 0x1;
    /** Start the client in the default way rather than through startup.jar. */
    public static final int DEFAULT_START = 0x2;

    private final int bits;

    public LaunchFlags(String text) {
        this.bits = parse(text);
    }

    private static int parse(String text) {
        if (text == null) {
            return 0;
        }
        String s = text.trim();
        try {
            if (s.startsWith("0x") || s.startsWith("0X")) {
                return (int) Long.parseLong(s.substring(2), 16);
            }
            return (int) Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** @return whether all bits of the flag are set. */
    public boolean isSet(int flag) {
        return (bits & flag) == flag;
    }

    public String toString() {
        return "0x" + Integer.toHexString(bits);
    }
}
