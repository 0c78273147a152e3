package portal.publishers;

/**
 * The writer of a function over publishers: takes a value written to the result and writes it
 * back into the operands (see {@link OperationExpression#setValue}).
 */
public interface Updater
{
    void update(Object value, Publisher[] operands);
}
