/*
 * Creates TransportType entries from a label and an integer value.
 */
package unnamed;

final class TransportTypeFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(String label, int value)
    {
        return new TransportType(label, value);
    }
}
