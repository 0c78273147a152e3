/*
 * Expression function that rebuilds the map held by a source publisher, keying each value by a
 * ConnectableKey that wraps the original circuit connectable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.ConnectableKey;
import portal.publishers.Publisher;

final class CircuitMapConverter
    implements portal.publishers.ExpressionFunction
{
    private Publisher source;

    CircuitMapConverter(Publisher publisher)
    {
        source = publisher;
    }

    // copies the source map with each key wrapped in a circuit key
    public final Object buildConfigMap(Publisher inputs[])
    {
        Map result = new HashMap();
        // The source value must be a Map with CircuitConnectable keys, or the casts throw
        // ClassCastException; a new HashMap is returned on each call.
        Map sourceMap = (Map)source.get();
        Iterator entryIt = sourceMap.entrySet().iterator();
        do
        {
            if (!entryIt.hasNext())
                break;
            Map.Entry entry = (Map.Entry)entryIt.next();
            // If two source keys produce equal ConnectableKeys, they collapse into one entry that
            // holds the value met later in iteration.
            result.put(new ConnectableKey((CircuitConnectable)entry.getKey()), entry.getValue());
        } while (true);
        return result;
    }
}
