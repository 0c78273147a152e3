package portal.publishers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FrameworkNode;

/**
 * Hands out one DifferencePublisher for each pair of owner type and key, so owners of the same
 * type share a publisher for a given key.
 */
public final class ResultCache
{

    /**
     * The cached results, keyed by node type and key.
     */
    private Map cache = new HashMap ();

    /**
     * Retrieves the results table cell for the specified node, key, and result source.
     */
    public final DifferencePublisher getOrCreate (FrameworkNode owner, Object key, Publisher resultSource)
    {
        // Arrays.asList gives element-wise equals and hashCode, so the list works as a composite
        // key.
        List cacheKey = Arrays.asList (new Object[]{ owner.getType (), key });
        DifferencePublisher result = (DifferencePublisher) cache.get (cacheKey);
        if (result == null)
        {
            result = new DifferencePublisher ();
            cache.put (cacheKey, result);
        } //if
        // The source is replaced on every call, so the most recent caller's source wins for a
        // shared entry.
        result.setSource (resultSource);
        return result;
    } //getOrCreate()

} //class ResultCache
