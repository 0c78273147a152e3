package portal.config.circuits;

import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import unnamed.CircuitListPanel;

/**
 * The root panel of the circuit configuration view. While a connection is being dragged it draws
 * a line over its children from the drag anchor to the pointer; both points are taken in the
 * coordinates of the circuit list panel given as hit tester.
 */
final class ConnectionPanel extends JPanel
{
    private final DragTracker tracker;
    private CircuitListPanel hitTester;

    ConnectionPanel(LayoutManager layout, DragTracker tracker)
    {
        super(layout);
        this.tracker = tracker;
    }

    /** Sets the circuit list panel whose coordinates the drag points are in. */
    final void setHitTester(CircuitListPanel hitTester)
    {
        this.hitTester = hitTester;
    }

    protected final void paintChildren(Graphics g)
    {
        super.paintChildren(g);
        Point anchor = tracker.getAnchor();
        Point point = tracker.getPoint();
        if (hitTester == null || !tracker.isActive() || anchor == null || point == null)
            return;
        Point from = SwingUtilities.convertPoint(hitTester.getPanel(), anchor, this);
        Point to = SwingUtilities.convertPoint(hitTester.getPanel(), point, this);
        g.setColor(getForeground());
        g.drawLine(from.x, from.y, to.x, to.y);
    }
}
