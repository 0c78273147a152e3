package wmt.common.gui.utilities;

import unnamed.Interval;

/**
 * A linear scale.
 */
public class LinearScale {

    private double viewSize;    // view size is between x=0 and x=viewSize
    private Interval range;     // displayed range [min, max]
    private int padding;
    /**
     * Used as the lower bound of span in recalculate(), so a zero-length range does not lead to a
     * division by zero.
     */
    private int minSpan;        // to avoid scale overflow problem when range.span == 0

    /* Cached variables (calculated from other fixed values). */
    private double scale;
    private int offset;
    private int span;

    public LinearScale() {
        this.range = Interval.EMPTY;
    }

    public void setRange(Interval range) {
        if (!range.equals(this.range)) {
            this.range = range;
            recalculate();
        }
    }

    public void setViewSize(int viewSize) {
        this.viewSize = viewSize;
        recalculate();
    }

    public void setMinSpan(int minSpan) {
        this.minSpan = minSpan;
        recalculate();
    }

    public float getScale() {
        return (float) scale;
    }

    /**
     * With span 0 every pixel maps to the offset.
     */
    private float pixelToValue(int px) {
        if (span == 0) {
            return offset;
        } else {
            return (float) ((px / this.scale) + offset);
        }
    }

    public int toPixel(float value) {
        return Math.round(toPosition(value));
    }

    /**
     * Rounds the value of the pixel to the nearest integer.
     */
    public int pixelToRoundedValue(int px) {
        return Math.round(pixelToValue(px));
    }

    /* Rounds the value of the pixel down. */
    public int pixelToFloorValue(int px) {
        return (int) Math.floor(pixelToValue(px));
    }

    /**
     * Converts a value to a position on the scale, measured in pixels.
     *
     * @param value the value on the scale
     * @return the position in pixels relative to the scale range
     */
    public float toPosition(float value) {
        return (float) ((value - offset) * scale);
    }

    /**
     * Returns a minimal length.
     * 
     * @return minimal length
     */
    public int getMinSpan() {
        return minSpan;
    }

    public int getMin() {
        return range.getStart();
    }

    public int getMax() {
        return range.getEnd();
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }

    public Interval getRange() {
        return range;
    }

    /**
     * Checks whether this LinearScale "has span".
     *
     * @return true if this LinearScale has a non-zero length
     */
    public boolean hasSpan() {
        return (span != 0);
    }

    /**
     * The span is at least minSpan, and the range is anchored at its end. Example: range [10,10]
     * with minSpan 5 gives span 5 and offset 5. With viewSize 101 the scale is (101-1)/5 = 20
     * pixels per unit, so value 10 maps to pixel 100.
     */
    private void recalculate() {
        span = Math.max(minSpan, range.getEnd() - range.getStart());
        offset = range.getEnd() - span;
        // viewSize is a double, so this is floating-point division. If span is 0, the scale
        // becomes infinite or NaN.
        scale = (viewSize - 1) / span;
    }

    /** Same as {@link #hasSpan()}: the scale can place values. */
    public boolean isReady() {
        return hasSpan();
    }

    /** Same as {@link #pixelToFloorValue(int)}. */
    public int toIndex(int px) {
        return pixelToFloorValue(px);
    }

    /** The width of one unit in pixels, as {@link #getScale()}. */
    public float getUnitWidth() {
        return getScale();
    }
}

/* EOF */
