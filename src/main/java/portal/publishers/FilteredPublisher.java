package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Applicability;
import unnamed.Notifiable;

/**
 * Applies a filter (an {@link Applicability} or a {@link RowCondition}, or a publisher of one) to
 * another publisher.
 * Over a table it is the table of the rows the filter applies to, in source order, and its value
 * is the list of those rows; over a single value, its value tells whether the filter applies.
 * An extra operand, when given, is listened to as well: its changes filter again.
 */
public final class FilteredPublisher extends ForwardingPublisher implements ColumnTable {

    private final Operand dependency;
    private final Object filter;

    public FilteredPublisher(Operand source, Object filter) {
        this(source, null, filter);
    }

    public FilteredPublisher(Operand source, Operand dependency, Object filter) {
        super(source);
        this.dependency = dependency;
        this.filter = filter;
    }

    /**
     * @return A filter that applies to rows holding the given value in the column.
     */
    public static Applicability wrap(final Attribute column, final Object value) {
        return new Applicability() {
            public boolean applies(Object row) {
                Object cell = row instanceof RowValues ? ((RowValues) row).getValue(column) : null;
                return value == null ? cell == null : value.equals(cell);
            }
        };
    }

    private Object currentFilter() {
        return filter instanceof PublisherSource ? ((PublisherSource) filter).getValue() : filter;
    }

    private boolean applies(Object value) {
        Object f = currentFilter();
        return f == null || ((Applicability) f).applies(value);
    }

    /** A row filter ({@link RowCondition}) is given the row as a cell, an applicability as a {@link Row}. */
    private boolean applies(ColumnTable table, int row) {
        Object f = currentFilter();
        if (f instanceof RowCondition) {
            return ((RowCondition) f).applies(new BundleEntry(table, row));
        }
        return applies(new Row(table, row));
    }

    /** The source rows the filter applies to. */
    private List rows() {
        List rows = new ArrayList();
        if (source instanceof ColumnTable) {
            ColumnTable table = (ColumnTable) source;
            for (int i = 0, n = table.getRowCount(); i < n; i++) {
                if (applies(table, i)) {
                    rows.add(Integer.valueOf(i));
                }
            }
        }
        return rows;
    }

    private int sourceRow(int row) {
        return ((Integer) rows().get(row)).intValue();
    }

    public Object getValue() {
        if (source instanceof ColumnTable) {
            List rows = rows();
            List result = new ArrayList(rows.size());
            for (int i = 0; i < rows.size(); i++) {
                result.add(new Row((ColumnTable) source, ((Integer) rows.get(i)).intValue()));
            }
            return result;
        }
        return source.isBound() ? Boolean.valueOf(applies(sourceValue())) : null;
    }

    public boolean setValue(Object value) {
        return false;
    }

    public boolean isReadOnly() {
        return !(source instanceof ColumnTable) || source.isReadOnly();
    }

    public boolean isBound() {
        return source.isBound() && (dependency == null || dependency.isBound())
            && (!(filter instanceof Operand) || ((Operand) filter).isBound());
    }

    public Attribute[] getColumns() {
        return ((ColumnTable) source).getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return ((ColumnTable) source).getValue(sourceRow(row), column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return ((ColumnTable) source).setValue(sourceRow(row), column, newValue);
    }

    public int getRowCount() {
        return rows().size();
    }

    public void addListener(Notifiable listener) {
        super.addListener(listener);
        if (dependency != null) {
            dependency.addListener(listener);
        }
        if (filter instanceof Operand) {
            ((Operand) filter).addListener(listener);
        }
    }

    public void removeListener(Notifiable listener) {
        super.removeListener(listener);
        if (dependency != null) {
            dependency.removeListener(listener);
        }
        if (filter instanceof Operand) {
            ((Operand) filter).removeListener(listener);
        }
    }
}
