/*
 * Publishes one fixed value: as an operation with no operands its result never changes, and
 * inverse discards any value written back.
 */
package unnamed;

public final class ConstantValue implements ValueChangeListener2, portal.publishers.TwoWayOperation {
    private final Object _value;

    public ConstantValue(Object value) {
        _value = value;
    }

    public final portal.publishers.Publisher[] getOperands() {
        return new portal.publishers.Publisher[0];
    }

    public final Object operate() {
        return _value;
    }

    public final void inverse(Object newValue) {}

    /**
     * Compared through ReflectionHelper's deep comparison rather than identity; hashCode uses the
     * same helper.
     */
    public final boolean equals(Object obj) {
        ConstantValue context = this;
        return ReflectionHelper.equalsDeep(context, obj);
    }

    public final int hashCode() {
        ConstantValue context = this;
        return ReflectionHelper.hashCode(context);
    }

    public static portal.publishers.Publisher create(Object value) {
        return new portal.publishers.OperationPublisher(new ConstantValue(value));
    }
}
