/*
 * Paints, over a plot, one full-height band for each run of rows lacking data, reading rows from
 * the RowWindow given to setSource and mapping row indices to pixels through the LinearScale given
 * to setScale. Only paintForeground draws anything; paintBackground and paintOverlay are empty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import wmt.common.components.ComponentView;
import wmt.common.components.PeriodDataDesc;
import wmt.common.components.TimelinePeriod;
import wmt.common.gui.utilities.LinearScale;

/**
 * Shades the areas of a plot whose rows have no data
 * for the data source.
 */
public final class RangeHighlightPainter implements ComponentView {
    private static final Color highlightColor =
        new Color(0x40400000, true);
    private static final Color fallbackColor = new Color(0x400000);

    private LinearScale scale;
    private RowWindow model;
    private PeriodDataDesc dataSource;
    private int size;

    public RangeHighlightPainter(PeriodDataDesc dataSource) {
        this.dataSource = dataSource;
    }

    public final void setSource(RowWindow model) {
        this.model = model;
    }

    public final void setScale(LinearScale scale) {
        this.scale = scale;
    }

    public final void setStart(double minValue) {

    }

    public final void setEnd(double maxValue) {

    }

    public final double getStart() {
        return 0;
    }

    public final double getEnd() {
        return 0;
    }

    public final CallOutLabel createLabel(Dimension size) {
        return null;
    }

    public final void setSelectedIndex(int newSize) {
        size = newSize;
    }

    public final void paintBackground(Graphics2D graphics2D,
                                      Dimension componentSize) {
    }

    public final void paintForeground(Graphics2D graphics2D,
                                      Dimension componentSize) {
        boolean last = false;
        int start = 0;
        int end;

        // Nothing is drawn until setSource has supplied a model and the scale has a span; setScale
        // must already have run, as the scale is read in this test.
        if(model != null && scale.hasSpan()) {
            graphics2D.setColor(highlightColor);
            Rectangle bounds = graphics2D.getClipBounds();
            int startIndex = scale.pixelToRoundedValue(bounds.x);
            // The scanned range is widened by one row on each side of the clip and clamped to the
            // model's rows, so a band crossing the clip edge is drawn from its true start; e.g. a
            // clip mapping to rows 10..20 scans rows 9..21 when the model has at least 22 rows.
            startIndex = Math.max(0, startIndex - 1);
            int start2 = scale.pixelToRoundedValue(bounds.x + bounds.width);
            int end2 = Math.min(model.size()-1, start2 + 1);

            // true while the rows have no data
            boolean mode = false;

            for(int i=startIndex; i<=end2; i++) {
                TimelinePeriod currentRow = (TimelinePeriod)model.getElement(i);
                // A row counts as lacking data when it is missing, has no entry for the data
                // source, or its entry is disabled.
                boolean currentMode = currentRow == null ||
                                      currentRow.getEntry(dataSource) == null ||
                                      !currentRow.getEntry(dataSource).isEnabled();

                if(currentMode != mode) {
                    if(currentMode) {
                        start = i;
                    }
                    else {
                        // A run ends at the first row that has data, so the band spans from the
                        // run's first row up to that row; e.g. rows 3 and 4 lacking data give a
                        // band from toPixel(3) to toPixel(5).
                        end = i;
                        int startPoint = scale.toPixel((float)start);
                        int endPoint = scale.toPixel((float)end);
                        graphics2D.fill(new Rectangle2D.Float(startPoint, 0,
                                (endPoint-startPoint), componentSize.height));
                    }

                    mode = currentMode;
                }
                last = mode;
            }
            // A run still open at the last scanned row is closed one row past it, at end2 + 1, so
            // that row's width is shaded; if the loop never ran, last stays false and nothing more
            // is drawn.
            if(last) {
                end = end2;
                end++;
                int startPoint = scale.toPixel((float)start);
                int endPoint = scale.toPixel((float)end);
                graphics2D.fill(new Rectangle2D.Float(startPoint, 0,
                                (endPoint-startPoint), componentSize.height));
            }
            graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
    }

    public final void paintOverlay(Graphics2D graphics2D,
                                      Dimension componentSize) {
    }

    public final Dimension getPreferredSize() {
        return new Dimension();
    }

    public final Dimension getMinimumSize() {
        return new Dimension();
    }
}
