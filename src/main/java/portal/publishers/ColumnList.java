package portal.publishers;

import unnamed.Notifiable;

/**
 * The values of one column of a table, as a list by row; it changes when the table does. Items are
 * added and removed as rows of a bundle table, up to its size; other tables can't grow.
 */
public final class ColumnList implements EditableList
{
    final ColumnTable table;
    final Attribute column;

    public ColumnList(ColumnTable table, Attribute column)
    {
        this.table = table;
        this.column = column;
    }

    public Object getItem(int index)
    {
        return table.getValue(index, column);
    }

    public boolean setItem(int index, Object value)
    {
        return table.setValue(index, column, value);
    }

    public int getRowCount()
    {
        return table.getRowCount();
    }

    public boolean isBound()
    {
        return table.isBound();
    }

    public boolean isReadOnly()
    {
        return table.isReadOnly();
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

    public void add(Object item)
    {
        ((BundleTable) table).addRow(new Row().set(column, item));
    }

    public void removeAt(int index)
    {
        ((BundleTable) table).removeRow(index);
    }

    public int getMaxSize()
    {
        return table instanceof BundleTable ? ((BundleTable) table).getMaxSize() : table.getRowCount();
    }
}
