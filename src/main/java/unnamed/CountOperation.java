package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Whether a count has reached a level: true while the first operand's number is at least the
 * second's (a channel whose control counts 3 lights the layers 1, 2 and 3).
 */
final class CountOperation implements ExpressionFunction
{
    public final Object evaluate(Publisher[] operands)
    {
        Object count = operands[0].getValue();
        Object level = operands[1].getValue();
        if (!(count instanceof Number) || !(level instanceof Number)) {
            return Boolean.FALSE;
        }
        return IncrementOperation.toBoolean(((Number) count).intValue() >= ((Number) level).intValue());
    }
}
