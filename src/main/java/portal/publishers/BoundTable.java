package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A table with the columns of a source table and added columns, each of which shows one source
 * column through a converter (a source column may also be shown converted in its place); writes
 * to such a column go back to the source converted back.
 */
public class BoundTable implements ColumnTable {
    private final ColumnTable source;
    /** Added column -> {source column, converter}, in the order added. */
    private final Map added = new LinkedHashMap();

    public BoundTable(ColumnTable source) {
        this.source = source;
    }

    /**
     * Adds a column that shows a source column through a converter.
     */
    public void addColumn(Attribute column, Attribute sourceColumn, Converter converter) {
        added.put(column, new Object[] {sourceColumn, converter});
    }

    /** Same as {@link #addColumn}. */
    public void mapColumn(Attribute column, Attribute sourceColumn, Converter converter) {
        addColumn(column, sourceColumn, converter);
    }

    /** Shows a source column through a converter, in its place. */
    public void convertColumn(Attribute column, Converter converter) {
        addColumn(column, column, converter);
    }

    public Attribute[] getColumns() {
        List columns = new ArrayList(Arrays.asList(source.getColumns()));
        for (Iterator i = added.keySet().iterator(); i.hasNext();) {
            Object column = i.next();
            if (!columns.contains(column)) {
                columns.add(column);
            }
        }
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public Object getValue(int row, Attribute column) {
        Object[] binding = (Object[]) added.get(column);
        if (binding == null) {
            return source.getValue(row, column);
        }
        Object value = source.getValue(row, (Attribute) binding[0]);
        return value == null ? null : ((Converter) binding[1]).map(value);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        Object[] binding = (Object[]) added.get(column);
        if (binding == null) {
            return source.setValue(row, column, newValue);
        }
        return source.setValue(row, (Attribute) binding[0], ((Converter) binding[1]).inverse(newValue));
    }

    public int getRowCount() {
        return source.getRowCount();
    }

    public boolean isBound() {
        return source.isBound();
    }

    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    public Diagnostics getState() {
        return source.getState();
    }

    public void addListener(Notifiable listener) {
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
}
