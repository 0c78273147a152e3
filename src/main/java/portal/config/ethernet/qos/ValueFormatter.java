package portal.config.ethernet.qos;

import unnamed.CellSettings;
import unnamed.Decimal;
import unnamed.ValueCodec;

/**
 * Text of the tag value column: a VLAN id, a whole number from 0 to 4095 (the 12-bit range of
 * the VLAN ID column).
 */
final class ValueFormatter implements ValueCodec, CellSettings
{
    /** No character is refused while typing; the whole text is checked by validate. */
    static final Character[] DEFAULT_FORMAT = new Character[0];

    private static final int MAXIMUM = 4095;

    public final String format(Object value)
    {
        if (value instanceof Number)
            return String.valueOf(((Number) value).longValue());
        return value == null ? "" : value.toString();
    }

    /** Text to the type of the cell's value (Decimal unless the old value is an Integer). */
    public final Object parseValue(Object previous, String text)
    {
        long value = Long.parseLong(text.trim());
        if (previous instanceof Integer)
            return Integer.valueOf((int) value);
        return new Decimal((double) value);
    }

    public final boolean validate(String text)
    {
        try
        {
            long value = Long.parseLong(text.trim());
            return value >= 0 && value <= MAXIMUM;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /** The allowed range, as text. */
    public final String getValue()
    {
        return "0 - " + MAXIMUM;
    }
}
