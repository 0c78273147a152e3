package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A publisher or table seen through a mapping.
 * <p>
 * As a publisher, its value is the source's value (or the source table itself) converted by a
 * mapper: any object that writes a forward conversion under one of the names of
 * {@link Transform#FORWARD}; when the mapper also writes a backward one ({@link Transform#INVERSE}),
 * values set are converted back and set on the source.
 * <p>
 * Over a request, it is a request too: its result is the request's, mapped.
 * <p>
 * As a table, it has the source table's columns and rows, plus the columns bound with
 * {@link #bind}, whose cells are computed from each row.
 */
public final class MappedPublisher implements ResettableOperator, ColumnTable {

    private final Operand source;
    private final Object mapper;
    private final Map bindings = new LinkedHashMap();

    /**
     * @param source the publisher (or table) whose value is mapped.
     * @param mapper the conversion.
     */
    public MappedPublisher(final Operand source, final Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /** @param source the table to add bound columns to. */
    public MappedPublisher(final ColumnTable source) {
        this(source, null);
    }

    /** @param schema the rows of the table to add bound columns to. */
    public MappedPublisher(final TableSchema schema) {
        this(new CombinedTable(schema));
    }

    /**
     * Adds a column whose cells the binding computes from each row of the source table.
     */
    public final void bind(final Attribute column, final ColumnBinding binding) {
        bindings.put(column, binding);
    }

    private Object sourceValue() {
        return source instanceof Publisher ? ((Publisher) source).getValue() : source;
    }

    public final Object getValue() {
        final Object value = sourceValue();
        if (value == null || mapper == null) {
            return value;
        }
        return Transform.FORWARD.invoke(mapper, value);
    }

    /** The source's result (a request's value as the device last gave it), mapped. */
    public final Object getResult() {
        final Object result = source instanceof ResettableOperator ? ((ResettableOperator) source).getResult() : sourceValue();
        return result == null || mapper == null ? result : Transform.FORWARD.invoke(mapper, result);
    }

    /** Resets the source, when it is a request. */
    public final void reset() {
        if (source instanceof ResettableOperator) {
            ((ResettableOperator) source).reset();
        }
    }

    public final boolean setValue(final Object value) {
        if (mapper == null || !Transform.INVERSE.isWritten(mapper) || !(source instanceof Publisher)) {
            return false;
        }
        return ((Publisher) source).setValue(Transform.INVERSE.invoke(mapper, value));
    }

    public final boolean isBound() {
        return source.isBound();
    }

    public final boolean isReadOnly() {
        return mapper != null && !Transform.INVERSE.isWritten(mapper) || source.isReadOnly();
    }

    public final Diagnostics getState() {
        return source.getState();
    }

    public final void addListener(final Notifiable listener) {
        source.addListener(listener);
    }

    public final void removeListener(final Notifiable listener) {
        source.removeListener(listener);
    }

    public final boolean hasListeners() {
        return source.hasListeners();
    }

    private ColumnTable table() {
        return (ColumnTable) source;
    }

    public final Attribute[] getColumns() {
        final List columns = new ArrayList(Arrays.asList(table().getColumns()));
        columns.addAll(bindings.keySet());
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public final Object getValue(final int row, final Attribute column) {
        final ColumnBinding binding = (ColumnBinding) bindings.get(column);
        if (binding == null) {
            return table().getValue(row, column);
        }
        try {
            return binding.getValue(new RowCell(row));
        } catch (final Exception ex) {
            throw new IllegalStateException("column " + column + " of row " + row + ": " + ex);
        }
    }

    public final boolean setValue(final int row, final Attribute column, final Object newValue) {
        final ColumnBinding binding = (ColumnBinding) bindings.get(column);
        if (binding == null) {
            return table().setValue(row, column, newValue);
        }
        return binding.setValue(new RowCell(row), newValue);
    }

    public final int getRowCount() {
        return table().getRowCount();
    }

    /** One row of the source table. */
    private final class RowCell implements Cell {

        private final int row;

        RowCell(final int row) {
            this.row = row;
        }

        public final Attribute[] getColumns() {
            return table().getColumns();
        }

        public final Object getValue(final Attribute column) {
            return table().getValue(row, column);
        }

        public final boolean setValue(final Attribute column, final Object value) {
            return table().setValue(row, column, value);
        }

        public final Publisher getIndex() {
            return new Constant(Integer.valueOf(row));
        }
    }
}
