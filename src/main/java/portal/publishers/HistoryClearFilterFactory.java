/*
 * Accessor that casts the model to MessageFilter and wraps it in an ExclusionFilter built with the
 * string "historyClearFilter"; other models throw ClassCastException.
 */
package portal.publishers;

import unnamed.MessageFilter;
import unnamed.ReadOnlyAccessor;
import wmt.common.components.ExclusionFilter;
import wmt.common.framework.NamedModel;

final class HistoryClearFilterFactory extends ReadOnlyAccessor
{
    @Override
    public final Object getValue(NamedModel model)
    {
        return new ExclusionFilter("historyClearFilter", (MessageFilter)model);
    }
}
