/*
 * Component view that paints nothing and ignores every setter. Its start and end are 0,
 * createLabel returns null, and its preferred and minimum sizes are zero width by the height given
 * at construction. It therefore only takes up vertical room in a grid.
 */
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

    public final void setSource(RowWindow rows) {}
    public final void setScale(LinearScale scale) {}
    public final void setStart(double d) {}
    public final void setEnd(double d) {}

    public final double getStart() { return 0; }
    public final double getEnd() { return 0; }
    public final CallOutLabel createLabel(Dimension size) { return null; }

    public final void setSelectedIndex(int b) {}
    public final void paintBackground(Graphics2D g, Dimension size) {}
    public final void paintForeground(Graphics2D g, Dimension size) {}
    public final void paintOverlay(Graphics2D g, Dimension size) {}

    /**
     * Zero width means it contributes only height; getMinimumSize returns these same values.
     */
    public final Dimension getPreferredSize()
    {
        return new Dimension(0, height);
    }

    public final Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
