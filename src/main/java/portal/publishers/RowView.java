package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DataLoader;
import unnamed.RefreshableLoader;

/**
 * A live view of one table row: values are read from and written to the table at the time of
 * the call, so {@link #set} changes the table and returns this view.
 * <p>
 * A view of a loaded table ({@link #RowView(DataLoader)}) also holds the table's listeners, and
 * tells them when the rows or the load state change.
 */
public class RowView extends Row {

    /** The table viewed, or <code>null</code> for the view of a loader. */
    private final ColumnTable table;

    /** The index of the row viewed. */
    private final int index;

    /** The loader of the table viewed, or <code>null</code>. */
    private final DataLoader loader;

    /** The listeners, told first. */
    private final List listeners = new ArrayList();

    /** The secondary listeners, told after the listeners. */
    private final List secondaryListeners = new ArrayList();

    /**
     * Creates a view of one table row.
     *
     * @param table         The table.
     * @param index         The index of the row.
     */
    public RowView(ColumnTable table, int index) {
        this.table = table;
        this.index = index;
        this.loader = null;
    }

    /**
     * Creates the view of a table that a loader fills.
     *
     * @param loader        The loader of the table.
     */
    public RowView(DataLoader loader) {
        this.table = null;
        this.index = -1;
        this.loader = loader;
    }

    /**
     * Returns the value of a column, read from the table now.
     *
     * @param column        The column.
     * @return The value, or <code>null</code> if there is no table or the key is no column.
     */
    public Object get(Object column) {
        Object key = columnOf(column);
        if (table == null || !(key instanceof Attribute)) {
            return null;
        }
        return table.getValue(index, (Attribute) key);
    }

    /**
     * Returns the value of a column, read from the table now.
     *
     * @param column        The column.
     * @return The value.
     */
    public Object getAttribute(Attribute column) {
        return get(column);
    }

    /**
     * Returns the columns of the table.
     *
     * @return The columns; none without a table.
     */
    public Attribute[] getColumns() {
        return table == null ? new Attribute[0] : table.getColumns();
    }

    /**
     * Writes a value into the table row.
     *
     * @param column        The column.
     * @param value         The new value.
     * @return This view.
     */
    public Row set(Attribute column, Object value) {
        table.setValue(index, column, value);
        return this;
    }

    /**
     * Returns the loader of the viewed table, which the device requests are registered with.
     *
     * @return The loader.
     */
    public RefreshableLoader getRoot() {
        return loader;
    }

    /** Adds a listener. */
    public void addListener(Notifiable listener) {
        listeners.add(listener);
    }

    /** Adds a listener that is told after the other listeners. */
    public void addSecondaryListener(Notifiable listener) {
        secondaryListeners.add(listener);
    }

    /** Removes a listener of either kind. */
    public void removeListener(Notifiable listener) {
        if (!listeners.remove(listener)) {
            secondaryListeners.remove(listener);
        }
    }

    /** @return <code>true</code> while a listener of either kind is registered. */
    public boolean hasListeners() {
        return !listeners.isEmpty() || !secondaryListeners.isEmpty();
    }

    /**
     * Tells all listeners that the rows changed.
     */
    public void fireChanged() {
        notifyListeners();
    }

    /**
     * Tells all listeners, the secondary ones last, that the table changed. Listeners may remove
     * themselves while being told.
     */
    public void notifyListeners() {
        List all = new ArrayList(listeners);
        all.addAll(secondaryListeners);
        for (int i = 0; i < all.size(); i++) {
            ((Notifiable) all.get(i)).invoke();
        }
    }

    public boolean equals(Object other) {
        return this == other;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }
}
