package portal.publishers;

import unnamed.Notifiable;

/**
 * A publisher of one row of a table (a {@link Row}); it changes when the table does.
 */
public final class RowAccessor implements Publisher
{
    private final ColumnTable table;
    private final int row;

    public RowAccessor(ColumnTable table, int row)
    {
        this.table = table;
        this.row = row;
    }

    /** @return The row, or null while the table has no such row. */
    public Object getValue()
    {
        return isBound() ? new Row(table, row) : null;
    }

    public boolean isBound()
    {
        return table.isBound() && row < table.getRowCount();
    }

    public Diagnostics getState()
    {
        return table.getState();
    }

    public void addListener(Notifiable listener)
    {
        table.addListener(listener);
    }

    public void removeListener(Notifiable listener)
    {
        table.removeListener(listener);
    }

    public boolean hasListeners()
    {
        return table.hasListeners();
    }
}
