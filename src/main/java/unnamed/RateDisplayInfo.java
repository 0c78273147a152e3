package unnamed;

import wmt.common.components.RingStyle;

/**
 * This class collects into one place all of the information about how to
 * process rates to display the rates.
 *
 */
public final class RateDisplayInfo {

    private final RingStyle style;
    private final RowValueCalculator rateCalculator;
    private final ScaledFormatter formatter;
    private final RowValueCalculator secondaryCalculator;
    private final ScaledFormatter secondaryFormatter;
    private final ScaledFormatter tertiaryFormatter;

    /**
     * Constructs information about how to chart rates.
     *
     * @param style of how to display
     * @param calculator for how to calculate the primary rate
     * @param formatter for the primary chart
     */
    public RateDisplayInfo(final RingStyle style,
                           final RowValueCalculator calculator,
                           final ScaledFormatter formatter) {
        // Only the primary chart is described. The secondary calculator and both extra formatters
        // are null.
        this(style, calculator, formatter, null, null, null);
    }

    /**
     * Constructs information about how to chart rates.
     *
     * @param style of how to display
     * @param calculator for how to calculate the primary rate
     * @param formatter for the primary chart
     * @param secondaryCalculator for how to calculate the secondary rate
     * @param secondaryFormatter for the secondary chart
     */
    public RateDisplayInfo(final RingStyle style,
                           final RowValueCalculator calculator,
                           final ScaledFormatter formatter,
                           final RowValueCalculator secondaryCalculator,
                           final ScaledFormatter secondaryFormatter) {
        // No tertiary formatter; it is left null.
        this(style, calculator, formatter, secondaryCalculator,
                secondaryFormatter, null);
    }

    /**
     * Constructs information about how to chart rates.
     *
     * @param style of how to display
     * @param calculator for how to calculate the primary rate
     * @param formatter for the primary chart
     * @param secondaryCalculator for how to calculate the secondary rate
     * @param secondaryFormatter for the secondary chart
     * @param tertiaryFormatter for the tertiary chart
     */
    public RateDisplayInfo(final RingStyle style,
                           final RowValueCalculator calculator,
                           final ScaledFormatter formatter,
                           final RowValueCalculator secondaryCalculator,
                           final ScaledFormatter secondaryFormatter,
                           final ScaledFormatter tertiaryFormatter) {
        // Any of the later three may be null, so callers of their getters must check for null.
        this.style = style;
        this.rateCalculator = calculator;
        this.formatter = formatter;
        this.secondaryCalculator = secondaryCalculator;
        this.secondaryFormatter = secondaryFormatter;
        this.tertiaryFormatter = tertiaryFormatter;
    }

    /**
     * Getter for what kind of charts to display.
     *
     * @return ring style
     */
    public final RingStyle getStyle() {
        return style;
    }

    /**
     * Getter for the primary charts calculations
     *
     * @return calculations for the primary chart
     */
    public final RowValueCalculator getRateCalculator() {
        return rateCalculator;
    }

    /**
     * Getter for the secondary charts calculations.
     *
     * @return calculations for the secondary chart
     */
    public final RowValueCalculator getSecondaryCalculator() {
        return secondaryCalculator;
    }

    /**
     * Getter for how to format primary chart numbers.
     *
     * @return primary chart formatter
     */
    public final ScaledFormatter getFormatter() {
        return formatter;
    }

    /**
     * Getter for how to format secondary chart numbers.
     *
     * @return secondary chart formatter
     */
    public final ScaledFormatter getSecondaryFormatter() {
        return secondaryFormatter;
    }

    /**
     * Getter for how to format tertiary chart numbers.
     *
     * @return tertiary chart formatter
     */
    public final ScaledFormatter getTertiaryFormatter() {
        return tertiaryFormatter;
    }
}
