package unnamed;

/**
 * Creates the circuit type setting for a code the client does not know; its rate is undefined.
 */
final class EncodingEnumFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new EncodingEnum(label, code);
    }
}
