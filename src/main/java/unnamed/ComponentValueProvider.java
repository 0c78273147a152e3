package unnamed;

import wmt.common.components.PeriodDataDesc;
import wmt.common.components.RowComponent;
import wmt.common.components.TimelinePeriod;

/**
 * Calculates a value for a row from a single component entry of its period.
 */
public final class ComponentValueProvider implements RowValueCalculator {

    /** Converts a component entry into a value. */
    private final ValueCalculator formula;

    /** The component to read from. */
    private final PeriodDataDesc source;

    /** The function used to combine values. */
    private final NumericFunction calculator;

    /**
     * Creates a provider that uses the default range integrator.
     *
     * @param rateModel converts component entries into values.
     * @param component to extract data from.
     */
    public ComponentValueProvider(final ValueCalculator rateModel, final PeriodDataDesc component) {
        // With this constructor, ranges are combined with a new RangeIntegrator.
        this(rateModel, component, new RangeIntegrator());
    }

    /**
     * Creates a provider with the given parts.
     *
     * @param rateModel converts component entries into values.
     * @param component to extract data from.
     * @param adder     the function used to combine values.
     */
    public ComponentValueProvider(final ValueCalculator rateModel, final PeriodDataDesc component, final NumericFunction adder) {

        // Record the parts.
        formula = rateModel;
        source = component;
        calculator = adder;
    }

    /**
     * Returns the value of the component for the given row.
     *
     * @param rows  the row source containing the data.
     * @param index of the row to calculate.
     * @return the value to plot, or NaN if the component has no entry.
     */
    public final double calculate(final RowWindow rows, final int index) {

        // Get the base value.
        TimelinePeriod period = (TimelinePeriod) rows.getElement(index);
        // The row element must be a TimelinePeriod; any other type causes a ClassCastException.
        RowComponent baseValue = period.getEntry(source);
        if (baseValue == null) {
            // NaN marks a period with no entry for this component, instead of returning zero.
            return Double.NaN;
        }

        // Convert the entry using the period duration.
        return formula.calculate(baseValue, period.getDurationSeconds());
    }

    /**
     * Returns the function to use to calculate range values.
     *
     * @return the scheme to use to combine points into ranges.
     */
    public final NumericFunction getRateModel() {
        // Returns the combining function passed to the constructor, not the ValueCalculator.
        return calculator;
    }
}
