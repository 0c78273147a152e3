package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * A link's power limit from its power range (see ModulationLimitFunction): the top of the range,
 * or for the alternate limit its bottom; nothing while there is no range.
 */
final class ModulationResultFunction implements ExpressionFunction
{
    private final boolean alternate;
    private final Publisher range;

    ModulationResultFunction(Publisher modulation, Publisher selector, Publisher capacity, Publisher rate, Publisher margin,
            boolean alternate, Publisher range)
    {
        this.alternate = alternate;
        this.range = range;
    }

    public final Object evaluate(Publisher[] operands)
    {
        if (!(range.getValue() instanceof DecimalRange)) {
            return null;
        }
        DecimalRange limits = (DecimalRange) range.getValue();
        return new Decimal(alternate ? limits.getMin() : limits.getMax());
    }
}
