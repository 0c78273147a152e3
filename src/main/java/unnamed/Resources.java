package unnamed;

/**
 * Language texts of the multilink and protection screens; a constant's key is its name.
 * The texts themselves are not part of this source (see {@link LocalizedString}).
 */
public final class Resources
{
    private Resources()
    {
    }

    public static final LocalizedString BUNDLE_TEXT = new LocalizedString("BUNDLE_TEXT");
    public static final LocalizedString CLOCK_SOURCE_LABEL = new LocalizedString("CLOCK_SOURCE_LABEL");
    public static final LocalizedString ERRORS_HEADER = new LocalizedString("ERRORS_HEADER");
    public static final LocalizedString FRAGMENT_LABEL = new LocalizedString("FRAGMENT_LABEL");
    public static final LocalizedString FRAGMENT_SIZE = new LocalizedString("FRAGMENT_SIZE");
    public static final LocalizedString MSDU = new LocalizedString("MSDU");
    public static final LocalizedString PACKET_SIZE = new LocalizedString("PACKET_SIZE");
    public static final LocalizedString PROTECTION_PREFIX = new LocalizedString("PROTECTION_PREFIX");

    /** The shared Boolean for the value. */
    public static Boolean toBoolean(boolean value)
    {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }
}
