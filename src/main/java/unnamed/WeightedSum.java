package unnamed;

import java.util.Map;

import portal.publishers.Snapshot;

/**
 * Sums the values of one or more parameters in a row of a history (a group: parameter to
 * {@link Snapshot} of its number) and scales the sum by a weight; NaN when one has no value.
 */
public final class WeightedSum implements RowValueCalculator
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

    public double calculate(RowWindow rows, int index)
    {
        final Map group = (Map) rows.getElement(index);
        double sum = 0;
        for (int i = 0; i < parameters.length; i++)
        {
            final Snapshot value = (Snapshot) group.get(parameters[i]);
            if (value == null || !value.isBound() || !(value.getValue() instanceof Number)) {
                return Double.NaN;
            }
            sum += ((Number) value.getValue()).doubleValue();
        }
        return sum * weight;
    }

    public NumericFunction getRateModel()
    {
        return new RangeIntegrator();
    }
}
