package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A table with the columns of a source table and columns set with {@link #setColumn}, whose
 * cells are read (and written) by a {@link TypeIndex} from the row they are in. A set column
 * may also replace a source column.
 * <p>
 * Made for one column, it is also a publisher of the list of that column's values, in row order.
 */
public class ColumnPublisher implements ColumnTable, Publisher {
    private final ColumnTable source;
    private final Map columns = new LinkedHashMap();
    /** The column published, or null; see {@link #column}. */
    private final Attribute column;
    private final int columnIndex;

    public ColumnPublisher(ColumnTable source) {
        this(source, null, -1);
    }

    /** Publishes the values of a column. */
    public ColumnPublisher(ColumnTable source, Attribute column) {
        this(source, column, -1);
    }

    /** Publishes the values of the column at an index of the source's columns. */
    public ColumnPublisher(ColumnTable source, int columnIndex) {
        this(source, null, columnIndex);
    }

    private ColumnPublisher(ColumnTable source, Attribute column, int columnIndex) {
        this.source = source;
        this.column = column;
        this.columnIndex = columnIndex;
    }

    /** The column published. */
    private Attribute column() {
        return column != null || columnIndex < 0 ? column : getColumns()[columnIndex];
    }

    /** @return The values of the published column, in row order; null while the table is unbound. */
    public Object getValue() {
        if (!isBound() || column() == null) {
            return null;
        }
        List values = new ArrayList();
        for (int i = 0, n = getRowCount(); i < n; i++) {
            values.add(getValue(i, column()));
        }
        return values;
    }

    /** Writes a list of values into the published column, one per row. */
    public boolean setValue(Object value) {
        if (column() == null || !(value instanceof List) || ((List) value).size() != getRowCount()) {
            return false;
        }
        boolean taken = true;
        for (int i = 0; i < getRowCount(); i++) {
            taken &= setValue(i, column(), ((List) value).get(i));
        }
        return taken;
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
        TypeIndex index = index(column);
        return index == null ? source.getValue(row, column) : index.getValue(new BundleEntry(this, row));
    }

    /** The reader and writer of a set column, also when asked by a view of it (a ColumnRow). */
    private TypeIndex index(Attribute column) {
        TypeIndex index = (TypeIndex) columns.get(column);
        return index != null ? index : (TypeIndex) columns.get(ObjectLookup.resolve(column));
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        TypeIndex index = index(column);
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
