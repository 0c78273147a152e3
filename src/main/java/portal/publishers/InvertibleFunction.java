package portal.publishers;

/**
 * A function of the current values of some publishers that also takes a value back to them: an
 * {@link OperationExpression} over it writes values set on it through {@link #invert}.
 */
public interface InvertibleFunction extends ExpressionFunction {

    /**
     * Writes a value back to the operands.
     *
     * @param value         The value set.
     * @param operands      The publishers the function reads.
     */
    void invert(Object value, Publisher[] operands);
}
