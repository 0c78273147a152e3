package portal.publishers;

import unnamed.Notifiable;

/**
 * A parameter set whose listeners are also told when other dependencies change (values computed
 * from the set together with those dependencies are then computed again).
 */
public class DependentParameterSet implements ParameterSet {
    private final ParameterSet source;
    private final Dependency[] dependencies;

    public DependentParameterSet(ParameterSet source, Dependency[] dependencies) {
        this.source = source;
        this.dependencies = dependencies;
    }

    public Attribute[] getColumns() {
        return source.getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return source.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return source.setValue(row, column, newValue);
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
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].addListener(listener);
        }
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].removeListener(listener);
        }
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }

    public void setTitle(String title) {
        source.setTitle(title);
    }
}
