package portal.config.circuits;

import java.util.ArrayList;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The keys of a map publisher's value as a list, in the map's order.
 */
final class KeySetFunction implements ExpressionFunction
{
    private final Publisher map;

    KeySetFunction(Publisher map)
    {
        this.map = map;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return new ArrayList(((Map) map.getValue()).keySet());
    }
}
