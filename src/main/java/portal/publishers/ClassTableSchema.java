package portal.publishers;

import java.util.List;

/**
 * The schema of a table offered through a typed column interface: its columns are the ones the
 * interface names, and its rows are made and written back by a {@link RowProvider}, which is handed
 * the typed view of the table to find its columns.
 */
final class ClassTableSchema implements TableSchema
{
    private final RowProvider provider;
    private final Class type;
    /** The typed view of the table; set once the table exists. */
    private TableColumns columns;

    ClassTableSchema(RowProvider provider, Class type)
    {
        this.provider = provider;
        this.type = type;
    }

    /** Binds the table to the column interface and keeps the view for the provider. */
    final TableColumns bind(ColumnTable table)
    {
        columns = TableOwner.bind(table, type);
        return columns;
    }

    public final Attribute[] getColumns2()
    {
        return TableOwner.columnsFor(type);
    }

    public final List getRows()
    {
        return provider.transform(columns);
    }

    public final List transformRows(List list)
    {
        return provider.transform(list, columns);
    }

    public final Dependency[] getRowDefinitions()
    {
        return provider.getDependencies();
    }

    public final Integer getRowLimit()
    {
        return provider.getRowLimit();
    }
}
