/*
 * Creates a ProtectionMode from each code and index pair.
 */
package unnamed;

final class ProtectionModeFactory extends IndexedValueFactory {

    public final EncodedEnumeration createValue(final String code, final int index) {
        return new ProtectionMode(code, index);
    }
}
