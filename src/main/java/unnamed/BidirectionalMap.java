/*
 * Keeps two hash maps, key to widget and widget to key, which bind fills together and clear
 * empties together, while lookup reads only the key-to-widget map and returns null for an unbound
 * key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps widgets both ways.
 */
public class BidirectionalMap
{
    /** Key to widget. */
    private Map forward = new HashMap();
    /** Widget to key. */
    private Map reverse = new HashMap();

    public final void bind(final Object key, final CircuitItemHost widget)
    {
        forward.put(key, widget);
        reverse.put(widget, key);
    }

    public final CircuitItemHost lookup(final Object key)
    {
        return (CircuitItemHost) forward.get(key);
    }

    public final void clear()
    {
        forward.clear();
        reverse.clear();
    }
}
