package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * A read-only table whose rows a loader ({@link TableRowLoader}) loads. The rows are loaded when
 * first read, and again after one of the loader's dependencies changes; listeners are told then.
 */
public final class Mapping implements ColumnTable {

    private final Attribute[] columns;
    private final TableRowLoader loader;
    private final Object key;
    private final List listeners = new ArrayList();
    private List rows;

    /**
     * @param columns       The columns of the rows.
     * @param loader        Loads the rows.
     * @param key           What the loader is given to load the rows for.
     */
    public Mapping(Attribute[] columns, TableRowLoader loader, Object key) {
        this.columns = columns;
        this.loader = loader;
        this.key = key;
        Notifiable reload = new ReloadTask(this);
        Dependency[] dependencies = loader.getDependencies();
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].addListener(reload);
        }
    }

    /**
     * Returns the table of the rows a loader loads, bound to a typed table interface: the loader
     * is given an instance of the interface, whose accessors name the columns.
     */
    public static TableColumns map(Class type, TableRowLoader loader) {
        return TableOwner.bind(new Mapping(TableOwner.columnsFor(type), loader, SimpleColumnTable.forClass(type)), type);
    }

    void reload() {
        Notifiable[] copy;
        synchronized (this) {
            rows = null;
            copy = (Notifiable[]) listeners.toArray(new Notifiable[listeners.size()]);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].run();
        }
    }

    private synchronized List rows() {
        if (rows == null) {
            List loaded = isBound() ? loader.load(key) : null;
            rows = loaded != null ? loaded : new ArrayList();
        }
        return rows;
    }

    public Attribute[] getColumns() {
        return columns;
    }

    public Object getValue(int row, Attribute column) {
        return ((RowValues) rows().get(row)).getValue(column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return false;
    }

    public int getRowCount() {
        return rows().size();
    }

    /** Bound while every dependency that can tell holds a value. */
    public boolean isBound() {
        Dependency[] dependencies = loader.getDependencies();
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i] instanceof Operand && !((Operand) dependencies[i]).isBound()) {
                return false;
            }
        }
        return true;
    }

    public Diagnostics getState() {
        return Diagnostics.EMPTY;
    }

    public synchronized void addListener(Notifiable listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Notifiable listener) {
        listeners.remove(listener);
    }

    public synchronized boolean hasListeners() {
        return !listeners.isEmpty();
    }
}
