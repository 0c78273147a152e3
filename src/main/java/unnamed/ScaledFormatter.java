package unnamed;

import java.text.NumberFormat;

/**
 * Divides a value by a scale, formats it, and can add a unit after it.
 */
public final class ScaledFormatter
{
    private NumberFormat format;
    private final double scale;
    private final String unit;

    /**
     * Constructor. Use this constructor when the value to be transformed
     * isn't scaled.
     * 
     * @param format number format
     * @param unit unit of the transformed value
     */
    public ScaledFormatter(NumberFormat format, String unit)
    {
        // A scale of 1.0 leaves the value unchanged before formatting.
        this(format, 1.0, unit);
    }

    /**
     * Constructor.
     * 
     * @param format number format
     * @param scale scaling factor
     * @param unit unit of the transformed value
     */
    public ScaledFormatter(NumberFormat format, double scale, String unit)
    {
        this.format = format;
        this.scale = scale;
        this.unit = unit;
    }

    /**
     * Formats the value based on the settings specified in the constructor and
     * attaches a tag indicating the unit.
     * 
     * @param value the value to be transformed and formatted
     * 
     * @return a string containing the formatted value and a tag indicating the
     *         unit
     */
    public final String formatWithUnit(double value)
    {
        // The unit is added even to "---", so a NaN value prints as "--- unit".
        return new StringBuffer().append(formatValue(value)).append(" ").append(
                unit).toString();
    }

    public final String formatValue(double value)
    {
        // NaN becomes "---" instead of going through the number format.
        if (Double.isNaN(value))
            return "---";

        // For example, 2500 with a scale of 1000 is formatted as 2.5.
        return format.format(value / scale);
    }

    public final String getUnit()
    {
        return unit;
    }
}
