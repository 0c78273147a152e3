package portal.config.circuits;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Turns a map of maps into a map of the inner maps' key sets: the ports in use per connectable,
 * from the ports and circuits per connectable.
 */
final class MapKeysFunction implements ExpressionFunction
{
    private final Publisher source;

    MapKeysFunction(Publisher source)
    {
        this.source = source;
    }

    public Object evaluate(Publisher[] operands)
    {
        Map result = new HashMap();
        for (Iterator i = ((Map) source.getValue()).entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry) i.next();
            result.put(entry.getKey(), new TreeSet(((Map) entry.getValue()).keySet()));
        }
        return result;
    }
}
