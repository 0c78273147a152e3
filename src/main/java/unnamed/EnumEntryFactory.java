package unnamed;

/**
 * Creates the display mode for a code the client does not know.
 */
final class EnumEntryFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new DisplayMode(label, code);
    }
}
