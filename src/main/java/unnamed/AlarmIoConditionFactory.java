package unnamed;

/**
 * Factory that makes AlarmIoCondition values for an enum registry.
 */
final class AlarmIoConditionFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new AlarmIoCondition(name, code);
    }
}
