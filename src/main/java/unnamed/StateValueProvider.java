package unnamed;

import wmt.common.components.TimelinePeriod;

/**
 * Gives each period row its start time in seconds, the point the chart anchors the row at.
 */
final class StateValueProvider implements RowValueCalculator {

    public final double calculate(final RowWindow rows, final int index) {
        final TimelinePeriod period = (TimelinePeriod) rows.getElement(index);
        return period.getStart().getDate().getTime() / 1000.0;
    }

    public final NumericFunction getRateModel() {
        return new RangeIntegrator();
    }
}
