/*
 * Integer-divides the first publisher's Decimal value by the second's; callers must pass exactly
 * two publishers.
 */
package portal.publishers;

import unnamed.Decimal;

public final class DivideOperator implements ExpressionFunction
{
    public final Object divide(Publisher[] numerators)
    {
        assert numerators.length == 2;
        return ((Decimal)numerators[0].getValue()).intDivide((Decimal)
            numerators[1].getValue());
    }
}
