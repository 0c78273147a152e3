package portal.config.circuits;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The connection sizes of a circuit configuration added up per sub-connectable kind: a map from
 * each kind to the sum of the sizes that carry it.
 */
final class CircuitSummer implements ExpressionFunction
{
    private final CircuitConfig config;

    CircuitSummer(CircuitConfig config)
    {
        this.config = config;
    }

    public final Object evaluate(Publisher[] operands)
    {
        Map sums = new HashMap();
        for (Iterator it = ((List) config.scalars.getValue()).iterator(); it.hasNext();)
        {
            ConnectionSizes sizes = (ConnectionSizes) it.next();
            ConnectionSizes sum = (ConnectionSizes) sums.get(sizes.getName());
            sums.put(sizes.getName(), sum == null ? sizes : sum.sum(sizes));
        }
        return sums;
    }
}
