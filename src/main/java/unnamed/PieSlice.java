/*
 * Describes one pie slice as sliceIndex units of the chart's capacity, starting at position units.
 * Angles and quadrant are derived from these two values, and the chart's visible flag mirrors the
 * direction.
 */
package unnamed;

import java.awt.Color;

final class PieSlice {
    private final Color color;
    private final int sliceIndex;
    private final String label;
    private int position;
    private LaneChart chart;

    public PieSlice(LaneChart chart, Color color, int sliceIndex, String label) {
        this.chart = chart;
        this.color = color;
        this.sliceIndex = sliceIndex;
        this.label = label;
    }

    public final int getLastTick() {
        if (chart.capacity == 0)
            return 0;
        else
            return (position + sliceIndex - 1) / chart.capacity;
    }

    public final int getQuadrant() {
        if (chart.capacity == 0) {
            return 0;
        } else {
            // Computes the quadrant of the slice's midpoint. For example, capacity 8, position 2
            // and sliceIndex 2 give (8+4)/8 % 4 = 1, which becomes 2 when the chart is visible.
            int i = ((position << 2) + (sliceIndex << 1)) / chart.capacity % 4;
            if(chart.visible)
                return 3 - i;
            return i;
        }
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final double getStartAngle() {
        // Example: with capacity 8, position 2 and sliceIndex 2, firstArc is 90 and the sweep is
        // 90. The start angle is 180, or -270 when visible.
        double firstArc = 360.0 * position / chart.capacity;
        if(chart.visible)
            return -firstArc - 90D - getSweepAngle();
        return firstArc + 90D;
    }

    public final double getSweepAngle() {
        return 360.0 * sliceIndex / chart.capacity;
    }

    public final Color getColor() {
        return color;
    }

    public final int getSliceIndex() {
        return sliceIndex;
    }

    public final String getLabel() {
        return label;
    }
}
