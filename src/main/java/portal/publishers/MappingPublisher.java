package portal.publishers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * The rows of a source publisher with added columns: a mapped column holds a mapper's value of
 * another column of the row, a bound column a mapper's value of the whole row. The source holds
 * a list of rows (or a single row); this publisher holds the same with the columns added.
 */
public class MappingPublisher implements DescribedTreeNode, Publisher {
    private final Publisher source;
    /** The added columns, each with its {@link Mapping}. */
    private final Map mappings = new LinkedHashMap();

    public MappingPublisher(Publisher source) {
        this.source = source;
    }

    /** Adds a column holding the mapper's value of the source column. */
    public void addMapping(Attribute column, Attribute sourceColumn, ValueMapper mapper) {
        mappings.put(column, new Mapping(sourceColumn, mapper));
    }

    /** Adds a column holding the binding's value of the whole row. */
    public void addBinding(Attribute column, ValueMapper binding) {
        mappings.put(column, new Mapping(null, binding));
    }

    private Row map(RowValues row) {
        Row result = new Row(row);
        for (Iterator i = mappings.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Mapping m = (Mapping) entry.getValue();
            Object in = m.sourceColumn == null ? row : row.getValue(m.sourceColumn);
            result = result.set((Attribute) entry.getKey(), m.mapper.map(in));
        }
        return result;
    }

    public Object getValue() {
        Object value = source.getValue();
        if (value instanceof RowValues) {
            return map((RowValues) value);
        }
        if (!(value instanceof List)) {
            return value;
        }
        List rows = (List) value;
        List mapped = new ArrayList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            mapped.add(row instanceof RowValues ? map((RowValues) row) : row);
        }
        return mapped;
    }

    /** The number of rows; 0 while unbound. */
    public int getCount() {
        Object value = source.isBound() ? source.getValue() : null;
        if (value instanceof List) {
            return ((List) value).size();
        }
        return value == null ? 0 : 1;
    }

    /** True while the source is bound. */
    public boolean isConnected() {
        return source.isBound();
    }

    /** Writes the value to the source. */
    public boolean setValue(Object value) {
        return source.setValue(value);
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

    public String getDescription() {
        return "MappingPublisher " + mappings.keySet();
    }

    public Object[] getChildren() {
        return new Object[] { source };
    }

    /** How one added column is computed. */
    private static final class Mapping {
        final Attribute sourceColumn;
        final ValueMapper mapper;

        Mapping(Attribute sourceColumn, ValueMapper mapper) {
            this.sourceColumn = sourceColumn;
            this.mapper = mapper;
        }
    }
}
