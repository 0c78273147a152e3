/*
 * A viewport that keeps a second viewport in step with it. Size changes make the linked viewport
 * revalidate, and each scroll passes the horizontal position on with the vertical position fixed
 * at 0, so only horizontal scrolling is shared.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.RepaintManager;

final class LinkedViewport extends JViewport {

    private JViewport linkedViewport;

    LinkedViewport(FilterableTable table, JViewport viewport) {
        super();
        linkedViewport = viewport;
    }

    public final void setViewSize(Dimension dimension) {
        super.setViewSize(dimension);
        // Revalidating the linked viewport makes it lay out again.
        linkedViewport.revalidate();
    }

    public final void setViewPosition(Point p) {
        RepaintManager.currentManager(getView()).markCompletelyDirty((JComponent) getView());
        super.setViewPosition(p);
        // Because y is always 0, vertical scrolling here leaves the linked viewport at its top.
        linkedViewport.setViewPosition(new Point(p.x, 0));
    }

}
