package unnamed;

/**
 * The protocol (profile) types a slot or channel can carry, by the device's protocol code.
 * Codes the client does not know are kept as invalid entries of {@link #REGISTRY}.
 */
public final class ProtocolType extends EncodedEnumeration
{
    /** Maps the device's protocol codes to the types. */
    public static final EnumRegistry REGISTRY = new EnumRegistry("ProtocolType", ProtocolType.class, new ProtocolTypeFactory());

    /** The registry that selectors of a protocol type choose from (the same as {@link #REGISTRY}). */
    public static final EnumRegistry DEFAULT_TYPE = REGISTRY;

    /** The default type of a sensor or port, code 1. */
    public static final ProtocolType TYPE_B = new ProtocolType("B", 1);

    /** Code 2; like {@link #TYPE_B} never offered among a slot's types. */
    public static final ProtocolType TYPE_C = new ProtocolType("C", 2);

    ProtocolType(String name, int code)
    {
        super(name, code);
    }
}
