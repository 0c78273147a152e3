package portal.publishers;

import javax.swing.table.AbstractTableModel;

import unnamed.Notifiable;

/**
 * A table offered both as itself (read and written through) and as a Swing table model, which
 * tells its listeners whenever the table changes.
 */
public final class TableModelAdapter extends AbstractTableModel implements BundleTable
{
    private final BundleTable table;

    public TableModelAdapter(BundleTable table)
    {
        this.table = table;
        table.addListener(new ViewRefreshTask(this));
    }

    public int getColumnCount()
    {
        return table.getColumns().length;
    }

    public String getColumnName(int column)
    {
        return String.valueOf(table.getColumns()[column]);
    }

    public Object getValueAt(int row, int column)
    {
        return table.getValue(row, table.getColumns()[column]);
    }

    public void setValueAt(Object value, int row, int column)
    {
        table.setValue(row, table.getColumns()[column], value);
    }

    public Attribute[] getColumns()
    {
        return table.getColumns();
    }

    public Object getValue(int row, Attribute column)
    {
        return table.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue)
    {
        return table.setValue(row, column, newValue);
    }

    public int getRowCount()
    {
        return table.getRowCount();
    }

    public void addRow(Row row)
    {
        table.addRow(row);
    }

    public void addEmptyRow()
    {
        table.addEmptyRow();
    }

    public void removeRow(int i)
    {
        table.removeRow(i);
    }

    public int getMaxSize()
    {
        return table.getMaxSize();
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
}
