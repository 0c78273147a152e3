package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * The rows of a source table, read and written through, with added columns whose values a
 * mapper computes from the whole row (see {@link #addListener(Attribute, ValueMapper)}).
 */
public class RowSet implements ParameterGroup
{
    private final ColumnTable source;
    /** The added columns, each with the mapper of the row. */
    private final Map bound = new LinkedHashMap();

    /**
     * @param source        The rows.
     * @param flag          Taken as the callers give it; reads and writes do not depend on it.
     */
    public RowSet(ColumnTable source, boolean flag)
    {
        this.source = source;
    }

    /** Adds a column whose value in each row is the mapper's value of the row. */
    public void addListener(Attribute column, ValueMapper mapper)
    {
        bound.put(column, mapper);
    }

    public Attribute[] getColumns()
    {
        List columns = new ArrayList(Arrays.asList(source.getColumns()));
        columns.addAll(bound.keySet());
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public Object getValue(int row, Attribute column)
    {
        ValueMapper mapper = (ValueMapper) bound.get(column);
        return mapper == null ? source.getValue(row, column) : mapper.map(new Row(source, row));
    }

    /** Writes into the source; the added columns are not written. */
    public boolean setValue(int row, Attribute column, Object newValue)
    {
        return !bound.containsKey(column) && source.setValue(row, column, newValue);
    }

    public int getRowCount()
    {
        return source.getRowCount();
    }

    /** Same as {@link #getValue(int, Attribute)}. */
    public Object get(int row, Attribute column)
    {
        return getValue(row, column);
    }

    /** Same as {@link #getValue(int, Attribute)}. */
    public Object cellAt(int row, Attribute column)
    {
        return getValue(row, column);
    }

    /** Same as {@link #getRowCount}. */
    public int getCount()
    {
        return getRowCount();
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
