package portal.publishers;

import unnamed.AlarmLogModel;
import unnamed.SnmpMessageFactory;
import wmt.common.framework.NamedModel;

/**
 * The model must be an AlarmLogModel. Returns its items.
 */
final class ValueAccessorFactory extends SnmpMessageFactory
{
    @Override
    public final Object getValue(NamedModel model)
    {
        return ((AlarmLogModel)model).getItems();
    }
}
