/*
 * Numeric function that adds up the rate calculator's value at each buffer index from the range
 * start inclusive to the range end exclusive; an empty range yields 0.
 */
package unnamed;

public final class RangeIntegrator
    implements NumericFunction
{
    public final double evaluate(RowValueCalculator rate, RowWindow buffer, Interval range)
    {
        double result = 0.0D;
        for (int index = range.getStart();index < range.getEnd();index++)
        {
            double current = rate.calculate(buffer, index);
            result += current;
        }

        return result;
    }
}
