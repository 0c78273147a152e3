package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ConnectorPainter
{
    private static final Color[] palette;
    
    /**
     * Draws with no vertical correction.
     */
    public static void drawBetween(final JPanel parent, final Graphics2D g, final LabeledPanel from, final LabeledPanel to) {
        drawBetween(parent, g, from, to, 0);
    }
    
    /**
     * Nothing is drawn unless both panels are in visible containers and ready. Points are made
     * relative to the parent, then both are moved by yCorrection.
     */
    public static void drawBetween(final JPanel parent, final Graphics2D g, final LabeledPanel from, final LabeledPanel to, final int yCorrection) {
        if (!from.isContainerVisible() || !to.isContainerVisible()) {
            return;
        }
        if (!from.isReady() || !to.isReady()) {
            return;
        }
        final Point origin = pointOf(parent, from);
        final Point buildable = pointOf(parent, to);
        origin.translate(0, yCorrection);
        buildable.translate(0, yCorrection);
        drawCurve(g, origin, buildable, from.getState().getContext().isLeftSide());
    }
    
    public static void drawToPoint(final JPanel parent, final Graphics2D g, final LabeledPanel from, final Point destination) {
        if (!from.isContainerVisible()) {
            return;
        }
        if (!from.isReady()) {
            return;
        }
        final Point yCorrection = pointOf(parent, from);
        drawCurve(g, yCorrection, destination, from.getState().getContext().isLeftSide());
    }
    
    /**
     * Ends more than 6 pixels apart in x are joined with a straight line. Closer ends get a
     * rotated elliptical arc so that stacked points stay visible.
     */
    public static void drawCurve(final Graphics2D g, Point from, Point to, final boolean aboveLine) {
        if (Math.abs(from.x - to.x) > 6) {
            g.drawLine(from.x, from.y, to.x, to.y);
            return;
        }
        // Nearly vertical connections are drawn as an arc beside the straight line.
        final boolean flatten = aboveLine;
        final Graphics2D g2 = g;
        String message = null;
        try {
            // Ordering the points by y keeps the dy in the rotation angle positive and makes the
            // arc side depend only on aboveLine.
            if (from.y > to.y) {
                final Point swap = from;
                from = to;
                to = swap;
            }
            final int degrees = 60;
            final double radians = 60 * 3.141592653589793 / 180.0;
            // rh is the distance between the points; the ellipse is rh / sin 60° tall and 3/4 of
            // rh wide. Coincident points draw nothing, which also avoids division by zero in atan.
            final int rh = (int)Math.sqrt((double)(to.x - from.x) * (to.x - from.x) + (double)(to.y - from.y) * (to.y - from.y));
            final int rw = rh * 3 / 4;
            if (rh != 0) {
                final int degxxx = (int)Math.round(rh / Math.sin(radians));
                final int rz = (int)Math.round(rw * Math.cos(radians));
                final double angle = -Math.atan((double)(to.x - from.x) / (to.y - from.y));
                final Graphics2D ng = (Graphics2D)g2.create();
                final int i = (from.x + to.x) / 2;
                final int j = (from.y + to.y) / 2;
                ng.rotate(angle, i, j);
                int x;
                int degrees2;
                if (flatten) {
                    x = i + (rz - rw) / 2;
                    degrees2 = 180 - degrees;
                }
                else {
                    x = i - (rz + rw) / 2;
                    degrees2 = -degrees;
                }
                final int y = j - degxxx / 2;
                // The arc parameters are kept so they can be printed with the error if drawing
                // throws.
                message = x + "," + y + "," + degxxx + "," + degrees2 + "," + (180 - degrees);
                ng.drawArc(x, y, rw, degxxx, degrees2, 180 - degrees);
                ng.dispose();
            }
        }
        catch (Exception e) {
            if (message != null) {
                System.err.println(AttributeKeys.drawErrorMessage.text(false, new String[0]) + " " + message);
            }
            e.printStackTrace();
        }
    }
    
    public static double square(final double value) {
        return value * value;
    }
    
    public static Point pointOf(final JPanel parent, final LabeledPanel source) {
        final Point parentLocation = parent.getLocation();
        final Point sourcePoint = source.getPoint();
        return new Point(sourcePoint.x - parentLocation.x, sourcePoint.y - parentLocation.y);
    }
    
    public static Point bottomCenterOf(final JPanel parent, final LabeledPanel source) {
        final Point parentLocation = parent.getLocation();
        final Point sourcePoint = source.getBottomCenter();
        return new Point(sourcePoint.x - parentLocation.x, sourcePoint.y - parentLocation.y);
    }
    
    /**
     * A disabled panel always uses the SecondaryOne colour. Otherwise the index must be from 0 to
     * 3.
     */
    public static Color colorFor(final int index, final JPanel panel) {
        if (!panel.isEnabled()) {
            return PortalLookAndFeel.getColor("SecondaryOne");
        }
        return ConnectorPainter.palette[index];
    }
    
    static {
        palette = new Color[] { new Color(15511065), new Color(2472174), new Color(13439359), new Color(0) };
    }
}
