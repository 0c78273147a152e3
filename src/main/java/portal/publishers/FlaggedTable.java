package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Notifiable;

/**
 * A table with the rows and columns of another plus a flag column, which a handler reads from
 * each row and writes into it. The handler writes the reader and writer under one of the names of
 * {@link TypeIndex#GET} and {@link TypeIndex#SET}.
 */
public final class FlaggedTable implements ColumnTable {

    private final ColumnTable source;
    private final Attribute flag;
    private final Object handler;

    public FlaggedTable(ColumnTable source, Attribute flag, Object handler) {
        this.source = source;
        this.flag = flag;
        this.handler = handler;
    }

    public Attribute[] getColumns() {
        List columns = new ArrayList(Arrays.asList(source.getColumns()));
        if (!columns.contains(flag)) {
            columns.add(flag);
        }
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public Object getValue(int row, Attribute column) {
        if (column == flag) {
            return TypeIndex.GET.invoke(handler, new BundleEntry(source, row));
        }
        return source.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        if (column == flag) {
            return ((Boolean) TypeIndex.SET.invoke(handler, new BundleEntry(source, row), newValue)).booleanValue();
        }
        return source.setValue(row, column, newValue);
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
