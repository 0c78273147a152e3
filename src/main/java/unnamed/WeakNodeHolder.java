/*
 * Registers a TreeHoverListener, given this holder and the tree, on the tree panel. Keeps weak
 * references to the operands last passed to setNodes, so holding them does not keep them
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

import javax.swing.JComponent;
import javax.swing.JTree;

public final class WeakNodeHolder {
    /**
     * @param uiMappingXY JTree
     * @param treePanel JComponent
     */
    public WeakNodeHolder(final JTree uiMappingXY,
                   final JComponent treePanel) {
        treePanel.addMouseListener(new TreeHoverListener(this, uiMappingXY));
    }

    WeakReference[] nodes;

    /**
     * setNodes
     * @param newNodes Operand[]
     */
    public final void setNodes(final portal.publishers.Operand[] newNodes) {
        this.nodes = new WeakReference[newNodes.length];
        for (int i = 0; i < newNodes.length; i++) {
            this.nodes[i] = new WeakReference(newNodes[i]);
        }
    }
}
