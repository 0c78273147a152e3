package portal.publishers;

import unnamed.Decimal;

/**
 * One row of a table as a {@link Cell}: reads and writes go to the table at the row's index.
 */
public final class TableCell implements Cell
{
    private final ColumnTable table;
    private final int row;

    public TableCell(ColumnTable table, int row)
    {
        this.table = table;
        this.row = row;
    }

    public Attribute[] getColumns()
    {
        return table.getColumns();
    }

    public Object getValue(Attribute column)
    {
        return table.getValue(row, column);
    }

    public boolean setValue(Attribute column, Object value)
    {
        return table.setValue(row, column, value);
    }

    public Publisher getIndex()
    {
        return new ValueHolder(new Decimal(row));
    }
}
