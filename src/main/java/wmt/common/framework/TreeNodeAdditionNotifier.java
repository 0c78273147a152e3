/*
 * Runnable that adds a node to a DependencyTreeModel's node collection, then tells every
 * registered TreeModelListener that the structure changed. Each event has AbstractService._tree as
 * source and a path holding only the model's root, so each change covers the whole tree. Each
 * listener gets its own event object.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class TreeNodeAdditionNotifier implements Runnable {
    private AbstractService node;
    private DependencyTreeModel model;

    TreeNodeAdditionNotifier(DependencyTreeModel model, AbstractService node) {
        this.model = model;
        this.node = node;
    }

    public final void run() {
        // The node is added before any listener is told, so listeners that read the model see it.
        this.model.nodes.add(this.node);
        Iterator iterator = this.model.listeners.iterator();

        while (iterator.hasNext()) {
            TreeModelListener listener = (TreeModelListener) iterator.next();
            listener
                    .treeStructureChanged(new TreeModelEvent(AbstractService._tree, new Object[] { this.model.root
                    }));
        }

    }
}
