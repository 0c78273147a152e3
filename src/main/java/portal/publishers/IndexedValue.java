package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publishes one cell of a table publisher: the column's value in the row at an index. The table
 * publisher holds a list of rows, or is itself a column table.
 */
public class IndexedValue implements DescribedTreeNode, Publisher {
    private final Operand table;
    private final int index;
    private final Attribute column;

    public IndexedValue(Operand table, int index, Attribute column) {
        this.table = table;
        this.index = index;
        this.column = column;
    }

    /** The row index. */
    public int getIndex() {
        return index;
    }

    private List rows() {
        Object value = table instanceof Publisher ? ((Publisher) table).getValue() : null;
        return value instanceof List ? (List) value : null;
    }

    public Object getValue() {
        if (table instanceof ColumnTable) {
            ColumnTable t = (ColumnTable) table;
            return index < t.getRowCount() ? t.getValue(index, column) : null;
        }
        List rows = rows();
        return rows != null && index < rows.size() ? ((RowValues) rows.get(index)).getValue(column) : null;
    }

    public boolean setValue(Object value) {
        if (table instanceof ColumnTable) {
            return ((ColumnTable) table).setValue(index, column, value);
        }
        List rows = rows();
        if (rows == null || index >= rows.size()) {
            return false;
        }
        List copy = new ArrayList(rows);
        copy.set(index, new Row((RowValues) rows.get(index)).set(column, value));
        return ((Publisher) table).setValue(copy);
    }

    public boolean isBound() {
        return table.isBound() && getValue() != null;
    }

    public boolean isReadOnly() {
        return table.isReadOnly();
    }

    public Diagnostics getState() {
        return table.getState();
    }

    public void addListener(Notifiable listener) {
        table.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        table.removeListener(listener);
    }

    public boolean hasListeners() {
        return table.hasListeners();
    }

    public String getDescription() {
        return "IndexedValue " + index + " " + column;
    }

    public Object[] getChildren() {
        return new Object[] { table };
    }
}
