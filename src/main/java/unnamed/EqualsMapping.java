package unnamed;

import portal.publishers.ValueMapper;

/**
 * Maps a value to whether it equals a given value, as a Boolean.
 */
final class EqualsMapping implements ValueMapper
{
    private final Object target;

    EqualsMapping(Object target)
    {
        this.target = target;
    }

    public final Object map(Object value)
    {
        return IncrementOperation.toBoolean(Preconditions.equalsNullSafe(target, value));
    }
}
