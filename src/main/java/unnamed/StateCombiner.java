/*
 * Passes the current frequency band and two Decimal values from its three publishers, in
 * constructor order, to DecimalConstants.access$700 and returns the result; the operands array is
 * ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class StateCombiner implements ExpressionFunction
{
    private Publisher first;
    private Publisher second;
    private Publisher third;

    StateCombiner( Publisher A,  Publisher B,  Publisher C)
    {
        first = A;
        second = B;
        third = C;
    }

    public final Object evaluate( Publisher publishers[])
    {
        return DecimalConstants.access$700((FrequencyBandType)first.getValue(),
                (Decimal)second.getValue(), (Decimal)third.getValue());
    }
}
