package portal.publishers;

import unnamed.Notifiable;

/**
 * A table read and written through to a source table, and also a publisher of the source's rows
 * (a list of {@link Row}s) that changes when the source does.
 */
public class TableAdapter implements ColumnTable, Publisher
{
    final ColumnTable source;
    /** The rows of the source, kept while listened to. */
    final FlagPublisher events = new FlagPublisher();

    public TableAdapter(ColumnTable source)
    {
        this.source = source;
        events.bind(new Dependency[] {source}, new RowsRefreshCallback(this, source));
    }

    /** A table of the rows and columns the schema gives. */
    public TableAdapter(TableSchema schema)
    {
        this(new CombinedTable(schema));
    }

    public Attribute[] getColumns()
    {
        return source.getColumns();
    }

    public Object getValue(int row, Attribute column)
    {
        return source.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue)
    {
        return source.setValue(row, column, newValue);
    }

    public int getRowCount()
    {
        return source.getRowCount();
    }

    /** @return The rows of the source, or null while it is not bound. */
    public Object getValue()
    {
        return source.isBound() ? Row.getRows(source) : null;
    }

    public boolean isBound()
    {
        return source.isBound();
    }

    public Diagnostics getState()
    {
        return source.getState();
    }

    public void addListener(Notifiable listener)
    {
        events.addListener(listener);
    }

    public void removeListener(Notifiable listener)
    {
        events.removeListener(listener);
    }

    public boolean hasListeners()
    {
        return events.hasListeners();
    }
}
