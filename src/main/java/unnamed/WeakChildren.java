/*
 * Tree node whose children are the targets of a list of weak references, with a fixed localized
 * description.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Operand;

/**
 * DescribedTreeNode for the weak children.
 */
final class WeakChildren implements DescribedTreeNode {

    private final List items;

    /**
     * Constructor.
     * 
     * @param theItems
     *            The weak references to the items the node reports.
     */
    public WeakChildren(List theItems) {

        items = theItems;
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.DescribedTreeNode#getChildren()
     */
    public final Object[] getChildren() {
        // One slot per reference, in list order, so a collected target keeps its position.
        Object[] nonGCed = new Object[items.size()];
        int i = 0;
        for (Iterator it = items.iterator(); it.hasNext(); i++) {
            WeakReference ref = (WeakReference) it.next();
            // Each list element must be a WeakReference to an Operand, or the casts fail. get() is
            // read once, so the null check and the stored value agree.
            Operand entry = (Operand) ref.get();
            if (entry == null) {
                // A collected target is shown as a placeholder string instead of null.
                nonGCed[i] = "--- Garbage Collected ---";
            } else {
                nonGCed[i] = entry;
            }
        }

        return nonGCed;
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.DescribedTreeNode#getDescription()
     */
    public final String getDescription() {

        return AttributeKeys.WEAK_CHILDREN_DESCRIPTION.format(false);
    }
}
