package unnamed;

/**
 * Creates the alarm I/O condition for a code the client does not know.
 */
final class EnumItemFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new AlarmIoConditionType(label, code);
    }
}
