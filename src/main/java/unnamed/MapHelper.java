package unnamed;

import java.util.Map;

/**
 * Map look-ups that fall back to a given value (the maps here are raw and may hold nulls).
 */
public final class MapHelper
{
    private MapHelper()
    {
    }

    /**
     * @return The value under the key, or the fallback when the map holds none for it.
     */
    public static Object getOrDefault(Map map, Object key, Object fallback)
    {
        Object value = map.get(key);
        return value != null || map.containsKey(key) ? value : fallback;
    }

    /**
     * Puts the value under the key unless the map already holds one for it.
     *
     * @return The value now under the key.
     */
    public static Object putIfAbsent(Map map, Object key, Object value)
    {
        Object current = map.get(key);
        if (current != null) {
            return current;
        }
        map.put(key, value);
        return value;
    }
}
