package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A table of measurement series read through from a parameter set, with the values of some
 * columns passed through a mapping (e.g. an {@link UpperLimit}).
 */
public final class SeriesTable implements ColumnTable
{
    private final ColumnTable source;
    private final Map limits = new HashMap();

    public SeriesTable(ColumnTable source)
    {
        this.source = source;
    }

    /** Reads the column's values through the mapping from now on. */
    public void setLimit(Attribute column, ValueMapping limit)
    {
        limits.put(column, limit);
    }

    public Attribute[] getColumns()
    {
        return source.getColumns();
    }

    public Object getValue(int row, Attribute column)
    {
        Object value = source.getValue(row, column);
        ValueMapping limit = (ValueMapping) limits.get(column);
        return limit == null ? value : limit.map(value);
    }

    public boolean setValue(int row, Attribute column, Object newValue)
    {
        return source.setValue(row, column, newValue);
    }

    public int getRowCount()
    {
        return source.getRowCount();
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
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener)
    {
        source.removeListener(listener);
    }

    public boolean hasListeners()
    {
        return source.hasListeners();
    }
}
