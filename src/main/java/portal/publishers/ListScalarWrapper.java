package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publisher view of an indexed list as a list value.
 */
public final class ListScalarWrapper implements DescribedTreeNode, Publisher {
    private final IndexedList adapter;

    /**
     * Instantiates a scalar wrapper for a list table.
     * @param adapter the list table.
     */
    public ListScalarWrapper(final IndexedList adapter) {
        this.adapter = adapter;
    }

    public final Diagnostics getState() {
        return adapter.getState();
    }

    public final boolean isBound() {
        return adapter.isBound();
    }

    public final boolean isReadOnly() {
        return adapter.isReadOnly();
    }

    public final void addListener(final Notifiable listener) {
        adapter.addListener(listener);
    }

    public final boolean hasListeners() {
        return adapter.hasListeners();
    }

    public final void removeListener(final Notifiable listener) {
        adapter.removeListener(listener);
    }

    public final Object[] getChildren() {
        return new Object[] { adapter };
    }

    public final String getDescription() {
        return "ListScalarAdaptor:";
    }

    /**
     * Sets the value of the adapter.
     */
    public final boolean setValue(final Object value) {
        List list = (List)value;

        // The list must hold exactly one entry per row; with assertions off, a longer list fails
        // in setItem and a shorter one leaves the trailing rows unchanged.
        assert list.size() == adapter.getRowCount();
        boolean changed = false;

        // Update table elements
        for (int i = 0; i < list.size(); i++) {
            // Every row is written even after a change is seen, so the result is true if any
            // single row changed.
            changed |= adapter.setItem(i, list.get(i));
        }
        return changed;
    }

    /**
     * Returns the adapted object.
     * @return a view of this table as a value.
     */
    public final Object getValue() {
        // A new list is built on each call, so changes to it do not reach the adapter.
        List list = new ArrayList();

        // Return a copy of all elements
        for (int i = 0; i < adapter.getRowCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }
}
