package unnamed;

import portal.publishers.Converter;

/**
 * The disabled status of a radio from its default field: a zero device value is disabled, and a
 * flag is written back as 0 (disabled) or 1.
 */
final class StatusConverter implements Converter
{
    public final Object map(Object value)
    {
        if (value instanceof Boolean) {
            return IncrementOperation.toBoolean(!((Boolean) value).booleanValue());
        }
        return IncrementOperation.toBoolean(value instanceof Number && ((Number) value).intValue() == 0);
    }

    public final Object inverse(Object value)
    {
        return new Decimal(Boolean.TRUE.equals(value) ? 0 : 1);
    }
}
