/*
 * Creates a new AlarmIoType from each name and code given to createValue.
 */
package unnamed;

final class AlarmIoTypeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new AlarmIoType(name, code);
    }
}
