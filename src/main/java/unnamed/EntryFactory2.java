package unnamed;

/**
 * Creates the sort mode for a code the client does not know.
 */
final class EntryFactory2 extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new SortMode(label, code);
    }
}
