package unnamed;

/**
 * A number in the units a gauge is scaled in.
 */
public final class ScaledValue extends Number {

    private final double value;

    public ScaledValue(double value) {
        this.value = value;
    }

    public final double doubleValue() {
        return value;
    }

    public final float floatValue() {
        return (float) value;
    }

    public final long longValue() {
        return (long) value;
    }

    public final int intValue() {
        return (int) value;
    }

    public final String toString() {
        return String.valueOf(value);
    }
}
