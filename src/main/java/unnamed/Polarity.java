package unnamed;

/**
 * Polarity of a link side as the device reports it; codes without a constant get an entry of
 * their own when first decoded.
 */
public final class Polarity extends EncodedEnumeration {

    /** No polarity (no peer). */
    public static final Polarity NONE = new Polarity("None", 0);

    private static final Class enumClass = new Polarity[0].getClass().getComponentType();

    /** Decodes the peer polarity values; built after the constants. */
    public static final EnumRegistry PEER_POLARITY = new EnumRegistry("Polarity", enumClass, new NamedValueFactory());

    Polarity(String name, int index) {
        super(name, index);
    }
}
