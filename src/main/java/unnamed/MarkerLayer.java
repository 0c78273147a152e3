/*
 * Paints one row of bar markers for each index in a RowWindow that has a value. The bars are sized
 * by a LinearScale and placed in band firstRow of rowCount equal horizontal bands. A callout label
 * can be made for the selected index. setSource, setScale and setRowWindow supply the shared state
 * that the paint and label methods read. The start/end offset methods do nothing, and the
 * background and overlay paint methods draw nothing.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import wmt.common.components.ComponentView;
import wmt.common.components.RingStyle;
import wmt.common.gui.utilities.LinearScale;

public final class MarkerLayer implements ComponentView  {
    private final MarkerModel model;

    private double zoom = 0;
    /**
     * -1 means no selection; createLabel shows a label only for an index from 0 to range.size() -
     * 1.
     */
    private int selectedIndex = -1;

    private RowWindow range;
    private LinearScale scale;
    private int firstRow = 0;
    private int rowCount = 1;

    public MarkerLayer(final MarkerModel model) {
        this.model = model;
    }

    public final void setSource(final RowWindow range) {
        this.range = range;
    }

    public final void paintBackground(final Graphics2D graphics, final Dimension size) {
    }

    public final void paintForeground(final Graphics2D graphics, final Dimension size) {
        // Only range is checked for null, so setScale must have been called before any paint that
        // has a source.
        if((range != null) && scale.hasSpan()) {
            graphics.setColor(model.getStyle().getColor());

            // Compute the length and thickness of the markers as a function of the current zoom
            final float barLength = Math.max(2.5f, scale.getScale());
            final float barGap = Math.max(2.5f - scale.getScale(), 0f);
            float barWidth = barLength * 0.15f;

            // Thin markers keep their full length; wider ones are antialiased and capped
            if(barWidth < 0.75) {
                barWidth = 0f;
            } else {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                if(barWidth > 3) {
                    barWidth = 3;
                }
            }

            // With height 30, rowCount 3 and firstRow 1, top is 10 and barHeight is 20 - 10 - 1 =
            // 9.
            final int top = rowY(size, firstRow);
            final int barHeight = rowY(size, firstRow + 1) - top - 1;

            // Compute the index range corresponding to the visible part of the display area
            final Rectangle clipBounds = graphics.getClipBounds();
            // The clip is turned into an index window widened by one index on each side, then
            // clamped to the range start and to size - 1.
            final int firstX = Math.max(range.getStartIndex(),
                    scale.pixelToRoundedValue(clipBounds.x) - 1);
            final int lastX = Math.min(range.size() - 1,
                    scale.pixelToRoundedValue(clipBounds.x + clipBounds.width) + 1);

            // Draw all of the markers in the visible range
            for(int x = firstX; x <= lastX; ++x) {
                if(hasValueAt(x)) {
                    // Get the value index position and paint the marker shape
                    final float index = (float) x;
                    final float position = scale.toPosition(index);
                    // At scale 10 the bar starts 0.75 past the position and is 10 - 1.5 = 8.5
                    // wide. Thin bars, whose width was zeroed, keep their full length.
                    final float left = position + barWidth / 2 - barGap / 2;
                    graphics.fill(new Rectangle2D.Float(left, top, barLength - barWidth, barHeight));
                }
            }

            // Restore the default hint
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
    }

    private int rowY(final Dimension size, final int row) {
        // Integer division over rowCount, which must not be zero.
        return size.height * row / rowCount;
    }

    public final void paintOverlay(final Graphics2D graphics, final Dimension size) {
    }

    public final void setScale(final LinearScale scale) {
        this.scale = scale;
    }

    /**
     * The offset setters ignore their input, and the getters always return 0.
     */
    public final void setStart(final double offset) {
    }

    public final double getStart() {
        return 0;
    }

    public final void setEnd(final double offset) {
    }

    public final double getEnd() {
        return 0;
    }

    public final CallOutLabel createLabel(final Dimension size) {
        final boolean visible = ((range != null) && (selectedIndex >= 0) &&
                (selectedIndex < range.size()));

        if(visible) {
            // The label sits halfway down the band, 15 for the 30-pixel, three-row example, and at
            // the pixel for the centre of the selected index.
            final int middle = (rowY(size, firstRow) + rowY(size, firstRow + 1)) / 2;
            final int left = scale.toPixel(selectedIndex + 0.5f);
            final RingStyle style = model.getStyle();
            final String message = hasValueAt(selectedIndex) ?
                    AttributeKeys.markerHasValue.resolve(false, new String[0]) :
                    AttributeKeys.markerNoValue.resolve(false, new String[0]);
            return new CallOutLabel(left, middle, style, message);
        } else {
            return null;
        }
    }

    private boolean hasValueAt(final int x) {
        // An index has a value when the data source's calculation for the window at that index is
        // positive.
        return model.getDataSource().calculate(range, x) > 0;
    }

    public final void setSelectedIndex(final int index) {
        this.selectedIndex = index;
    }

    /**
     * Preferred height is 5 pixels per row and minimum height is 3 per row; width is left to the
     * container.
     */
    public final Dimension getPreferredSize() {
        return new Dimension(0, rowCount * 5);
    }

    public final Dimension getMinimumSize() {
        return new Dimension(0, rowCount * 3);
    }

    public final void setRowWindow(final int firstRow, final int rowCount) {
        this.firstRow = firstRow;
        this.rowCount = rowCount;
    }

}
