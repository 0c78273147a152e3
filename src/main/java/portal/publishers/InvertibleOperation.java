package portal.publishers;

/**
 * A function of the values of some publishers that also takes a value back to them: an
 * {@link OperationExpression} over it writes values set on it through {@link #inverse}.
 */
public interface InvertibleOperation extends ExpressionFunction {

    /**
     * Writes a value back to the operands.
     *
     * @param value         The value set.
     * @param operands      The publishers the function reads.
     */
    void inverse(Object value, Publisher[] operands);
}
