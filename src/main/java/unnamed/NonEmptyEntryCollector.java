package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * The names of the user's stored entries (the unnamed default left out) for the module that the
 * source holds.
 */
final class NonEmptyEntryCollector implements ExpressionFunction {
    private final PreferenceStore store;
    private final Publisher source;

    NonEmptyEntryCollector(PreferenceStore store, Publisher source) {
        this.store = store;
        this.source = source;
    }

    public final Object evaluate(Publisher[] operands) {
        return store.listNames((ModuleType) source.getValue());
    }
}
