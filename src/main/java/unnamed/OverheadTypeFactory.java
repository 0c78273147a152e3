package unnamed;

/**
 * Creates the overhead type for a code the device reports but the client does not know; such a
 * type carries no capacity.
 */
final class OverheadTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new OverheadType(label, code, 0);
    }
}
