/*
 * Serves a Swing tree over the services in nodes. The root is a localized label, and its children
 * are the nodes that no other node lists as a dependant. Each service's children are its
 * dependants found in nodes, plus any ModelService child items. Every TreeModel query rebuilds the
 * child list through childrenOf with no cache, so counts, indexes and children agree only while
 * nodes and the services stay unchanged between calls.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import portal.publishers.Operand;
import unnamed.AttributeKeys;
import unnamed.DescribedTreeNode;
import unnamed.LocalizedString;
import unnamed.ModelService;

/**
 * Tree model that arranges its nodes by their dependant relationships.
 */
final class DependencyTreeModel implements TreeModel {
    /**
     * Text built once in the constructor from AttributeKeys.DEPENDENCY_TREE_ROOT; as a String it
     * falls into the top-level branch of childrenOf.
     */
    Object root;
    ArrayList listeners;
    /**
     * Services shown in the tree; the top-level branch of childrenOf casts each entry to
     * AbstractService, so every entry must be of that type.
     */
    ArrayList nodes;

    DependencyTreeModel() {
        LocalizedString text = AttributeKeys.DEPENDENCY_TREE_ROOT;
        String[] noArgs = new String[0];
        LocalizedString text1 = text;
        root = new String(text.format(false, noArgs));
        this.listeners = new ArrayList();
        nodes = new ArrayList();
    }

    public final Object getRoot() {
        return root;
    }

    /**
     * An Operand yields an empty list. Any object that is not a service, a DescribedTreeNode or an
     * Operand, such as the root, gets the top-level nodes.
     */
    private List childrenOf(Object parent) {
        Object parent1 = parent;
        DependencyTreeModel model = this;
        ArrayList list = new ArrayList();
        if (parent1 instanceof AbstractService) {
            AbstractService dependant;
            Set set = (dependant = (AbstractService) parent1).getUniqueDependants();
            for (Object node : model.nodes) {
                // Filters nodes against the set instead of returning the set, so a dependant
                // missing from nodes is not shown and the order is that of nodes.
                if (set.contains(node)) {
                    list.add(node);
                }
            }
            if (parent1 instanceof ModelService) {
                list.addAll(((ModelService) parent1).getChildItems());
            }
        } else if (parent1 instanceof DescribedTreeNode) {
            list.addAll(Arrays.asList(((DescribedTreeNode) parent1).getChildren()));
        } else if (!(parent1 instanceof Operand)) {
            // top level: every node that is nobody's dependant
            Set set = new HashSet();
            // A node is top-level when no node in nodes names it among its unique dependants; with
            // A listing {B} and nodes [A, B, C], the top level is [A, C].
            for (AbstractService dependant : (ArrayList<AbstractService>) model.nodes) {
                set.addAll(dependant.getUniqueDependants());
            }
            for (Object node : model.nodes) {
                if (!set.contains(node)) {
                    list.add(node);
                }
            }
        }
        List list1 = list;
        // Drops repeats and keeps the first position, so a child item that is also a dependant
        // appears once, where the dependant put it.
        Set seen = new HashSet();
        List result = new ArrayList();
        for (Object node : list1) {
            if (!seen.contains(node)) {
                result.add(node);
                seen.add(node);
            }
        }
        return result;
    }

    public final int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    /**
     * Must agree with childrenOf. A dependency node is a leaf when childrenOf gives it no
     * children.
     */
    public final boolean isLeaf(Object node) {
        // A ModelService with child items is never a leaf; otherwise the answer comes from whether
        // childrenOf is empty.
        if (node instanceof AbstractService) {
            if (node instanceof ModelService && !((ModelService) node).getChildItems().isEmpty()) {
                return false;
            }
            if (childrenOf(node).isEmpty()) {
                return true;
            }
            return false;
        }
        if (node instanceof DescribedTreeNode) {
            if (((DescribedTreeNode) node).getChildren().length == 0) {
                return true;
            }
            return false;
        }
        // Operands are leaves, matching the empty list childrenOf gives them; anything else, the
        // root label included, is not a leaf.
        if (node instanceof Operand) {
            return true;
        }
        return false;
    }

    public final void addTreeModelListener(TreeModelListener listener) {
        listeners.add(listener);
    }

    public final void removeTreeModelListener(TreeModelListener listener) {
        listeners.remove(listener);
    }

    public final Object getChild(Object parent, int index) {
        // An index outside the current child list throws IndexOutOfBoundsException from List.get.
        return childrenOf(parent).get(index);
    }

    public final int getIndexOfChild(Object parent, Object child) {
        // Returns -1 when child is not among the current children.
        return childrenOf(parent).indexOf(child);
    }

    public final void valueForPathChanged(TreePath path, Object newValue) {
    }
}
