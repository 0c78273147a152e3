package unnamed;

/**
 * The line encoding of a circuit, as the device codes it; entries are created as the device
 * reports codes.
 */
public final class EncodingEnumeration extends EncodedEnumeration {
    public static final EnumRegistry ENCODINGS = new EnumRegistry("EncodingEnumeration", EncodingEnumeration.class, new EncodingFactory());

    EncodingEnumeration(String label, int code) {
        super(label, code);
    }
}
