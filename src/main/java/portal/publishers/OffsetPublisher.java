package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the entry at a fixed position of another publisher's value: a row of a table, or an
 * element of a list or array. Setting a value replaces the entry.
 */
public final class OffsetPublisher extends ForwardingPublisher {

    private final int offset;

    public OffsetPublisher(Operand source, int offset) {
        super(source);
        this.offset = offset;
    }

    public Object getValue() {
        if (offset < 0) {
            return null;
        }
        if (source instanceof ColumnTable) {
            ColumnTable t = (ColumnTable) source;
            return offset < t.getRowCount() ? new Row(t, offset) : null;
        }
        if (source instanceof RequestPublisher) {
            // A table object's value: the row that many rows on.
            return ((RequestPublisher) source).getValue(offset);
        }
        Object value = sourceValue();
        if (value instanceof Object[]) {
            value = java.util.Arrays.asList((Object[]) value);
        }
        if (value instanceof List) {
            List list = (List) value;
            return offset < list.size() ? list.get(offset) : null;
        }
        return null;
    }

    public boolean setValue(Object value) {
        Object current = sourceValue();
        if (offset < 0 || !(current instanceof List) || offset >= ((List) current).size()) {
            return false;
        }
        List copy = new ArrayList((List) current);
        copy.set(offset, value);
        return super.setValue(copy);
    }

    public boolean isBound() {
        return source.isBound() && getValue() != null;
    }

    /** Sets the value in a column of the published table row; false while there is no row. */
    public boolean set(Attribute column, Object value) {
        return source instanceof ColumnTable && offset >= 0 && offset < ((ColumnTable) source).getRowCount()
            && ((ColumnTable) source).setValue(offset, column, value);
    }

    /** The value in a column of the published row; null while there is no row. */
    public Object get(Object column) {
        Object row = getValue();
        return row instanceof Row ? ((Row) row).get(column) : null;
    }
}
