package portal.publishers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * Publishes values picked by key. Over a table and a key column, its value is the list of the
 * rows' keys, in row order. Over a publisher of a map, a key (or a publisher of one) and a
 * fallback publisher, its value is the map's entry for the key, or the fallback's value while the
 * map has none.
 */
public final class KeyedPublisher implements Publisher {

    private final Operand source;
    private final Object key;
    private final Publisher fallback;

    public KeyedPublisher(ColumnTable table, Attribute keyColumn) {
        this(table, keyColumn, null);
    }

    public KeyedPublisher(Operand source, Object key, Publisher fallback) {
        this.source = source;
        this.key = key;
        this.fallback = fallback;
    }

    public Object getValue() {
        if (source instanceof ColumnTable && key instanceof Attribute && fallback == null) {
            ColumnTable table = (ColumnTable) source;
            List keys = new ArrayList();
            for (int i = 0, n = table.getRowCount(); i < n; i++) {
                keys.add(table.getValue(i, (Attribute) key));
            }
            return keys;
        }
        Object map = source instanceof PublisherSource && source.isBound() ? ((PublisherSource) source).getValue() : null;
        Object k = key instanceof PublisherSource ? ((PublisherSource) key).getValue() : key;
        Object value = map instanceof Map ? ((Map) map).get(k) : null;
        return value == null && fallback != null ? fallback.getValue() : value;
    }

    public boolean isBound() {
        if (fallback == null) {
            return source.isBound();
        }
        return getValue() != null;
    }

    public Diagnostics getState() {
        return source.getState();
    }

    public void addListener(Notifiable listener) {
        source.addListener(listener);
        if (key instanceof Operand) {
            ((Operand) key).addListener(listener);
        }
        if (fallback != null) {
            fallback.addListener(listener);
        }
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
        if (key instanceof Operand) {
            ((Operand) key).removeListener(listener);
        }
        if (fallback != null) {
            fallback.removeListener(listener);
        }
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
}
