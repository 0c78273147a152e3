package portal.publishers;

import unnamed.Notifiable;

/**
 * Shows one of two tables, chosen by a condition: the first while the condition is true, the
 * second otherwise. It has no rows while the condition is unbound.
 */
public class ConditionalTable implements ColumnTable {
    private final Publisher condition;
    private final ColumnTable ifTrue;
    private final ColumnTable ifFalse;
    private final FlagPublisher listeners;

    public ConditionalTable(Publisher condition, ColumnTable ifTrue, ColumnTable ifFalse) {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
        this.listeners = new FlagPublisher(new Dependency[] { condition, ifTrue, ifFalse }, new Forward(this));
    }

    /** The table chosen now, or null while the condition is unbound. */
    private ColumnTable chosen() {
        if (!condition.isBound()) {
            return null;
        }
        return Boolean.TRUE.equals(condition.getValue()) ? ifTrue : ifFalse;
    }

    public Attribute[] getColumns() {
        ColumnTable t = chosen();
        return t == null ? new Attribute[0] : t.getColumns();
    }

    public Object getValue(int row, Attribute column) {
        ColumnTable t = chosen();
        return t == null ? null : t.getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        ColumnTable t = chosen();
        return t != null && t.setValue(row, column, newValue);
    }

    public int getRowCount() {
        ColumnTable t = chosen();
        return t == null ? 0 : t.getRowCount();
    }

    public boolean isBound() {
        ColumnTable t = chosen();
        return t != null && t.isBound();
    }

    public boolean isReadOnly() {
        ColumnTable t = chosen();
        return t == null || t.isReadOnly();
    }

    public Diagnostics getState() {
        ColumnTable t = chosen();
        return t == null ? condition.getState() : t.getState();
    }

    public void addListener(Notifiable listener) {
        listeners.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        listeners.removeListener(listener);
    }

    public boolean hasListeners() {
        return listeners.hasListeners();
    }

    private static final class Forward implements Notifiable {
        private final ConditionalTable owner;

        Forward(ConditionalTable owner) {
            this.owner = owner;
        }

        public void run() {
            owner.listeners.flush();
        }
    }
}
