package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table as a schema, with each empty cell showing the store's default for its
 * column. Rows written back go into the table; extra rows are appended to a bundle table.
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

    public List getRows()
    {
        Attribute[] columns = table.getColumns();
        List rows = new ArrayList();
        for (int i = 0; i < table.getRowCount(); i++) {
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

    /** Writes the rows into the table; always returns null. */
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
