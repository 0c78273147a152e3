package unnamed;

import java.awt.Dimension;

/**
 * Size and range helpers for stacked views: views without data report NaN extents, which leave
 * a running total unchanged.
 */
public final class LayoutMath {

    private LayoutMath() {
    }

    /**
     * Returns a size wide and high enough for both sizes; a null size yields the other one.
     */
    public static Dimension expand(Dimension base, Dimension size) {
        if (base == null) {
            return size;
        }
        if (size == null) {
            return base;
        }
        return new Dimension(Math.max(base.width, size.width), Math.max(base.height, size.height));
    }

    /**
     * Returns the smaller of the total and the value, ignoring a NaN value.
     */
    public static double accumulateMin(double total, double value) {
        return Double.isNaN(value) ? total : Math.min(total, value);
    }

    /**
     * Returns the larger of the total and the value, ignoring a NaN value.
     */
    public static double accumulateMax(double total, double value) {
        return Double.isNaN(value) ? total : Math.max(total, value);
    }
}
