/*
 * An expression function that reads one key from the map held by its source publisher and returns
 * a fallback when no value is found.
 */
package unnamed;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class LazyValue implements ExpressionFunction {

    private Publisher source;
    private Object key;
    private Object fallback;

    LazyValue(Publisher source, Object key, Object fallback) {
        this.source = source;
        this.key = key;
        this.fallback = fallback;
    }

    public final Object evaluate(Publisher[] operands) {
        // The source value must be a Map. An absent key and a key mapped to null both give the
        // fallback; the operands argument is not read.
        Object value = ((Map) this.source.getValue()).get(this.key);
        if (value == null) {
            value = this.fallback;
        }
        return value;
    }
}
