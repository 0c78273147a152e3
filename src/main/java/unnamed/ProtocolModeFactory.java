package unnamed;

/**
 * Makes the multilink PPP mode entries the device sends under codes of their own.
 */
final class ProtocolModeFactory extends EnumerationFactory {
    /**
     * Creates a protocol mode from a name and its code.
     */
    public final EncodedEnumeration create(String s, int i) {
        return new ProtocolMode(s, i);
    }
}
