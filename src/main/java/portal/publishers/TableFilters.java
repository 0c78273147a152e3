package portal.publishers;

/**
 * Live views of the rows of a table that pass a filter (see {@link TableFactory#createTable}).
 */
public final class TableFilters
{
    private TableFilters()
    {
    }

    /** @return The rows that the filter applies to. */
    public static ColumnTable filter(ColumnTable table, RowCondition filter)
    {
        return TableFactory.createTable(table, filter);
    }

    /** Same as {@link #filter(ColumnTable, RowCondition)}. */
    public static ColumnTable apply(ColumnTable table, RowCondition filter)
    {
        return filter(table, filter);
    }

    /** @return The rows whose value in the column equals the given value. */
    public static ColumnTable filter(ColumnTable table, final Attribute column, final Object value)
    {
        return filter(table, new RowCondition() {
            public boolean applies(Cell cell) {
                Object cellValue = cell.getValue(column);
                return value == null ? cellValue == null : value.equals(cellValue);
            }
        });
    }

    /** Same as {@link #filter(ColumnTable, Attribute, Object)}. */
    public static ColumnTable filterByValue(ColumnTable table, Attribute column, Object value)
    {
        return filter(table, column, value);
    }
}
