/*
 * Draws a labelled callout: an optional thin leader line from an anchor point (x, y) to a rounded
 * box that shows a style name and a text. The box sits either 24 px to the left or 24 px to the
 * right of the anchor, aligned on a baseline that starts at y. That baseline can be moved
 * independently of the anchor, and the box width is at least minWidth. Labels sort by baseline,
 * and higher priority sorts first.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import wmt.common.components.RingStyle;

/**
 * CallOutLabel handles the rendering of the label and callout line.
 *
 */
public final class CallOutLabel implements Comparable {

    /**
     * priority is used only by compareTo; the other public constructors pass 0.0.
     */
    public CallOutLabel(int x, int y, RingStyle rs, String text, double priority) {
        this(x, y, rs, text, priority, true);
    }

    private CallOutLabel(int x, int y, RingStyle rs, String text, double priority, boolean showLeader) {
        this.x = x;
        this.y = baselineY = y;
        style = rs;
        this.text = text;
        this.priority = priority;
        this.showLeader = showLeader;
    }

    public CallOutLabel(int x, int y, RingStyle rs, String text) {
        this(x, y, rs, text, 0.0D, true);
    }

    public CallOutLabel(int x, int y, RingStyle rs, String text, boolean showLeader) {
        this(x, y, rs, text, 0.0D, false);
    }

    /**
     * The leader runs from the anchor 26 px to the left and ends half a tick above the baseline.
     * The box is placed so that its right edge lands at x - 24. With a box width of 80, left is x
     * - 110, and the fill spans x - 110 to x - 24.
     */
    public final void drawLeftCallout(Graphics2D g2d) {
        if(showLeader) {
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setColor(style.getColor());
        g2d.setStroke(new BasicStroke(0.25F));
            FontMetrics metrics = g2d.getFontMetrics();
            // The tick is 65% of the font ascent; with an ascent of 12, it rounds 7.8 to 8, so the
            // line ends 4 px above the baseline.
            int tick = Math.round((float)metrics.getAscent() * 0.65F);
            if(Double.isNaN(x) || Double.isNaN(y))
            System.out.println("CallOut.drawLineOnLeft");
            if(Double.isInfinite(x) || Double.isInfinite(y))
            System.out.println("CallOut.drawLineOnLeft");
            try {
                g2d.drawLine(x, y, x - 24 - 2, (baselineY - tick / 2));
            }
            catch(Exception exception) {
                System.out.println("CallOut.drawLineOnLeft");
        }
        // Antialiasing is reset to its default only inside the leader branch, so drawing the box
        // and text uses whatever hint the caller had set.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
        drawBox(g2d, x - 24 - boxWidth(g2d) - 6);
    }

    public final void drawRightCallout(Graphics2D g2d) {
        if(showLeader) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setColor(style.getColor());
            g2d.setStroke(new BasicStroke(0.25F));
            FontMetrics metrics = g2d.getFontMetrics();
            int tick = Math.round((float)metrics.getAscent() * 0.65F);
            Rectangle clip = g2d.getClipBounds();
            // The leader's start is clamped into the clip horizontally. With a clip x of 0 and a
            // width of 500, an anchor at x = 620 starts the line at 500, while the box is still
            // placed from the unclamped x.
            int lineX = Math.max(Math.min(x, clip.x + clip.width), clip.x);
            g2d.drawLine(lineX, y, lineX + 24 - 2, baselineY - tick / 2);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
        drawBox(g2d, x + 24);
    }

    /**
     * Fills a rounded box boxWidth + 6 wide and one pixel shorter than the font height, with its
     * top one pixel below the ascent line. It draws the style name 3 px in from the left edge and
     * right-aligns the text so it ends at left + 3 + boxWidth.
     */
    private void drawBox(Graphics2D g2d, int left) {
        g2d.setColor(style.getLightColor());
        FontMetrics metrics = g2d.getFontMetrics();
        g2d.fill(new RoundRectangle2D.Double(left, ((baselineY - metrics.getAscent()) + 1), boxWidth(g2d) + 6, metrics.getHeight() - 1, 3, 3));
        g2d.setColor(style.getColor());
        g2d.drawString(style.getName(), left + 3, baselineY);
        g2d.drawString(text, (left + 3) + boxWidth(g2d) - metrics.stringWidth(text), baselineY);
    }

    /**
     * Width of the text area: the larger of minWidth and the measured width of the name, two
     * spaces and the text, so a column of labels can share one width through setMinWidth.
     */
    private int boxWidth(Graphics2D g2d) {
        return Math.max(minWidth, textWidth(g2d));
    }

    /**
     * Orders by ascending baseline, then by descending priority: at equal baselines, a priority of
     * 2.0 comes before 1.0, and equal priorities compare as 0.
     */
    public final int compareTo(Object obj) {
        if(baselineY != ((CallOutLabel)obj).baselineY) return (baselineY - ((CallOutLabel)obj).baselineY);
        if(priority < ((CallOutLabel)obj).priority) return 1;
        return priority > ((CallOutLabel)obj).priority ? -1 : 0;
    }

    /**
     * Moves the anchor and the baseline together, whereas shiftBaseline moves only the label and
     * leaves the leader's start in place.
     */
    public final void translate(int dx, int dy) {
        x += dx;
        y += dy;
        baselineY += dy;
    }

    public final int textWidth(Graphics2D g2d) {
        FontMetrics metrics = g2d.getFontMetrics();
        int width = metrics.stringWidth((new StringBuffer()).append(style.getName()).append("  ").append(text).toString());
        return width;
    }

    public final void setMinWidth(int width) {
        minWidth = width;
    }

    /**
     * Checks only the right-hand layout: the box's right edge is x + 24 + boxWidth + 6. For
     * example, x = 100 and boxWidth = 80 fit when the width is at least 210.
     */
    public final boolean fitsWithin(Graphics2D g2d, Dimension dimension) {
        boolean fits = x + 24 + boxWidth(g2d) + 6 <= dimension.width;
        return fits;
    }

    public final int getBaselineY() {
        return baselineY;
    }

    public final void shiftBaseline(int delta) {
        baselineY += delta;
    }

    private int x;
    private int y;
    /**
     * The label's text baseline; it starts equal to y but can drift from it through shiftBaseline.
     */
    private int baselineY;
    private final RingStyle style;
    private final String text;
    private final double priority;
    private int minWidth;
    private boolean showLeader;
}
