package unnamed;

/**
 * Factory that makes Token2 values for an enum registry.
 */
final class Token2Factory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new Token2(name, code);
    }
}
