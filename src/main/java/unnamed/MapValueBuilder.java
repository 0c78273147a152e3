package unnamed;

import java.util.Map;

import portal.publishers.Publisher;
import portal.publishers.ValueFunction;

/**
 * Produces a copy of the map held by its source.
 */
final class MapValueBuilder
    implements ValueFunction
{
    /**
     * Source for the map.
     */
    private Publisher mapSource;

    /**
     * Constructor - creates a new <code>MapValueBuilder</code>.
     *
     * @param sourceMap source for the map
     */
    MapValueBuilder(Publisher sourceMap)
    {
        this.mapSource = sourceMap;
    }

    /**
     * Returns a copy of the source map.
     *
     * @param args input publishers
     * @return composite value
     */
    public final Object compute(Publisher[] args)
    {
        // Return a copy of the map.
        return new java.util.HashMap((Map)mapSource.getValue());
    }
}
