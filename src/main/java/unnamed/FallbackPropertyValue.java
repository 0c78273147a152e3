package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The value of a property, or the fallback while it has none; writing a value other than the
 * fallback sets the property.
 */
final class FallbackPropertyValue implements ExpressionFunction {
    private final PropertyValue target;
    private final Object fallback;

    FallbackPropertyValue(PropertyValue target, Object fallback) {
        this.target = target;
        this.fallback = fallback;
    }

    public final Object evaluate(Publisher[] operands) {
        final Object value = target.getValue();
        return value == null ? fallback : value;
    }

    public final void setValue(Object value, Publisher[] operands) {
        if (value != fallback) {
            target.setValue(value);
        }
    }
}
