package portal.publishers;

import unnamed.Notifiable;
import unnamed.IntValue;

/**
 * A publisher of one cell of a table: the given column of the row whose instance (see
 * {@link ColumnTable#INSTANCE_COLUMN}) is the given number. Unbound while no row has it.
 */
public final class SourceMenuItem implements Publisher
{
    private final ColumnTable table;
    private final int instance;
    private final Attribute column;

    public SourceMenuItem(ColumnTable table, int instance, Attribute column)
    {
        this.table = table;
        this.instance = instance;
        this.column = column;
    }

    /** @return The row of the instance, or -1. */
    private int row()
    {
        if (!table.isBound()) {
            return -1;
        }
        for (int row = 0; row < table.getRowCount(); row++) {
            Object key = table.getValue(row, ColumnTable.INSTANCE_COLUMN);
            int number = key instanceof IntValue ? ((IntValue) key).getInt(0)
                : key instanceof Number ? ((Number) key).intValue() : -1;
            if (number == instance) {
                return row;
            }
        }
        return -1;
    }

    public Object getValue()
    {
        int row = row();
        return row < 0 ? null : table.getValue(row, column);
    }

    public boolean setValue(Object value)
    {
        int row = row();
        return row >= 0 && table.setValue(row, column, value);
    }

    public boolean isBound()
    {
        return row() >= 0;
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
