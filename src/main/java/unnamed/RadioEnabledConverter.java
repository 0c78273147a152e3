package unnamed;

import portal.publishers.Converter;

/**
 * The radio's enabled field as a flag: a non-zero device value is enabled, and a flag is
 * written back as 1 or 0.
 */
final class RadioEnabledConverter implements Converter
{
    public final Object map(Object value)
    {
        if (value instanceof Boolean) {
            return value;
        }
        return IncrementOperation.toBoolean(value instanceof Number && ((Number) value).intValue() != 0);
    }

    public final Object inverse(Object value)
    {
        return new Decimal(Boolean.TRUE.equals(value) ? 1 : 0);
    }
}
