/*
 * Produces a SequenceSize from the index string and the expected count.
 */
package unnamed;

final class TypedValueFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String index, int expectedCount) {
        return new SequenceSize(index, expectedCount);
    }
}
