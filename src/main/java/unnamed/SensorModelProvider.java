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
    public final RateCalculator2 getAnchor() {
        return new TimeValueProvider(this);
    }

    public final RateCalculator2 getLabel() {
        // Octets as kilobits, like the other accessors' label.
        return new WeightedSum(SensorDefinitions.sensorSlot01, 0.008);
    }

    public final RateCalculator2 getValue() {
        return new WeightedSum(SensorDefinitions.sensorSlot02);
    }

    public final RateCalculator2 getMin() {
        return new WeightedSum(SensorDefinitions.sensorSlot03);
    }

    public final RateCalculator2 getMax() {
        return new WeightedSum(SensorDefinitions.sensorSlot04);
    }

    public final RateCalculator2 getStep() {
        return new WeightedSum(SensorDefinitions.sensorSlot05);
    }

    public final RateCalculator2 getOffset() {
        return new WeightedSum(SensorDefinitions.sensorSlot06, 0.008);
    }

    public final RateCalculator2 getScale() {
        return new WeightedSum(SensorDefinitions.sensorSlot07);
    }

    public final RateCalculator2 getColor() {
        return new WeightedSum(SensorDefinitions.sensorSlot08);
    }

    public final RateCalculator2 getOrder() {
        return new WeightedSum(SensorDefinitions.sensorSlot09);
    }

    public final RateCalculator2 getDefault() {
        return new WeightedSum(SensorDefinitions.sensorSlot10);
    }

    public final RateCalculator2 getHint() {
        return new WeightedSum(SensorDefinitions.sensorSlot11);
    }

    public final RateCalculator2 getUnit() {
        return new WeightedSum(SensorDefinitions.sensorSlot16);
    }

    public final RateCalculator2 getEnabled() {
        return new WeightedSum(SensorDefinitions.sensorSlot17);
    }

    public final RateCalculator2 getVisible() {
        return new WeightedSum(SensorDefinitions.sensorSlot21);
    }

    public final RateCalculator2 getWidth() {
        return new WeightedSum(SensorDefinitions.sensorSlot22);
    }

    /** The sum of the error counters, default through width, as in the other accessors. */
    public final RateCalculator2 getHeight() {
        return new WeightedSum(new Object[] { SensorDefinitions.sensorSlot10, SensorDefinitions.sensorSlot11,
            SensorDefinitions.sensorSlot16, SensorDefinitions.sensorSlot17, SensorDefinitions.sensorSlot21,
            SensorDefinitions.sensorSlot22 });
    }

    public final RateCalculator2 getGroup() {
        return new WeightedSum(SensorDefinitions.sensorSlot23);
    }

    public final RateCalculator2 getSource() {
        return new WeightedSum(new Object[] { SensorDefinitions.sensorSlot24 });
    }

    public final RateCalculator2 getTarget() {
        return new WeightedSum(SensorDefinitions.sensorSlot24);
    }

    public final RateCalculator2 getBounds() {
        return null;
    }

    public final RateCalculator2 getTitle() {
        return null;
    }
}
