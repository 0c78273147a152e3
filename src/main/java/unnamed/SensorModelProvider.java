package unnamed;

import wmt.common.sensormodels.SensorDefinitions;

/**
 * The chart calculators of a DAC_GE3 performance record, whose counters are the record's public
 * sensor slots (SensorDefinitions, read alone for DAC_GE3 by DacPerformanceGrabber), taken in
 * slot order for the getters in the order of the other accessors. Each getter builds a new
 * calculator; getSelector, getBounds and getTitle have none.
 */
final class SensorModelProvider implements ElementAccessor {

    public final CalendarProvider getRoot() {
        return new UtcCalendarFactory();
    }

    public final wmt.common.components.ComponentView getSelector() {
        return null;
    }

    /** The anchor is the record's time, read through this provider. */
    public final RowValueCalculator getAnchor() {
        return new TimeValueProvider(this);
    }

    public final RowValueCalculator getLabel() {
        // Octets as kilobits, like the other accessors' label.
        return new WeightedSum(SensorDefinitions.sensorSlot01, 0.008);
    }

    public final RowValueCalculator getValue() {
        return new WeightedSum(SensorDefinitions.sensorSlot02);
    }

    public final RowValueCalculator getMin() {
        return new WeightedSum(SensorDefinitions.sensorSlot03);
    }

    public final RowValueCalculator getMax() {
        return new WeightedSum(SensorDefinitions.sensorSlot04);
    }

    public final RowValueCalculator getStep() {
        return new WeightedSum(SensorDefinitions.sensorSlot05);
    }

    public final RowValueCalculator getOffset() {
        return new WeightedSum(SensorDefinitions.sensorSlot06, 0.008);
    }

    public final RowValueCalculator getScale() {
        return new WeightedSum(SensorDefinitions.sensorSlot07);
    }

    public final RowValueCalculator getColor() {
        return new WeightedSum(SensorDefinitions.sensorSlot08);
    }

    public final RowValueCalculator getOrder() {
        return new WeightedSum(SensorDefinitions.sensorSlot09);
    }

    public final RowValueCalculator getDefault() {
        return new WeightedSum(SensorDefinitions.sensorSlot10);
    }

    public final RowValueCalculator getHint() {
        return new WeightedSum(SensorDefinitions.sensorSlot11);
    }

    public final RowValueCalculator getUnit() {
        return new WeightedSum(SensorDefinitions.sensorSlot16);
    }

    public final RowValueCalculator getEnabled() {
        return new WeightedSum(SensorDefinitions.sensorSlot17);
    }

    public final RowValueCalculator getVisible() {
        return new WeightedSum(SensorDefinitions.sensorSlot21);
    }

    public final RowValueCalculator getWidth() {
        return new WeightedSum(SensorDefinitions.sensorSlot22);
    }

    /** The sum of the error counters, default through width, as in the other accessors. */
    public final RowValueCalculator getHeight() {
        return new WeightedSum(new Object[] { SensorDefinitions.sensorSlot10, SensorDefinitions.sensorSlot11,
            SensorDefinitions.sensorSlot16, SensorDefinitions.sensorSlot17, SensorDefinitions.sensorSlot21,
            SensorDefinitions.sensorSlot22 });
    }

    public final RowValueCalculator getGroup() {
        return new WeightedSum(SensorDefinitions.sensorSlot23);
    }

    public final RowValueCalculator getSource() {
        return new WeightedSum(new Object[] { SensorDefinitions.sensorSlot24 });
    }

    public final RowValueCalculator getTarget() {
        return new WeightedSum(SensorDefinitions.sensorSlot24);
    }

    public final RowValueCalculator getBounds() {
        return null;
    }

    public final RowValueCalculator getTitle() {
        return null;
    }
}
