package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the placeholder model of a hovered tree with the tree of the nodes still held; nodes
 * that were collected are left out.
 */
final class HeldNodesTreeUpdater implements Runnable
{
    private final TreeHoverListener listener;

    HeldNodesTreeUpdater(TreeHoverListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        List nodes = new ArrayList();
        java.lang.ref.WeakReference[] held = listener.owner.nodes;
        for (int i = 0; held != null && i < held.length; i++) {
            Object node = held[i].get();
            if (node != null) {
                nodes.add(node);
            }
        }
        listener.tree.setModel(TreeDumper.createTreeModel(nodes));
    }
}
