package portal.publishers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Notifiable;

/**
 * Publishers of the smallest and the largest value of a table column.
 */
public final class Bounds implements Publisher {
    private final ColumnAccessor column;
    private final Comparator comparator;
    private final boolean upper;

    private Bounds(ColumnTable table, Attribute column, Comparator comparator, boolean upper) {
        this.column = new ColumnAccessor(table, column);
        this.comparator = comparator;
        this.upper = upper;
    }

    /**
     * @param comparator    The order of the values; <code>null</code> for their natural order.
     * @return A publisher of the smallest value of the column; unbound while it has none.
     */
    public static Publisher lower(ColumnTable table, Attribute column, Comparator comparator) {
        return new Bounds(table, column, comparator, false);
    }

    /** @return A publisher of the largest value of the column; see {@link #lower}. */
    public static Publisher upper(ColumnTable table, Attribute column, Comparator comparator) {
        return new Bounds(table, column, comparator, true);
    }

    public Object getValue() {
        if (!column.isBound()) {
            return null;
        }
        List values = column.getValues();
        values.removeAll(Collections.singleton(null));
        if (values.isEmpty()) {
            return null;
        }
        return upper ? Collections.max(values, comparator) : Collections.min(values, comparator);
    }

    public boolean isBound() {
        return getValue() != null;
    }

    public boolean isReadOnly() {
        return true;
    }

    public Diagnostics getState() {
        return column.getState();
    }

    public void addListener(Notifiable listener) {
        column.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        column.removeListener(listener);
    }

    public boolean hasListeners() {
        return column.hasListeners();
    }
}
