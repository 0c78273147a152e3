package portal.publishers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DescribedTreeNode;

/**
 * ValueMapper implementation which caches loaded values. The cache only keeps
 * the values of the handles passed to the last map call, so a handle mapped
 * again reuses its cached value.
 */
public final class CachingValueMapper implements DescribedTreeNode, ValueMapper {
    /** Interface for loading values by handle. */
    private final ValueMapper loader;

    /** Map which holds the cached values. */
    private Map cache = new HashMap();

    public CachingValueMapper(ValueMapper loader) {
        this.loader = loader;
    }

    public final Object[] getChildren() {
        return cache.values().toArray();
    }

    public final String getDescription() {
        return null;
    }

    /** Maps all the handles, returning a list of their corresponding values. */
    public final Object map(Object handles) {
        List list = (List) handles;
        ValueMapper s = loader;
        List resultList = new ArrayList();
        Map newMap = new HashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object key = it.next();
            Object value = cache.get(key);
            if (value == null)
                value = s.map(key);
            newMap.put(key, value);
            resultList.add(value);
        }

        // Handles left out of this call leave the cache, so the next call loads them again.
        cache = newMap;

        return resultList;
    }

}
