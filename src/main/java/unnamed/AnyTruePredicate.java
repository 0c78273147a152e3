package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * True when any of its operands holds true; operands without a value count as false.
 */
public final class AnyTruePredicate implements ExpressionFunction
{
    public AnyTruePredicate()
    {
    }

    /** The sources are the operands the expression passes in. */
    public AnyTruePredicate(Publisher[] sources)
    {
    }

    public final Object evaluate(Publisher[] operands)
    {
        for (int i = 0; i < operands.length; i++)
        {
            if (operands[i].hasValue() && Boolean.TRUE.equals(operands[i].getValue()))
                return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
