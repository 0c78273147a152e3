package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Iterator;

import wmt.common.gui.utilities.ComponentUtils;

/**
 * While the wait state is active, gives components added to a watched container (and their
 * descendants) the wait cursor, and watches the added containers too.
 */
final class ContainerCursorListener implements ContainerListener {
    private final WaitCursorManager manager;

    ContainerCursorListener(WaitCursorManager manager) {
        this.manager = manager;
    }

    public void componentAdded(ContainerEvent e) {
        if (!manager.active) {
            return;
        }
        Component child = e.getChild();
        apply(child);
        if (child instanceof Container) {
            for (Iterator it = ComponentUtils.getDescendants(child).iterator(); it.hasNext();) {
                apply((Component) it.next());
            }
        }
    }

    private void apply(Component c) {
        if (c == null) {
            return;
        }
        manager.applyWaitCursor(c);
        if (c instanceof Container) {
            ((Container) c).removeContainerListener(this);
            ((Container) c).addContainerListener(this);
        }
    }

    /** A removed component keeps the cursor it had before the wait. */
    public void componentRemoved(ContainerEvent e) {
        Component child = e.getChild();
        if (manager.savedCursors.containsKey(child)) {
            manager.restoreCursor(child, (java.awt.Cursor) manager.savedCursors.get(child));
        }
    }
}
