package portal.publishers;

import unnamed.Notifiable;

/**
 * A table that is a parameter set while a part publisher holds a part (a value other than null
 * or false), and a default table otherwise.
 */
public final class ParameterizedPublisher implements ColumnTable {

    private final Publisher part;
    private final ColumnTable parameters;
    private final ColumnTable fallback;

    public ParameterizedPublisher(Publisher part, ColumnTable parameters, ColumnTable fallback) {
        this.part = part;
        this.parameters = parameters;
        this.fallback = fallback;
    }

    private ColumnTable current() {
        Object value = part.isBound() ? part.getValue() : null;
        return value != null && !Boolean.FALSE.equals(value) ? parameters : fallback;
    }

    public Attribute[] getColumns() {
        return current().getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return current().getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return current().setValue(row, column, newValue);
    }

    public int getRowCount() {
        return current().getRowCount();
    }

    public boolean isBound() {
        return part.isBound() && current().isBound();
    }

    public boolean isReadOnly() {
        return current().isReadOnly();
    }

    public Diagnostics getState() {
        return part.isBound() ? current().getState() : part.getState();
    }

    public void addListener(Notifiable listener) {
        part.addListener(listener);
        parameters.addListener(listener);
        fallback.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        part.removeListener(listener);
        parameters.removeListener(listener);
        fallback.removeListener(listener);
    }

    public boolean hasListeners() {
        return part.hasListeners();
    }
}
