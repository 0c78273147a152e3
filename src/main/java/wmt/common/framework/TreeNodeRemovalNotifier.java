/*
 * Runnable that removes a node from a DependencyTreeModel's node collection and then reports a
 * structure change at the root to every TreeModelListener. The event source is
 * AbstractService._tree.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class TreeNodeRemovalNotifier implements Runnable {
    private AbstractService node;
    private DependencyTreeModel model;

    TreeNodeRemovalNotifier(DependencyTreeModel model, AbstractService node) {
        this.model = model;
        this.node = node;
    }

    public final void run() {
        // Listeners are told only when remove reports that the node was present; removing an
        // absent node notifies no one.
        if (this.model.nodes.remove(this.node)) {
            Iterator iterator = this.model.listeners.iterator();

            while (iterator.hasNext()) {
                TreeModelListener listener = (TreeModelListener) iterator.next();
                listener
                        .treeStructureChanged(new TreeModelEvent(AbstractService._tree, new Object[] { this.model.root
                        }));
            }

        }
    }
}
