package portal.config.ethernet.qos;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The distinct port sets of a list of port sets: sets with the same members count once.
 */
final class UniqueSetBuilder implements ExpressionFunction {
    private final Publisher source;

    UniqueSetBuilder(Publisher source) {
        this.source = source;
    }

    public final Object evaluate(Publisher[] operands) {
        Set result = new HashSet();
        for (Iterator i = ((Collection) source.getValue()).iterator(); i.hasNext();) {
            result.add(new HashSet((Collection) i.next()));
        }
        return result;
    }
}
