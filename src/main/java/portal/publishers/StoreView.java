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

    public StoreView(ColumnTable table, KeyedStore defaults)
    {
        this.table = table;
        this.defaults = defaults;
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
        Attribute[] columns = table.getColumns();
        for (int c = 0; c < columns.length; c++) {
            if (!defaults.matches(columns[c], table.getValue(index, columns[c]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the rows into the table's slots in order; the slots left over are freed (given the
     * store's values of an unused row). Always returns null.
     */
    public List transformRows(List rows)
    {
        for (int i = 0; i < rows.size(); i++) {
            Row row = (Row) rows.get(i);
            if (table instanceof BundleTable) {
                row.setOrAdd((BundleTable) table, i);
            } else if (i < table.getRowCount()) {
                row.setRow(table, i);
            }
        }
        Attribute[] columns = table.getColumns();
        for (int i = rows.size(); i < table.getRowCount(); i++) {
            if (isUnused(i)) {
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
