package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A table over the rows of a parameter set with extra columns: a column given by a provider is
 * computed from (and written into) the other values of the row, and a mapped column shows
 * another column through a value mapping.
 */
public final class PublisherModel implements ColumnTable {

    private final ParameterSet source;

    /** The added columns, in the order they were added. */
    private final List added = new ArrayList();

    /** The providers of the provided columns. */
    private final Map providers = new HashMap();

    /** The mapped columns: column to {source column, mapping}. */
    private final Map mappings = new HashMap();

    /**
     * @param source        The rows and their own columns.
     */
    public PublisherModel(ParameterSet source) {
        this.source = source;
    }

    /**
     * Adds a column whose values a provider gives.
     *
     * @param column        The column.
     * @param provider      Computes the value of a row and writes values into it.
     */
    public void setProvider(Attribute column, TypeIndex provider) {
        addColumn(column);
        providers.put(column, provider);
    }

    /** Same as {@link #setProvider(Attribute, TypeIndex)}. */
    public void addBinding(Attribute column, TypeIndex provider) {
        setProvider(column, provider);
    }

    /**
     * Adds a column whose values a cell value source gives.
     *
     * @param column        The column.
     * @param provider      Computes the value of a row and tells whether a value may be written.
     */
    public void setProvider(Attribute column, CellValueSource provider) {
        addColumn(column);
        providers.put(column, provider);
    }

    /**
     * Adds a column that shows another column through a mapping.
     *
     * @param column        The column.
     * @param sourceColumn  The column to map.
     * @param mapping       Maps the values.
     */
    public void mapAttribute(Attribute column, Attribute sourceColumn, ValueMapping mapping) {
        addColumn(column);
        mappings.put(column, new Object[] {sourceColumn, mapping});
    }

    private void addColumn(Attribute column) {
        if (!added.contains(column)) {
            added.add(column);
        }
    }

    public Attribute[] getColumns() {
        List columns = new ArrayList(Arrays.asList(source.getColumns()));
        columns.addAll(added);
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public Object getValue(int row, Attribute column) {
        Object provider = providers.get(column);
        if (provider instanceof TypeIndex) {
            return ((TypeIndex) provider).getValue(new RowCell(row));
        }
        if (provider instanceof CellValueSource) {
            return ((CellValueSource) provider).getInterfaceName(new RowCell(row));
        }
        Object[] mapping = (Object[]) mappings.get(column);
        if (mapping != null) {
            return ((ValueMapping) mapping[1]).map(source.getValue(row, (Attribute) mapping[0]));
        }
        return source.getValue(row, column);
    }

    /**
     * Writes a value: a column of a {@link TypeIndex} passes it to the provider, columns of a
     * {@link CellValueSource} and mapped columns refuse it, other columns are written into the
     * parameter set.
     */
    public boolean setValue(int row, Attribute column, Object value) {
        Object provider = providers.get(column);
        if (provider instanceof TypeIndex) {
            return ((TypeIndex) provider).setValue(new RowCell(row), value);
        }
        if (provider instanceof CellValueSource || mappings.containsKey(column)) {
            return false;
        }
        return source.setValue(row, column, value);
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

    /** One row of this model, as a cell. */
    private final class RowCell implements Cell {
        private final int row;

        RowCell(int row) {
            this.row = row;
        }

        public Object getValue(Attribute column) {
            return PublisherModel.this.getValue(row, column);
        }

        public Attribute[] getColumns() {
            return PublisherModel.this.getColumns();
        }

        public boolean setValue(Attribute column, Object value) {
            return PublisherModel.this.setValue(row, column, value);
        }

        public Publisher getIndex() {
            return new Constant(row);
        }
    }
} //class PublisherModel
