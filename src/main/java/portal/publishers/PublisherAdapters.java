package portal.publishers;

import unnamed.Decimal;

/**
 * Adapts device publishers to the types widgets and functions read.
 */
public final class PublisherAdapters {

    private PublisherAdapters() {
    }

    /**
     * @return A publisher of the source's flag as a Boolean: a number is true unless it is 0, a
     *         Boolean passes as it is. A Boolean set on it is stored as 1 or 0 when the source
     *         holds numbers, else as it is.
     */
    public static Publisher adapt(final Publisher source) {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Object value = operands[0].getValue();
                if (value instanceof Number) {
                    return Boolean.valueOf(((Number) value).doubleValue() != 0);
                }
                return value;
            }

            public void setValue(Object value, Publisher[] operands) {
                boolean numeric = operands[0].getValue() instanceof Number;
                if (numeric && value instanceof Boolean) {
                    value = ((Boolean) value).booleanValue() ? Decimal.ONE : Decimal.ZERO;
                }
                operands[0].setValue(value);
            }
        }, source);
    }
}
