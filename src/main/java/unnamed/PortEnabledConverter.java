package unnamed;

import portal.publishers.Converter;

/**
 * The port's enabled field in the form of the radio's own port-enabled field: a non-zero device
 * value or a true flag is 1, anything else 0.
 */
final class PortEnabledConverter implements Converter
{
    public final Object map(Object value)
    {
        boolean enabled = value instanceof Boolean ? ((Boolean) value).booleanValue()
            : value instanceof Number && ((Number) value).intValue() != 0;
        return new Decimal(enabled ? 1 : 0);
    }

    public final Object inverse(Object value)
    {
        return map(value);
    }
}
