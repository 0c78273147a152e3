package unnamed;

import java.math.BigDecimal;

/**
 * A decimal value kept between a minimum and a maximum, on a grid of the given step when
 * quantized. Values outside the range are refused.
 */
public final class BoundedDecimalValue extends QuantizedDecimalValue {
    /** When set (a fixed-scale spinner's value), a value with a fraction is refused; the step only moves the arrows. */
    private final boolean strict;
    private String notes;

    public BoundedDecimalValue(BigDecimal minimum, BigDecimal maximum, BigDecimal step, int decimalPlaces, boolean quantized) {
        this(minimum, maximum, step, decimalPlaces, quantized, false);
    }

    public BoundedDecimalValue(BigDecimal minimum, BigDecimal maximum, BigDecimal step, int decimalPlaces, boolean quantized, boolean strict) {
        this.strict = strict;
        setQuantized(quantized);
        setResolution(step, decimalPlaces);
        // The maximum is set first so that a minimum above the default maximum of 1 is kept.
        setMaxValue(maximum);
        setMinValue(minimum);
        this.value = roundValue(minimum.setScale(decimalPlaces, BigDecimal.ROUND_DOWN), BigDecimal.ROUND_HALF_DOWN);
    }

    /**
     * @throws InvalidArgumentException for a null value, or in strict mode a value with a fraction
     * @throws InvalidSettingException for a value outside the range
     */
    public final void setValue(BigDecimal newValue) {
        if (newValue == null) {
            throw new InvalidArgumentException("null value");
        }
        if (isBelowMin(newValue) || isAboveMax(newValue)) {
            throw new InvalidSettingException("Expected range: " + minValue + "-" + maxValue + " got: " + newValue);
        }
        if (strict && newValue.stripTrailingZeros().scale() > 0) {
            throw new InvalidArgumentException("Not a whole number: " + newValue);
        }
        super.setValue(newValue);
    }

    public final BigDecimal getMinimum() {
        return getMinValue();
    }

    public final void setMinimum(BigDecimal minimum) {
        setMinValue(minimum);
    }

    public final BigDecimal getMaximum() {
        return getMaxValue();
    }

    public final void setMaximum(BigDecimal maximum) {
        setMaxValue(maximum);
    }

    public final BigDecimal getStepSize() {
        return getResolution();
    }

    /** Same as {@link #getStepSize()}. */
    public final BigDecimal getStep() {
        return getResolution();
    }

    /** Whole steps from the minimum up to the value, rounded down, e.g. min 0, step 0.5, 1.2 gives 2. */
    public final BigDecimal stepsFromMinimum(BigDecimal v) {
        return v.subtract(minValue).divide(getResolution(), 0, BigDecimal.ROUND_FLOOR);
    }

    /** The unit text, shown as the notes of the value. */
    public final void setUnit(String unit) {
        this.notes = unit;
    }

    /** @return the unit text set by {@link #setUnit(String)}, or null. */
    public final String getNotes() {
        return notes;
    }
}
