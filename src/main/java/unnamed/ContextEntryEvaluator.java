package unnamed;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Picks the entry of one context out of a publisher whose value maps contexts to values; null
 * while the publisher has no map or no entry for the context.
 */
final class ContextEntryEvaluator implements ExpressionFunction {
    private final Publisher source;
    private final ContextId context;

    ContextEntryEvaluator(Publisher source, ContextId context) {
        this.source = source;
        this.context = context;
    }

    public final Object evaluate(Publisher[] operands) {
        Object value = source.getValue();
        return value instanceof Map ? ((Map) value).get(context) : null;
    }
}
