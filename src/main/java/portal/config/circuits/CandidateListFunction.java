package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The end points a connectable selector currently offers.
 */
final class CandidateListFunction implements ExpressionFunction
{
    private final ConnectableSelector selector;

    CandidateListFunction(ConnectableSelector selector)
    {
        this.selector = selector;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return selector.buildCandidates();
    }
}
