package portal.publishers;

import unnamed.Notifiable;
import unnamed.EnumRegistry;

/**
 * The rows of a parameter set with added columns, each computed from the row by a provider, or
 * showing a code column as the choices of an enumeration.
 */
public final class ParameterTable implements ColumnTable {

    private final PublisherModel model;

    public ParameterTable(ParameterSet parameters) {
        this.model = new PublisherModel(parameters);
    }

    /** Adds a column whose values the provider computes from the row and writes into it. */
    public void addColumn(Attribute column, TypeIndex provider) {
        model.setProvider(column, provider);
    }

    /**
     * Adds a column that shows the codes of a source column as entries of an enumeration, or the
     * fallback while the row has no code; an entry written is stored as its code.
     */
    public void addChoiceColumn(Attribute column, final Attribute source, EnumRegistry choices, final Object fallback) {
        final EnumConverter converter = new EnumConverter(choices);
        model.setProvider(column, new TypeIndex() {
            public Object getValue(Cell cell) {
                Object code = cell.getValue(source);
                return code == null ? fallback : converter.map(code);
            }

            public boolean setValue(Cell cell, Object value) {
                return cell.setValue(source, converter.inverse(value));
            }
        });
    }

    /** Same as {@link #getValue(int, Attribute)}. */
    public Object getValueAt(int row, Attribute column) {
        return getValue(row, column);
    }

    /** Same as {@link #setValue(int, Attribute, Object)}. */
    public boolean setValueAt(int row, Attribute column, Object value) {
        return setValue(row, column, value);
    }

    public Attribute[] getColumns() {
        return model.getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return model.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return model.setValue(row, column, newValue);
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public boolean isBound() {
        return model.isBound();
    }

    public boolean isReadOnly() {
        return model.isReadOnly();
    }

    public Diagnostics getState() {
        return model.getState();
    }

    public void addListener(Notifiable listener) {
        model.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        model.removeListener(listener);
    }

    public boolean hasListeners() {
        return model.hasListeners();
    }
}
