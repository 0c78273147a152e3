package portal.publishers;

/**
 * One column of a table seen as a list: item i is the column's cell in row i.
 */
final class TableRowList
{
    final ColumnTable table;
    final Attribute columns;

    TableRowList(ColumnTable table, Attribute column)
    {
        this.table = table;
        this.columns = column;
    }

    final int size()
    {
        return table.getRowCount();
    }

    /** @return true if the write changed the cell. */
    final boolean setItem(int index, Object value)
    {
        return table.setValue(index, columns, value);
    }
}
