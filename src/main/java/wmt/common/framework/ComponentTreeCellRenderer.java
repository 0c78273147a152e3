package wmt.common.framework;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import portal.publishers.Operand;
import unnamed.DescribedTreeNode;

final class ComponentTreeCellRenderer extends DefaultTreeCellRenderer
{

    /**
     * Replaces the node with a status-prefixed string before the default renderer draws it, e.g.
     * "true -- name" for a service.
     */
    public final Component getTreeCellRendererComponent(JTree tree, Object obj, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        if(obj instanceof AbstractService) {
            obj = (new StringBuffer()).append(((AbstractService)obj).isServiceReady()).append(" -- ").append(obj).toString();
        } else {
            if(obj instanceof DescribedTreeNode) {
                if(obj instanceof Operand) {
                    // A described operand shows "no listeners" rather than "bad" when it is not
                    // good and has none.
                    obj = (new StringBuffer()).append(((Operand)obj).isGood() ? "good" : ((Operand)obj).hasListeners() ? "bad" : "no listeners").append(" -- ").append(((DescribedTreeNode)obj).getDescription()).toString();
                } else {
                    obj = ((DescribedTreeNode)obj).getDescription();
                }
            } else {
                if(obj instanceof Operand) {
                    obj = (new StringBuffer()).append(((Operand)obj).isGood() ? "good" : "bad").append(" -- ").append(obj).toString();
                }
            }
        }
        return super.getTreeCellRendererComponent(tree, obj, sel, expanded, leaf, row, hasFocus);
    }

    ComponentTreeCellRenderer()
    {
    }
}
