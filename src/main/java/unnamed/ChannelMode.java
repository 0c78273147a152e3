package unnamed;

/**
 * Channel modes.
 */
public final class ChannelMode extends EncodedEnumeration
{
    /**
     * Creates a channel mode with the specified name and code.
     *
     * @param name the channel mode name
     * @param code a code that uniquely identifies the channel mode
     */
    protected ChannelMode(String name, int code)
    {
        super(name, code);
    }

    /**
     * Codes 0 to 4 are used in this class; each constructed mode takes its own code, and NONE
     * holds 0.
     */
    public static final ChannelMode NONE = new ChannelMode("None", 0);

    public static final ChannelMode SINGLE = new ChannelMode(
            AttributeKeys.CHANNEL_MODE_SINGLE.format(false), 1);

    public static final ChannelMode DUAL = new ChannelMode(
            AttributeKeys.CHANNEL_MODE_DUAL.format(false), 2);

    public static final EnumRegistry modeType;

    static
    {
        // These modes are created but not kept in fields.
        new ChannelMode(AttributeKeys.CHANNEL_MODE_NRV.format(false), 3);
        new ChannelMode(AttributeKeys.CHANNEL_MODE_BOTH.format(false), 4);

        // Created last in the static block, after all five modes have been constructed.
        modeType = new EnumRegistry(
                AttributeKeys.CHANNEL_MODE_TYPE.format(false), ChannelMode.class, new ChannelModeFactory());
    }
}
