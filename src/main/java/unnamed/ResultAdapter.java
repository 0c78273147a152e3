package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * The chooser's current value, as a value of its own expression.
 */
final class ResultAdapter implements Evaluator2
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
