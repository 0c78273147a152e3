package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Shows a count as text in whole units: a number is shown without decimals, anything else as it
 * prints.
 */
public final class UnitValueFormatter implements ExpressionFunction {

    /**
     * Returns a publisher of the text of a value.
     *
     * @param source        The publisher of the value.
     * @return The publisher of the text.
     */
    public static Publisher of(Publisher source) {
        return new OperationExpression(new UnitValueFormatter(), new Publisher[] {source});
    }

    public Object evaluate(Publisher[] operands) {
        Object value = operands[0].getValue();
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        return String.valueOf(value);
    }
}
