package portal.publishers;

/**
 * Publishers of texts joined from other publishers' values.
 */
public final class StringPublishers
{
    private StringPublishers()
    {
    }

    /** @return A publisher of the first value, the separator and the second value. */
    public static Publisher join(Publisher first, final String separator, Publisher second)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return String.valueOf(operands[0].getValue()) + separator + operands[1].getValue();
            }
        }, first, second);
    }

    /** @return A publisher of the source's value followed by the suffix. */
    public static Publisher append(Publisher source, final String suffix)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return String.valueOf(operands[0].getValue()) + suffix;
            }
        }, source);
    }
}
