package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Callback2;

/**
 * A table with the columns of a source table and columns set with {@link #setColumn}, whose
 * cells are read (and written) by a {@link TypeIndex} from the row they are in. A set column
 * may also replace a source column.
 */
public class ColumnPublisher implements ColumnTable {
    private final ColumnTable source;
    private final Map columns = new LinkedHashMap();

    public ColumnPublisher(ColumnTable source) {
        this.source = source;
    }

    /** Sets the reader and writer of a column. */
    public void setColumn(Attribute column, TypeIndex index) {
        columns.put(column, index);
    }

    /** Same as {@link #setColumn}. */
    public void bind(Attribute column, TypeIndex index) {
        setColumn(column, index);
    }

    /** Same as {@link #setColumn}. */
    public void addDerivedAttribute(Attribute column, TypeIndex index) {
        setColumn(column, index);
    }

    public Attribute[] getColumns() {
        List result = new ArrayList(Arrays.asList(source.getColumns()));
        for (Object column : columns.keySet()) {
            if (!result.contains(column)) {
                result.add(column);
            }
        }
        return (Attribute[]) result.toArray(new Attribute[result.size()]);
    }

    public Object getValue(int row, Attribute column) {
        TypeIndex index = (TypeIndex) columns.get(column);
        return index == null ? source.getValue(row, column) : index.getValue(new BundleEntry(this, row));
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        TypeIndex index = (TypeIndex) columns.get(column);
        return index == null ? source.setValue(row, column, newValue) : index.setValue(new BundleEntry(this, row), newValue);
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

    public void addListener(Callback2 listener) {
        source.addListener(listener);
    }

    public void removeListener(Callback2 listener) {
        source.removeListener(listener);
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
}
