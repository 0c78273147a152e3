/*
 * Converts the bit rate held by the first publisher into a Decimal expressed in millions.
 */
package unnamed;

import java.math.BigDecimal;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;

public final class BitRateEvaluator implements ExpressionFunction
{
    @Override
    public final Object evaluate(Publisher[] publishers)
    {
        BitRateType rate = (BitRateType) publishers[0].getValue();

        // Scale 6 keeps six fractional digits in the quotient, so a rate of 2048000 gives
        // 2.048000.
        final BigDecimal sourceDecimal = new BigDecimal(String.valueOf(rate.getRate())).setScale(6);

        return new Decimal(sourceDecimal.divide(BigDecimal.valueOf(1000000)));
    }
}
