package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * The stored default configuration of the store's current module.
 */
final class DefaultConfigurationEvaluator implements ExpressionFunction
{
    private final PreferenceStore store;

    DefaultConfigurationEvaluator(PreferenceStore store)
    {
        this.store = store;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return store.loadDefault((ModuleType) store.source.getValue());
    }
}
