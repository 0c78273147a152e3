package portal.publishers;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Publishes one field of another publisher's value: a column of a row (or of one row of a table),
 * an entry of a map, an element of a list or array, or a number held in bytes of an encoded value.
 * A fallback, when given, stands for a field that is absent. Values set go back into the field
 * where the source's value allows it.
 */
public class FieldPublisher extends ForwardingPublisher {

    private final int row;
    private final Object field;
    private final int width;
    private final Object fallback;

    private FieldPublisher(Operand source, int row, Object field, int width, Object fallback) {
        super(source);
        this.row = row;
        this.field = field;
        this.width = width;
        this.fallback = fallback;
    }

    /** The field under a key (a column of a row value, or a map key). */
    public FieldPublisher(Operand source, Object field) {
        this(source, -1, field, 0, null);
    }

    /** The field under a key, or the fallback when absent. */
    public FieldPublisher(Operand source, Object field, Object fallback) {
        this(source, -1, field, 0, fallback);
    }

    /** The field at an index, or the fallback when absent. */
    public FieldPublisher(Operand source, short index, Object fallback) {
        this(source, -1, Integer.valueOf(index), 0, fallback);
    }

    /** The column of one row of a table. */
    public FieldPublisher(Operand table, int row, Attribute column) {
        this(table, row, column, 0, null);
    }

    /** The number held in <code>width</code> bytes from <code>offset</code> of the value. */
    public FieldPublisher(Operand source, int offset, int width) {
        this(source, -1, Integer.valueOf(offset), width, null);
    }

    private Object container() {
        if (row < 0) {
            return sourceValue();
        }
        if (source instanceof ColumnTable) {
            ColumnTable t = (ColumnTable) source;
            return row < t.getRowCount() ? new TableRow(t, row) : null;
        }
        return element(sourceValue(), row);
    }

    private static Object element(Object value, int index) {
        if (value instanceof List) {
            List list = (List) value;
            return index < list.size() ? list.get(index) : null;
        }
        if (value != null && value.getClass().isArray()) {
            return index < Array.getLength(value) ? Array.get(value, index) : null;
        }
        if (value instanceof RowValues) {
            Attribute[] columns = ((RowValues) value).getColumns();
            return index < columns.length ? ((RowValues) value).getValue(columns[index]) : null;
        }
        return null;
    }

    public Object getValue() {
        Object value = read(container());
        return value != null ? value : fallback;
    }

    private Object read(Object container) {
        if (container == null) {
            return null;
        }
        if (field instanceof Integer) {
            int index = ((Integer) field).intValue();
            if (width > 0 && container instanceof unnamed.ByteKey) {
                // An octet value as read from the terminal.
                container = ((unnamed.ByteKey) container).getBytes();
            }
            if (width > 0 && container instanceof byte[]) {
                byte[] bytes = (byte[]) container;
                if (index + width > bytes.length) {
                    return null;
                }
                long number = 0;
                for (int i = 0; i < width; i++) {
                    number = (number << 8) | (bytes[index + i] & 0xff);
                }
                return new unnamed.Decimal(number);
            }
            return element(container, index);
        }
        if (container instanceof RowValues && field instanceof Attribute) {
            return ((RowValues) container).getValue((Attribute) field);
        }
        if (container instanceof Map) {
            return ((Map) container).get(field);
        }
        return null;
    }

    public boolean setValue(Object value) {
        if (row >= 0 && source instanceof ColumnTable) {
            return ((ColumnTable) source).setValue(row, (Attribute) field, value);
        }
        Object current = sourceValue();
        if (row >= 0 || !(source instanceof Publisher) || current == null) {
            return false;
        }
        if (current instanceof RowValues && field instanceof Attribute) {
            return ((Publisher) source).setValue(new Row((RowValues) current).set((Attribute) field, value));
        }
        if (current instanceof Map) {
            Map copy = new java.util.LinkedHashMap((Map) current);
            copy.put(field, value);
            return ((Publisher) source).setValue(copy);
        }
        if (current instanceof List && field instanceof Integer && width == 0) {
            List copy = new ArrayList((List) current);
            copy.set(((Integer) field).intValue(), value);
            return ((Publisher) source).setValue(copy);
        }
        return false;
    }

    public boolean isBound() {
        return source.isBound() && getValue() != null;
    }

    /** One row of a column table, read in place. */
    private static final class TableRow implements RowValues {
        private final ColumnTable table;
        private final int row;

        TableRow(ColumnTable table, int row) {
            this.table = table;
            this.row = row;
        }

        public Attribute[] getColumns() {
            return table.getColumns();
        }

        public Object getValue(Attribute column) {
            return table.getValue(row, column);
        }
    }
}
