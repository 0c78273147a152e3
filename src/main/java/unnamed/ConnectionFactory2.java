package unnamed;

/**
 * Makes the clock source location entries of the registry from their names and codes.
 */
final class ConnectionFactory2 extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String name, int code) {
        return new ClockSourceLocation(name, code);
    }
}
