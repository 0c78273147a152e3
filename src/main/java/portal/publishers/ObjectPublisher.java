package portal.publishers;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Publishes one column of the row that another publisher holds. It is bound while the source is
 * bound and the row has a value in the column.
 */
public class ObjectPublisher implements DescribedTreeNode, Publisher {
    private final Publisher source;
    private final Attribute column;

    public ObjectPublisher(Publisher source, Attribute column) {
        this.source = source;
        this.column = column;
    }

    public Object getValue() {
        Object row = source.isBound() ? source.getValue() : null;
        return row instanceof RowValues ? ((RowValues) row).getValue(column) : null;
    }

    /** Writes a copy of the source's row with the column set to the value. */
    public boolean setValue(Object value) {
        Object row = source.getValue();
        if (!(row instanceof RowValues)) {
            return false;
        }
        return source.setValue(new Row((RowValues) row).set(column, value));
    }

    public boolean isBound() {
        return getValue() != null;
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

    public String getDescription() {
        return "ObjectPublisher " + column;
    }

    public Object[] getChildren() {
        return new Object[] { source };
    }
}
