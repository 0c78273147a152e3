package portal.publishers;

/**
 * Publishers of texts built from other publishers.
 */
public final class TextPublishers
{
    private TextPublishers()
    {
    }

    /**
     * @return A publisher of the source's value with the prefix before it; empty while the source
     *         has no value or an empty one.
     */
    public static Publisher prefix(final String prefix, Publisher source)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Object value = operands[0].getValue();
                return value == null || "".equals(value.toString()) ? "" : prefix + value;
            }
        }, source);
    }
}
