package portal.publishers;

import java.math.BigDecimal;

import unnamed.Decimal;

/**
 * Publishers of numbers.
 */
public final class NumericPublishers {

    private NumericPublishers() {
    }

    /**
     * @return A publisher of the source's number rounded (half up) to the given number of decimal
     *         places; a number set on it is rounded the same way and set on the source.
     */
    public static Publisher withPrecision(Publisher source, final int places) {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return round(operands[0].getValue(), places);
            }

            public void setValue(Object value, Publisher[] operands) {
                operands[0].setValue(round(value, places));
            }
        }, source);
    }

    private static Object round(Object value, int places) {
        if (!(value instanceof Decimal)) {
            return value;
        }
        return new Decimal(((Decimal) value).bigDecimalValue().setScale(places, BigDecimal.ROUND_HALF_UP));
    }
}
