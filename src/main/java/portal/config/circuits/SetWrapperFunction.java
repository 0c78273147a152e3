package portal.config.circuits;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * Wraps the current connectable index in a {@link CircuitResolver}.
 */
final class SetWrapperFunction implements Evaluator2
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
