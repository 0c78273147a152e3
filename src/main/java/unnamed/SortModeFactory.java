package unnamed;

/**
 * Creates the sort mode for a code the client does not know.
 */
final class SortModeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new SortMode(label, code);
    }
}
