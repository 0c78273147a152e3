package portal.publishers;

/**
 * A function over publishers that can also be written: {@link #apply(Object, Publisher[])} writes
 * a value of the result back into the operands (see {@link OperationExpression#setValue}).
 */
public interface ReversibleOperation extends ExpressionFunction
{
    void apply(Object value, Publisher[] operands);
}
