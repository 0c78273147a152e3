package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Whether a range field can be edited: its values, value, minimum, maximum and read-only flag
 * (the operands, in this order) are all known, the field is not read-only, and the value lies
 * within the minimum and maximum.
 */
public final class InRange implements ExpressionFunction {

    public final Object evaluate(Publisher[] operands) {
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isBound()) {
                return Boolean.FALSE;
            }
        }
        if (Boolean.TRUE.equals(operands[4].getValue())) {
            return Boolean.FALSE;
        }
        Object value = operands[1].getValue();
        Object min = operands[2].getValue();
        Object max = operands[3].getValue();
        if (!(value instanceof Number) || !(min instanceof Number) || !(max instanceof Number)) {
            return Boolean.FALSE;
        }
        double v = ((Number) value).doubleValue();
        return Boolean.valueOf(v >= ((Number) min).doubleValue() && v <= ((Number) max).doubleValue());
    }
}
