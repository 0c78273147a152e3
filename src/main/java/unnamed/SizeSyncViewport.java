package unnamed;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.RepaintManager;

/**
 * Viewport whose width always follows the table's width and whose height follows the view's
 * height.
 */
final class SizeSyncViewport extends JViewport {
    private FilterableTable owner;

    SizeSyncViewport(FilterableTable filterableTable) {
        super();
        owner = filterableTable;
    }

    public final void setViewSize(Dimension dimension) {
        // The table's width is its preferred width, or the viewport's while it tracks the viewport
        // (its current width starts at 0 and would stay so).
        int width = owner.table.getScrollableTracksViewportWidth() ? dimension.width : owner.table.getPreferredSize().width;
        super.setViewSize(new Dimension(width, dimension.height));
    }

    public final void setViewPosition(Point p) {
        // The whole view is marked dirty before each move so that no part is left undrawn. Before
        // the view is set there is nothing to mark (the repaint manager took no null component).
        if (getView() != null)
            RepaintManager.currentManager(getView()).markCompletelyDirty((JComponent) getView());
        super.setViewPosition(p);
    }

}
