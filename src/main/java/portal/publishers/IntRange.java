package portal.publishers;

import unnamed.Decimal;

/**
 * The flag mapping that stores false and true as two given numbers.
 */
public final class IntRange implements BooleanMapping {

    private final int falseValue;
    private final int trueValue;

    /**
     * @param falseValue    The number that stands for false.
     * @param trueValue     The number that stands for true.
     */
    public IntRange(int falseValue, int trueValue) {
        this.falseValue = falseValue;
        this.trueValue = trueValue;
    }

    public Boolean toBoolean(Decimal value) {
        int number = value.intValue();
        if (number == trueValue) {
            return Boolean.TRUE;
        }
        if (number == falseValue) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("not a flag: " + value);
    }

    public Decimal toValue(Boolean value) {
        return new Decimal(value.booleanValue() ? trueValue : falseValue);
    }
}
