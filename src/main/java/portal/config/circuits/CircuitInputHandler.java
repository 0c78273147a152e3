package portal.config.circuits;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import portal.publishers.ProgressDialogs;

import unnamed.CircuitListPanel;
import unnamed.MouseKeyHandler;
import unnamed.Scope;

/**
 * Connects two connectables of the circuit view by drag and drop: a drag that starts on a
 * connectable's anchor in the connectable list draws a line from the anchor to the pointer (the
 * root panel paints it while the drag tracker is active). Up and Down change the number of ports
 * to connect (the tracker's count, up to the capacity of the view's circuit type); Escape cancels.
 * A drop on a connectable that may be joined to the first gives it a free circuit row of the first
 * (CircuitTrimmer). Nothing starts while the view is not editable or the type has no capacity.
 */
final class CircuitInputHandler implements MouseKeyHandler, ConnectionEditor
{
    private final DragTracker tracker;
    private final CircuitListPanel list;
    private final JComponent canvas;
    private final ConnectionPanel root;
    private final Scope scope;
    private boolean editable = true;
    private int capacity;
    private CircuitConnectable source;

    CircuitInputHandler(DragTracker tracker, CircuitListPanel list, JComponent canvas, ConnectionPanel root, Scope scope)
    {
        this.tracker = tracker;
        this.list = list;
        this.canvas = canvas;
        this.root = root;
        this.scope = scope;
    }

    /** A view that is not editable ends a drag in progress. */
    void setEditable(boolean editable)
    {
        this.editable = editable;
        if (!editable)
            cancel();
    }

    /** Sets the capacity (in ports) of the view's circuit type. */
    void setCapacity(int capacity)
    {
        this.capacity = capacity;
    }

    /** The group passes the press first, then the current drag event. */
    public void onMouseDrag(MouseEvent pressed, MouseEvent current)
    {
        if (!editable || capacity <= 0)
            return;
        if (source == null)
        {
            Point anchor = list.toPanelPoint(pressed);
            if (anchor == null || (source = list.circuitAt(pressed)) == null)
                return;
            tracker.setAnchor(anchor);
        }
        tracker.updatePoint(SwingUtilities.convertPoint((Component) current.getSource(), current.getPoint(), list.getPanel()));
        drawConnection(root, source, list.circuitAt(current), tracker.getCount());
    }

    /** The group passes the press, then the release that ends it: the drop. */
    public void onMouseMove(MouseEvent pressed, MouseEvent released)
    {
        if (source == null)
            return;
        CircuitConnectable first = source;
        CircuitConnectable target = list.circuitAt(released);
        int ports = tracker.getCount();
        cancel();
        if (editable && canConnect(first, target))
            ProgressDialogs.showDialog(canvas, new CircuitTrimmer(scope, first, target, ports, this), false);
    }

    public void onKeyPress(KeyEvent event)
    {
        if (source == null || event.getID() != KeyEvent.KEY_PRESSED)
            return;
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
            cancel();
        else if (event.getKeyCode() == KeyEvent.VK_UP && tracker.getCount() < capacity)
            tracker.incrementCount();
        else if (event.getKeyCode() == KeyEvent.VK_DOWN)
            tracker.decrementCount();
    }

    private void cancel()
    {
        source = null;
        tracker.setActive(false);
        tracker.setAnchor(null);
        root.repaint();
    }

    /** The new circuit starts at the given port: the editor's table shows it. */
    public void setValue(Object port)
    {
        canvas.repaint();
    }

    public boolean canConnect(CircuitConnectable first, CircuitConnectable second)
    {
        return CircuitConfigView.canConnect(first, second);
    }

    /**
     * The line of a drag is drawn (by the panel, from the tracker) only while the connectable under
     * the pointer may be joined to the first; one line whatever the index.
     */
    public void drawConnection(JComponent panel, CircuitConnectable first, CircuitConnectable target, int lineIndex)
    {
        tracker.setActive(canConnect(first, target));
        panel.repaint();
    }
}
