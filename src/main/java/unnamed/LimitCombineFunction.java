package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The power limit of a link: the limit its range gives, but no more than the level of the scope;
 * either alone while the other has no value.
 */
final class LimitCombineFunction implements ExpressionFunction
{
    private final Publisher level;
    private final Publisher limit;

    LimitCombineFunction(Publisher level, Publisher limit, Publisher margins)
    {
        this.level = level;
        this.limit = limit;
    }

    public final Object evaluate(Publisher[] operands)
    {
        Object most = level.getValue();
        Object value = limit.getValue();
        if (!(most instanceof Decimal)) {
            return value;
        }
        if (!(value instanceof Decimal)) {
            return most;
        }
        return Decimal.min((Decimal) value, (Decimal) most);
    }
}
