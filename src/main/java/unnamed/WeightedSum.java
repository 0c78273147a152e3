package unnamed;

import wmt.common.components.ByteReader;
import wmt.common.sensormodels.ParameterDefinition;

/**
 * Sums the 64-bit counters of one or more parameters of a raw record row (read at each parameter's
 * byte index) and scales the sum by a weight.
 */
public final class WeightedSum implements RateCalculator2
{
    private final Object[] parameters;
    private final double weight;

    public WeightedSum(Object parameter)
    {
        this(parameter, 1.0);
    }

    public WeightedSum(Object parameter, double weight)
    {
        this(new Object[] { parameter }, weight);
    }

    public WeightedSum(Object[] parameters)
    {
        this(parameters, 1.0);
    }

    private WeightedSum(Object[] parameters, double weight)
    {
        this.parameters = parameters;
        this.weight = weight;
    }

    /** The row element is the record's bytes. */
    public double calculate(RowSource2 rows, int index)
    {
        final ByteReader reader = new ByteReader((byte[]) rows.getElement(index));
        double sum = 0;
        for (int i = 0; i < parameters.length; i++)
        {
            sum += reader.readLong(((ParameterDefinition) parameters[i]).getIndex());
        }
        return sum * weight;
    }

    public NumericFunction getRateModel()
    {
        return new RangeIntegrator();
    }
}
