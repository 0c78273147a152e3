/*
 * Enumeration registry whose code lookup answers code 0 with AlarmIoType.NORMAL_OPEN and hands
 * every other code to the inherited lookup, which may throw UnknownMibEncodingException.
 */
package unnamed;

final class AlarmIoTypeRegistry extends EnumRegistry {
    AlarmIoTypeRegistry(final String name, final Class enumClass, final EnumerationFactory factory) {
        super(name, enumClass, factory);
    }

    public final EncodedEnumeration lookupByCode(final int code) throws UnknownMibEncodingException {
        if (code == 0) {
            return AlarmIoType.NORMAL_OPEN;
        }
        return super.lookupByCode(code);
    }
}
