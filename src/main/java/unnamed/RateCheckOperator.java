package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;

/**
 * True when a side carries no wayside rate: the rate is missing, {@link BitRateType#NONE} or
 * zero.
 */
public final class RateCheckOperator implements ExpressionFunction
{
    public final Object evaluate(Publisher[] operands)
    {
        Object rate = operands.length == 0 ? null : operands[0].getValue();
        boolean none;
        if (rate instanceof BitRateType) {
            none = rate == BitRateType.NONE;
        } else if (rate instanceof Number) {
            none = ((Number) rate).doubleValue() == 0;
        } else {
            none = rate == null;
        }
        return IncrementOperation.toBoolean(none);
    }
}
