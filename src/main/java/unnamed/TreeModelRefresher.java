/*
 * Rebuilds a tree's model from a snapshot of the owner's weak node references, wrapped in
 * WeakChildren and converted by TreeDumper.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class TreeModelRefresher implements Runnable
{
    TreeModelRefresher(final TreeHoverListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final List list = new ArrayList();
        // If copying runs out of memory, the error is swallowed and the partly filled list is
        // still used for the model.
        try {
            for (final WeakReference weakReference : this.listener.owner.nodes) {
                list.add(weakReference);
            }
        }
        catch (OutOfMemoryError error) {}
        this.listener.tree.setModel(TreeDumper.createTreeModel(new WeakChildren(list)));
    }

    private TreeHoverListener listener;
}
