/*
 * Row calculator giving the row source's level over 1000, ignoring the row index, with a new
 * RangeIntegrator as its rate model on each call.
 */
package unnamed;

final class ScaleFunction
    implements RowValueCalculator
{

    public final NumericFunction getRateModel()
    {
        return new RangeIntegrator();
    }

    public final double calculate(RowWindow rowsource2, int i)
    {
        return ((Levelled)rowsource2).getLevel() / 1000;
    }

    ScaleFunction(SensorModelFactory sensormodelfactory)
    {
    }
}
