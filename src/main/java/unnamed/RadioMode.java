package unnamed;

/**
 * The role a radio takes from its enabled field: an enabled radio (code 1) is the primary one, a
 * radio that is not enabled (code 0) the secondary one.
 */
public final class RadioMode extends EncodedEnumeration {
    public static final RadioMode SECONDARY = new RadioMode(AttributeKeys.SECONDARY.format(false, new String[0]), 0);
    public static final RadioMode PRIMARY = new RadioMode(AttributeKeys.PRIMARY.format(false, new String[0]), 1);

    private RadioMode(final String text, final int code) {
        super(text, code);
    }
}
