package portal.publishers;

import unnamed.Notifiable;

/**
 * One column of a table seen as a list of values, one a row. Subclasses read the values.
 */
public abstract class ObjectLookup implements IndexedList {
    private final Attribute column;
    private final ColumnTable table;

    protected ObjectLookup(Attribute column, ColumnTable table) {
        this.column = column;
        this.table = table;
    }

    /** The column. */
    public final Attribute getColumn() {
        return column;
    }

    /** The table. */
    public final ColumnTable getTable() {
        return table;
    }

    public int getRowCount() {
        return table.getRowCount();
    }

    public boolean isBound() {
        return table.isBound();
    }

    public Diagnostics getState() {
        return table.getState();
    }

    public void addListener(Notifiable listener) {
        table.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        table.removeListener(listener);
    }

    public boolean hasListeners() {
        return table.hasListeners();
    }

    /**
     * The attribute a column stands for: the column of a column view, else the attribute itself.
     */
    public static Attribute lookup(Attribute attribute) {
        Object a = attribute;
        while (a instanceof ObjectLookup) {
            a = ((ObjectLookup) a).getColumn();
        }
        return (Attribute) a;
    }

    /** Same as {@link #lookup}. */
    public static Attribute resolve(Attribute attribute) {
        return lookup(attribute);
    }
}
