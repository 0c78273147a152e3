package portal.publishers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * Reads and writes one of several tables, chosen by a selector's value (see {@link #addTable});
 * while no table is added for the value, the default table.
 */
public final class SelectableTable implements ColumnTable
{
    private final Publisher selector;
    private final ColumnTable fallback;
    private final Map tables = new LinkedHashMap();
    private final List listeners = new ArrayList();

    public SelectableTable(Publisher selector, ColumnTable fallback)
    {
        this.selector = selector;
        this.fallback = fallback;
    }

    /** Chooses the table while the selector's value equals the key. */
    public void addTable(Object key, ColumnTable table)
    {
        tables.put(key, table);
        for (int i = 0; i < listeners.size(); i++) {
            table.addListener((Notifiable) listeners.get(i));
        }
    }

    private ColumnTable selected()
    {
        ColumnTable table = selector.isBound() ? (ColumnTable) tables.get(selector.getValue()) : null;
        return table != null ? table : fallback;
    }

    private List operands()
    {
        List all = new ArrayList(tables.values());
        all.add(selector);
        all.add(fallback);
        return all;
    }

    public Attribute[] getColumns()
    {
        return selected().getColumns();
    }

    public Object getValue(int row, Attribute column)
    {
        return selected().getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue)
    {
        return selected().setValue(row, column, newValue);
    }

    public int getRowCount()
    {
        return selected().getRowCount();
    }

    public boolean isBound()
    {
        return selector.isBound() && selected().isBound();
    }

    public Diagnostics getState()
    {
        return selector.isBound() ? selected().getState() : selector.getState();
    }

    public void addListener(Notifiable listener)
    {
        listeners.add(listener);
        List all = operands();
        for (int i = 0; i < all.size(); i++) {
            ((Dependency) all.get(i)).addListener(listener);
        }
    }

    public void removeListener(Notifiable listener)
    {
        listeners.remove(listener);
        List all = operands();
        for (int i = 0; i < all.size(); i++) {
            ((Dependency) all.get(i)).removeListener(listener);
        }
    }

    public boolean hasListeners()
    {
        return !listeners.isEmpty();
    }
}
