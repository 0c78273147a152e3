package unnamed;

/**
 * Makes the clock source location entries of the registry from their names and codes.
 */
final class ClockSourceLocationFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String name, int code) {
        return new ClockSourceLocation(name, code);
    }
}
