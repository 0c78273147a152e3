package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The items of a publisher of a list (or array), as a table: row i holds item i in the
 * {@link #DEFAULT} column and its index in {@link ColumnTable#INSTANCE_COLUMN}. Writing an item
 * sets a changed copy of the list on the publisher.
 */
public final class IndexPublisher extends ForwardingPublisher implements ParameterSet {

    /** The column of the items. */
    public static final Attribute DEFAULT = new NamedAttribute("value", true);

    public IndexPublisher(Publisher source) {
        super(source);
    }

    private List items() {
        Object value = source.isBound() ? sourceValue() : null;
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        return value instanceof List ? (List) value : new ArrayList();
    }

    public Attribute[] getColumns() {
        return new Attribute[] {INSTANCE_COLUMN, DEFAULT};
    }

    public Object getValue(int row, Attribute column) {
        if (column == INSTANCE_COLUMN) {
            return Integer.valueOf(row);
        }
        return column == DEFAULT ? items().get(row) : null;
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        if (column != DEFAULT) {
            return false;
        }
        List copy = new ArrayList(items());
        copy.set(row, newValue);
        Object current = sourceValue();
        return setValue(current instanceof Object[] ? copy.toArray((Object[]) java.lang.reflect.Array
            .newInstance(current.getClass().getComponentType(), copy.size())) : copy);
    }

    public int getRowCount() {
        return items().size();
    }

    /** Passed on when the list comes from a parameter set; a plain list shows no results. */
    public void setTitle(String title) {
        if (source instanceof ParameterSet) {
            ((ParameterSet) source).setTitle(title);
        }
    }
}
