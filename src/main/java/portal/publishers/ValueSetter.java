package portal.publishers;

/**
 * The writer of a function over publishers: writes a value of the result back into the
 * operands (see {@link OperationExpression#setValue}).
 */
public interface ValueSetter
{
    void setValue(Object value, Publisher[] operands);
}
