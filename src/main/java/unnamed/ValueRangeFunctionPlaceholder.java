package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The range between two limits ({@link Decimal}s): from the first to the second; null while either
 * has no value.
 */
final class ValueRangeFunctionPlaceholder implements ExpressionFunction
{
    private final Publisher low;
    private final Publisher high;

    ValueRangeFunctionPlaceholder(Publisher low, Publisher high)
    {
        this.low = low;
        this.high = high;
    }

    public final Object evaluate(Publisher[] operands)
    {
        if (!low.hasValue() || !high.hasValue()) {
            return null;
        }
        return new DecimalRange(((Decimal) low.getValue()).bigDecimalValue(), ((Decimal) high.getValue()).bigDecimalValue());
    }
}
