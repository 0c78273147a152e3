package unnamed;

import portal.publishers.ValueMapper;

final class StateEqualsPredicate implements ValueMapper
{
    /**
     * True only when the resource state is IDU300_GE_20X.
     */
    public final Object map(final Object value) {
        return IncrementOperation.toBoolean(((ResourceState)value).getState() == ModuleHardwareType.IDU300_GE_20X_OPTION);
    }
}
