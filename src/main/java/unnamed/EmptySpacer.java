package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

import wmt.common.components.ComponentView;
import wmt.common.gui.utilities.LinearScale;

/**
 * Provides a simple empty space that can be used to fill
 * up an area in the grid.
 */
final class EmptySpacer implements ComponentView
{
    private final int height;
    
    public EmptySpacer(int height)
    {
        this.height = height;
    }

    /**
     * These setters do nothing, since an empty area has no data, scale or range to keep.
     */
    public final void setRows(RowSource2 rows) {}
    public final void setScale(LinearScale scale) {}
    public final void setStart(double d) {}
    public final void setEnd(double d) {}

    public final double getStart() { return 0; }
    public final double getEnd() { return 0; }
    public final CallOutLabel createCallout(Dimension size) { return null; }

    public final void setBaseline(int b) {}
    public final void paint(Graphics2D g, Dimension size) {}
    public final void paintLabels(Graphics2D g, Dimension size) {}
    public final void paintBorder(Graphics2D g, Dimension size) {}

    public final Dimension getPreferredSize()
    {
        return new Dimension(0, height);
    }

    /**
     * The minimum size equals the preferred size, so the space does not shrink below its height.
     */
    public final Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
