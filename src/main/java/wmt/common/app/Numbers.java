package wmt.common.app;

/**
 * Boxes numbers for the places that take objects.
 */
public final class Numbers {
    private Numbers() {
    }

    public static Double box(double value) {
        return new Double(value);
    }
}
