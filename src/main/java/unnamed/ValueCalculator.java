package unnamed;

import wmt.common.components.RowComponent;

/**
 * Turns one entry of a period into a plotted value.
 */
public interface ValueCalculator
{
    /**
     * @param entry the period's entry
     * @param seconds the period's duration in seconds
     */
    public double calculate(RowComponent entry, double seconds);
}
