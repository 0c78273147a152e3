/*
 * Value factory that builds an EncodingEnum from the given name and index.
 */
package unnamed;

final class FeatureFactory extends IndexedValueFactory {
    @Override
    public final EncodedEnumeration createValue(String string, int n) {
        return new EncodingEnum(string, n);
    }
}
