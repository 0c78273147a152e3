/*
 * Paints a list of shape handlers, grouped by priority, on top of the panel's children. Each paint
 * asks every handler for a styled shape. It then draws each priority group in three passes:
 * outlines, then a half-transparent wash of the background colour, then each shape's own fill
 * colour. Adding or clearing handlers revalidates and repaints.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;

public final class ShapePanel extends JPanel
{
    private List shapes = new ArrayList();

    public ShapePanel()
    {
        super();
    }

    public ShapePanel(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * Elements must be ComponentHandler instances; anything else fails with ClassCastException at
     * the next paint.
     */
    public final void addShapes(List c)
    {
        shapes.addAll(c);
        revalidate();
        repaint();
    }

    public final void clearShapes()
    {
        shapes.clear();
        revalidate();
        repaint();
    }

    public final void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Children are painted here first, so the shapes drawn below end up over them.
        paintChildren(g);

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The half-pixel offset puts one-pixel strokes on pixel centres, which keeps antialiased
        // lines sharp.
        g2.translate(0.5d, 0.5d);

        // Handlers are bucketed by priority in a TreeMap, which iterates keys in ascending order,
        // so lower priorities are painted first and higher ones over them.
        Map m = new TreeMap();

        for (Iterator it2 = shapes.iterator(); it2.hasNext();)
        {
            ComponentHandler handler = (ComponentHandler) it2.next();
            ((List) MapHelper.putIfAbsent(m, Integers.boxInteger(handler.priority()), new ArrayList())).add(handler);
        }

        for (Iterator it = m.values().iterator(); it.hasNext();)
        {
            List c2 = (List) it.next();

            List c = new ArrayList();

            for (Iterator it2 = c2.iterator(); it2.hasNext();)
            {
                ComponentHandler handler = (ComponentHandler) it2.next();
                try
                {
                    StyledShape ol;
                    if ((ol = handler.handle(this)) != null)
                    {
                        c.add (ol);
                    }
                }
                catch (Exception e)
                {
                    // A failing handler is reported and skipped, so the rest of its group still
                    // paints.
                    e.printStackTrace();
                }
            }

            for (Iterator it2 = c.iterator(); it2.hasNext();)
            {
                StyledShape ol = (StyledShape) it2.next ();
                g2.setStroke(ol.getStroke());
                g2.setColor(ol.getBorderColor());
                g2.draw(ol.getShape());
            }

            // Alpha 0x80, 128 of 255, makes the wash about half opaque, fading whatever lies under
            // each shape before its fill colour is applied.
            g2.setColor(new Color (getBackground().getRed(),
                                   getBackground().getGreen(),
                                   getBackground().getBlue(),
                                   0x80));
            for (Iterator it2 = c.iterator(); it2.hasNext();)
            {
                StyledShape ol = (StyledShape) it2.next ();
                g2.fill(ol.getShape ());
            }
            for (Iterator it2 = c.iterator(); it2.hasNext();)
            {
                StyledShape ol = (StyledShape) it2.next ();
                g2.setColor(ol.getFillColor());
                g2.fill(ol.getShape ());
            }
        }

        // Only the copied Graphics carried the translation and hints, so disposing it leaves the
        // caller's context unchanged.
        g2.dispose();
    }
}
