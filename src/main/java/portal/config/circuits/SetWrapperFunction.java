package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Wraps the current connectable index in a {@link CircuitResolver}.
 */
final class SetWrapperFunction implements ExpressionFunction
{
    private final Publisher index;

    SetWrapperFunction(Publisher index)
    {
        this.index = index;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return new CircuitResolver((ConnectableIndex) index.getValue());
    }
}
