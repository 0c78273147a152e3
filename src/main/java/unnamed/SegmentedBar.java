package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;

import wmt.common.gui.utilities.LinearScale;

/**
 * The chart area of a timeline: its tracks stacked in a grid, with the two selection edges (the
 * left edge's interval shaded, the right edge's outlined), the cursor line and the highlighted
 * value painted over them.
 */
public final class SegmentedBar extends JPanel {

    /** The cursor index while the mouse is not over the chart. */
    public static final int NO_CURSOR = -1;

    private static final Color SELECTION = new Color(0x33, 0x66, 0xcc, 0x30);
    private static final Color EDGE = new Color(0x33, 0x66, 0xcc);
    private static final Color CURSOR = new Color(0x80, 0x80, 0x80);

    private final PublisherBuilder settings;
    private final LinearScale scale;
    private final List tracks;
    private final Range leftEdge = new Range.Selection();
    private final Range rightEdge = new Range.Selection();
    private int cursor = NO_CURSOR;
    private int highlight = NO_CURSOR;
    private boolean overlayVisible;

    public SegmentedBar(PublisherBuilder settings, LinearScale scale, List tracks) {
        super(new GridBagLayout());
        this.settings = settings;
        this.scale = scale;
        this.tracks = tracks;
        setOpaque(false);
        // A new selection on either edge repaints the bar.
        leftEdge.addListener(new RepaintListener(this));
        rightEdge.addListener(new RepaintListener(this));
    }

    /** The edge holding the selected interval. */
    public final Range getLeftEdge() {
        return leftEdge;
    }

    /** The edge holding the second (compared) interval. */
    public final Range getRightEdge() {
        return rightEdge;
    }

    /** The cursor index (a Component already has a getCursor). */
    public final int getCursorPosition() {
        return cursor;
    }

    public final void setCursor(int index) {
        if (index != cursor) {
            cursor = index;
            repaint();
        }
    }

    public final void setHighlight(int index) {
        if (index != highlight) {
            highlight = index;
            repaint();
        }
    }

    public final boolean isOverlayVisible() {
        return overlayVisible;
    }

    public final void setOverlayVisible(boolean visible) {
        if (visible != overlayVisible) {
            overlayVisible = visible;
            repaint();
        }
    }

    /** Drops the cursor and highlight and paints everything again. */
    public final void reset() {
        cursor = NO_CURSOR;
        highlight = NO_CURSOR;
        revalidate();
        repaint();
    }

    /** The scale moved between the two pixel offsets: the whole bar is painted again. */
    public final void shift(int startPixel, int endPixel) {
        if (startPixel != endPixel) {
            repaint();
        }
    }

    protected final void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (!scale.hasSpan()) {
            return;
        }
        Interval selected = leftEdge.getInterval();
        if (selected.isNonEmpty()) {
            int x0 = scale.toPixel(selected.getStart());
            int x1 = scale.toPixel(selected.getEnd());
            g.setColor(SELECTION);
            g.fillRect(Math.min(x0, x1), 0, Math.abs(x1 - x0), getHeight());
        }
        Interval compared = rightEdge.getInterval();
        if (compared.isNonEmpty()) {
            int x0 = scale.toPixel(compared.getStart());
            int x1 = scale.toPixel(compared.getEnd());
            g.setColor(EDGE);
            g.drawRect(Math.min(x0, x1), 0, Math.abs(x1 - x0), getHeight() - 1);
        }
        // The overlay of values hides the cursor line while it shows.
        if (cursor != NO_CURSOR && !overlayVisible) {
            int x = scale.toPixel(cursor + 0.5f);
            g.setColor(CURSOR);
            g.drawLine(x, 0, x, getHeight());
        }
    }
}
