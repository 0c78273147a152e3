package unnamed;

/**
 * Factory that makes TributaryPayload values for an enum registry.
 */
final class TributaryPayloadFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new TributaryPayload(name, code);
    }
}
