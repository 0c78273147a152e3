package unnamed;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The value that a map publisher holds under a fixed key, or a default when the key is missing
 * or maps to null.
 */
final class MapLookupOperation implements ExpressionFunction {
    private final Publisher mapSource;
    private final Object defaultValue;
    private final Object key;

    MapLookupOperation(Publisher mapSource, Object defaultValue, Object key) {
        this.mapSource = mapSource;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public Object evaluate(Publisher[] operands) {
        Object value = ((Map) mapSource.getValue()).get(key);
        return value != null ? value : defaultValue;
    }
}
