package unnamed;

/**
 * Creates every enumeration value as a ClockSourceType with the given name and value.
 */
final class ClockSourceTypeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String name, final int value) {
        return new ClockSourceType(name, value);
    }
}
