/*
 * Presents a publisher's list value as a table with one column, where row i is element i of the
 * list. Reads index the current list, and writes copy it, replace one element and commit the copy
 * through the source. State, bound and read-only flags and listeners come from the source.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Class for viewing a list as a table.
 */
public final class ScalarListAdaptor implements DescribedTreeNode, IndexedList,
    ColumnTable {
    /**
     * One attribute is created per instance, and getColumns wraps it in a new single-element array
     * on each call.
     */
    private Attribute columns = new BooleanAttribute(true);
    private final Publisher source;

    /**
     * Instantiates a table adapter for a scalar element. An assertion fails if
     * the publisher is null.
     * @param source the list reference.
     */
    public ScalarListAdaptor(final Publisher source) {
        // Checked only when assertions are enabled with -ea.
        assert source != null;
        this.source = source;
    }

    public final Object getItem(final int i) {
        return ((List)source.getValue()).get(i);
    }

    public final boolean setItem(final int i, final Object o) {
        List list = new ArrayList((Collection)source.getValue());

        // Replace value and commit
        list.set(i, o);
        return source.setValue(list);
    }

    public final int getRowCount() {
        return ((List)source.getValue()).size();
    }

    public final Diagnostics getState() {
        return source.getState();
    }

    public final boolean isBound() {
        return source.isBound();
    }

    public final boolean isReadOnly() {
        return source.isReadOnly();
    }

    public final void addListener(final Notifiable listener) {
        source.addListener(listener);
    }

    public final boolean hasListeners() {
        return source.hasListeners();
    }

    public final void removeListener(final Notifiable listener) {
        source.removeListener(listener);
    }

    /**
     * The column is ignored: getValue(2, anyColumn) returns list element 2, the third item.
     */
    public final Object getValue(final int row, final Attribute column) {
        return getItem(row);
    }

    public final Attribute[] getColumns() {
        return new Attribute[] { columns };
    }

    /**
     * As with reads, tag is ignored, and only the row index picks the element to replace.
     */
    public final boolean setValue(final int row, final Attribute tag,
        final Object value) {
        return setItem(row, value);
    }

    public final Object[] getChildren() {
        return new Object[] { source };
    }

    public final String getDescription() {
        return "ScalarListAdaptor";
    }
}
