package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table as a schema: the rows in use (a row whose cells all match the store is an
 * unused slot), each empty cell showing the store's default for its column. Rows written back go
 * into the table's slots; extra rows are appended to a bundle table, slots no row takes are freed.
 */
public final class StoreView implements TableSchema
{
    private final ColumnTable table;
    private final KeyedStore defaults;
    /** The column naming a row's own slot, or null when rows take the slots in order. */
    private final Attribute key;

    public StoreView(ColumnTable table, KeyedStore defaults)
    {
        this(table, defaults, null);
    }

    /**
     * @param key The column whose value names the slot a row belongs to (the slot whose cell of that
     *            column holds it), as in a table with a slot per interface.
     */
    public StoreView(ColumnTable table, KeyedStore defaults, Attribute key)
    {
        this.table = table;
        this.defaults = defaults;
        this.key = key;
    }

    public Attribute[] getColumns2()
    {
        return table.getColumns();
    }

    /**
     * The rows in use: a table row whose every cell matches the store (an unused slot, such as a
     * route whose interface is 0) is left out; empty cells show the store's defaults.
     */
    public List getRows()
    {
        Attribute[] columns = table.getColumns();
        List rows = new ArrayList();
        for (int i = 0; i < table.getRowCount(); i++) {
            if (isUnused(i)) {
                continue;
            }
            Row row = new Row(table, i);
            for (int c = 0; c < columns.length; c++) {
                if (row.get(columns[c]) == null && defaults.fetch(columns[c]) != null) {
                    row = row.set(columns[c], defaults.fetch(columns[c]));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private boolean isUnused(int index)
    {
        return isUnused(new Row(table, index));
    }

    private boolean isUnused(Row row)
    {
        Attribute[] columns = table.getColumns();
        for (int c = 0; c < columns.length; c++) {
            if (!defaults.matches(columns[c], row.get(columns[c]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the rows into the table's slots in order, or each into its own slot (by the key
     * column); the slots left over are freed (given the store's values of an unused row). Always
     * returns null.
     */
    public List transformRows(List rows)
    {
        boolean[] taken = new boolean[table.getRowCount()];
        for (int i = 0; i < rows.size(); i++) {
            Row row = (Row) rows.get(i);
            int slot = key == null ? i : slotOf(row.get(key));
            // A row the store counts as unused (a new row not given its values yet) leaves its own
            // slot to be freed, or as it is when free.
            if (key != null && isUnused(row)) {
                continue;
            }
            if (key == null && table instanceof BundleTable) {
                row.setOrAdd((BundleTable) table, i);
            } else if (slot >= 0 && slot < table.getRowCount()) {
                // In order, a row keeps the slot's instance: its own (the slot it was read from)
                // would relabel the slot, and its values would go to that instance.
                Object instance = table.getValue(slot, ColumnTable.INSTANCE_COLUMN);
                (key == null && instance != null ? row.set(ColumnTable.INSTANCE_COLUMN, instance) : row).setRow(table, slot);
                taken[slot] = true;
            }
        }
        Attribute[] columns = table.getColumns();
        for (int i = key == null ? rows.size() : 0; i < table.getRowCount(); i++) {
            if ((i < taken.length && taken[i]) || isUnused(i)) {
                continue;
            }
            for (int c = 0; c < columns.length; c++) {
                if (defaults.lookup(columns[c]) != null) {
                    table.setValue(i, columns[c], defaults.lookup(columns[c]));
                }
            }
        }
        return null;
    }

    /** The slot whose key cell holds the value, or -1. */
    private int slotOf(Object value)
    {
        for (int i = 0; i < table.getRowCount(); i++) {
            if (value != null && value.equals(table.getValue(i, key))) {
                return i;
            }
        }
        return -1;
    }

    public Dependency[] getRowDefinitions()
    {
        return new Dependency[] {table};
    }

    /** @return The bundle table's maximum size, or null for other tables. */
    public Integer getRowLimit()
    {
        return table instanceof BundleTable ? Integer.valueOf(((BundleTable) table).getMaxSize()) : null;
    }
}
