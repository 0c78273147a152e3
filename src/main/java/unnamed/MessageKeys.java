package unnamed;

/**
 * Language texts of the licence status names and the tributary diagnostics labels, one
 * {@link LocalizedString} a key; like {@link AttributeKeys}, a constant's key is its name.
 */
public final class MessageKeys
{
    public static final LocalizedString STATUS_ACTIVE = new LocalizedString("STATUS_ACTIVE");
    public static final LocalizedString STATUS_INACTIVE = new LocalizedString("STATUS_INACTIVE");
    public static final LocalizedString STATUS_PENDING = new LocalizedString("STATUS_PENDING");
    public static final LocalizedString TRIBUTARY_RX_LABEL = new LocalizedString("TRIBUTARY_RX_LABEL");
    public static final LocalizedString TRIBUTARY_TX_LABEL = new LocalizedString("TRIBUTARY_TX_LABEL");
    public static final LocalizedString TRIBUTARY_THIRD_LABEL = new LocalizedString("TRIBUTARY_THIRD_LABEL");

    private MessageKeys()
    {
    }
}
