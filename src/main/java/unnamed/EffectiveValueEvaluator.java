package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The effective value of a combined value: the edited value while it has one, else the current one.
 */
final class EffectiveValueEvaluator implements ExpressionFunction
{
    private final CombinedValue owner;

    EffectiveValueEvaluator(CombinedValue owner)
    {
        this.owner = owner;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return owner.first.hasValue() ? owner.first.getValue() : owner.second.getValue();
    }
}
