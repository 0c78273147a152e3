package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The chooser's current value, as a value of its own expression.
 */
final class ResultAdapter implements ExpressionFunction
{
    private final Publisher chooser;

    ResultAdapter(Publisher chooser)
    {
        this.chooser = chooser;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return chooser.getValue();
    }
}
