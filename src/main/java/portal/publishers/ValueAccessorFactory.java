/*
 * Accessor returning the items of the model, which must be an AlarmLogModel or ClassCastException
 * follows.
 */
package portal.publishers;

import unnamed.AlarmLogModel;
import unnamed.ReadOnlyAccessor;
import wmt.common.framework.NamedModel;

final class ValueAccessorFactory extends ReadOnlyAccessor
{
    @Override
    public final Object getValue(NamedModel model)
    {
        return ((AlarmLogModel)model).getItems();
    }
}
