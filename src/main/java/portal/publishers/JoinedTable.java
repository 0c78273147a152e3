package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Notifiable;

/**
 * Two tables side by side: row i holds the cells of row i of both. The rows are those of the
 * first table; a column both have is read from the first.
 */
public final class JoinedTable implements ColumnTable {

    private final ColumnTable first;
    private final ColumnTable second;

    public JoinedTable(ColumnTable first, ColumnTable second) {
        this.first = first;
        this.second = second;
    }

    private boolean inFirst(Attribute column) {
        return Arrays.asList(first.getColumns()).contains(column);
    }

    public Attribute[] getColumns() {
        List columns = new ArrayList(Arrays.asList(first.getColumns()));
        Attribute[] more = second.getColumns();
        for (int i = 0; i < more.length; i++) {
            if (!columns.contains(more[i])) {
                columns.add(more[i]);
            }
        }
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public Object getValue(int row, Attribute column) {
        if (inFirst(column)) {
            return first.getValue(row, column);
        }
        return row < second.getRowCount() ? second.getValue(row, column) : null;
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        if (inFirst(column)) {
            return first.setValue(row, column, newValue);
        }
        return row < second.getRowCount() && second.setValue(row, column, newValue);
    }

    public int getRowCount() {
        return first.getRowCount();
    }

    public boolean isBound() {
        return first.isBound() && second.isBound();
    }

    public boolean isReadOnly() {
        return first.isReadOnly();
    }

    public Diagnostics getState() {
        return first.getState().merge(second.getState());
    }

    public void addListener(Notifiable listener) {
        first.addListener(listener);
        second.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        first.removeListener(listener);
        second.removeListener(listener);
    }

    public boolean hasListeners() {
        return first.hasListeners();
    }
}
