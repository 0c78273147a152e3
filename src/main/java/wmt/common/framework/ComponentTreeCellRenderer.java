/*
 * Tree renderer that replaces each node value with a status-prefixed text before the default Swing
 * renderer draws it.
 */
package wmt.common.framework;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import portal.publishers.Operand;
import unnamed.DescribedTreeNode;

final class ComponentTreeCellRenderer extends DefaultTreeCellRenderer
{

    /**
     * Cases are checked in order. An AbstractService shows its isServiceReady result, then " -- ",
     * then its string. A DescribedTreeNode shows its description. If that node is also an Operand,
     * the description gets a prefix: "good", else "bad" when the node has listeners, else "no
     * listeners". A plain Operand shows "good" or "bad" before its string. Anything else passes
     * through unchanged.
     */
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        if(value instanceof AbstractService) {
            value = (new StringBuffer()).append(((AbstractService)value).isServiceReady()).append(" -- ").append(value).toString();
        } else {
            if(value instanceof DescribedTreeNode) {
                if(value instanceof Operand) {
                    value = (new StringBuffer()).append(((Operand)value).isGood() ? "good" : ((Operand)value).hasListeners() ? "bad" : "no listeners").append(" -- ").append(((DescribedTreeNode)value).getDescription()).toString();
                } else {
                    value = ((DescribedTreeNode)value).getDescription();
                }
            } else {
                if(value instanceof Operand) {
                    value = (new StringBuffer()).append(((Operand)value).isGood() ? "good" : "bad").append(" -- ").append(value).toString();
                }
            }
        }
        // Only the label text is replaced; selection, expansion and leaf handling still come from
        // DefaultTreeCellRenderer.
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }

    ComponentTreeCellRenderer()
    {
    }
}
