package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;

/**
 * A pie chart of a fixed capacity split into slices (lanes). Each slice is keyed by an index, has
 * a colour, a size in capacity units and an optional label; slices are drawn one after the other in
 * the order of their keys, starting at the top.
 */
public final class LaneChart
{
    /** The total of all slice sizes that fills the whole circle. */
    final int capacity;
    /** True if the slices run clockwise. */
    boolean visible;
    private final Map slices = new TreeMap();
    private final Canvas canvas = new Canvas();
    private Color fillColor = Color.BLACK;
    private Stroke borderStroke = new BasicStroke(1.0F);
    private int boxSize = 8;

    /**
     * @param capacity      The total of all slice sizes that fills the whole circle.
     */
    public LaneChart(int capacity)
    {
        this.capacity = capacity;
        setBoxSize(boxSize);
    }

    /** @return The component that shows the chart. */
    public final JComponent getCanvas()
    {
        return canvas;
    }

    /** Sets whether the slices run clockwise. */
    public final void hide(boolean clockwise)
    {
        visible = clockwise;
        canvas.repaint();
    }

    /** Adds or replaces the slice under the index. */
    public final void addEntry(int index, Color color, int size, String label)
    {
        slices.put(new Integer(index), new PieSlice(this, color, size, label));
        canvas.repaint();
    }

    /** Same as {@link #addEntry}. */
    public final void showLane(int index, Color color, int size, String label)
    {
        addEntry(index, color, size, label);
    }

    /** Removes the slice under the index. */
    public final void hideLane(int index)
    {
        slices.remove(new Integer(index));
        canvas.repaint();
    }

    /** Sets the colour of the slice borders and labels. */
    public final void setFillColor(Color color)
    {
        fillColor = color;
        canvas.repaint();
    }

    public final void setBorderStroke(Stroke stroke)
    {
        borderStroke = stroke;
        canvas.repaint();
    }

    public final void setCanvasFont(Font font)
    {
        canvas.setFont(font);
    }

    /** Sets the radius of the circle in pixels; the canvas wants room for the circle and labels. */
    public final void setBoxSize(int size)
    {
        boxSize = size;
        canvas.setPreferredSize(new Dimension(size * 4, size * 4));
        canvas.revalidate();
    }

    private final class Canvas extends JComponent
    {
        protected void paintComponent(Graphics graphics)
        {
            if (isOpaque()) {
                graphics.setColor(getBackground());
                graphics.fillRect(0, 0, getWidth(), getHeight());
            }
            if (capacity <= 0) {
                return;
            }
            Graphics2D g = (Graphics2D) graphics.create();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int radius = Math.max(1, Math.min(boxSize, Math.min(getWidth(), getHeight()) / 2 - 1));
            double x = getWidth() / 2.0 - radius;
            double y = getHeight() / 2.0 - radius;
            int position = 0;
            for (Iterator i = slices.values().iterator(); i.hasNext(); ) {
                PieSlice slice = (PieSlice) i.next();
                slice.setPosition(position);
                position += slice.getSliceIndex();
                Arc2D arc = new Arc2D.Double(x, y, radius * 2.0, radius * 2.0, slice.getStartAngle(),
                    slice.getSweepAngle(), Arc2D.PIE);
                g.setColor(slice.getColor());
                g.fill(arc);
                g.setColor(fillColor);
                g.setStroke(borderStroke);
                g.draw(arc);
                if (slice.getLabel() != null) {
                    drawLabel(g, slice, radius);
                }
            }
            g.dispose();
        }

        /** Draws the label outside the middle of the slice, on the side of its quadrant. */
        private void drawLabel(Graphics2D g, PieSlice slice, int radius)
        {
            double middle = Math.toRadians(slice.getStartAngle() + slice.getSweepAngle() / 2.0);
            FontMetrics metrics = g.getFontMetrics();
            int lx = (int) Math.round(getWidth() / 2.0 + Math.cos(middle) * (radius + 3));
            int ly = (int) Math.round(getHeight() / 2.0 - Math.sin(middle) * (radius + 3));
            if (Math.cos(middle) < 0) {
                lx -= metrics.stringWidth(slice.getLabel());
            }
            if (Math.sin(middle) < 0) {
                ly += metrics.getAscent();
            }
            g.drawString(slice.getLabel(), lx, ly);
        }
    }
}
