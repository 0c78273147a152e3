package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Turns the value of its one input (a count, a number or a flag) into a decimal factor that can
 * be multiplied with other values: a number keeps its value, a flag gives 1 or 0, no value gives
 * null.
 */
public final class DecimalFactorFunction implements ExpressionFunction {

    public final Object evaluate(Publisher[] inputs) {
        Object value = inputs[0].getValue();
        if (value instanceof Decimal) {
            return value;
        }
        if (value instanceof Number) {
            return new Decimal(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new Decimal(((Boolean) value).booleanValue() ? 1 : 0);
        }
        return null;
    }
}
