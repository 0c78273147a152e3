package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.EnumRegistry;

/**
 * A table with the rows and columns of another, plus mapped columns: each holds, in every row,
 * what a mapper makes of a source column's value. The mapper is an {@link TwoWayOperation} (its result,
 * whatever the row; such a column cannot be written), an enumeration (its codes shown as its
 * entries), a converter that writes a forward conversion under one of the names of
 * {@link Transform#FORWARD} (written back through its inverse, when it has one), or else a value
 * that stands in while the source value is null.
 */
public final class MappedTable implements ColumnTable {

    private final ColumnTable source;
    private final Map columns = new LinkedHashMap();

    public MappedTable(ColumnTable source) {
        this.source = source;
    }

    /** Adds (or replaces) a column that maps the source column's values. */
    public void mapColumn(Attribute column, Attribute sourceColumn, Object mapper) {
        if (mapper instanceof EnumRegistry) {
            mapper = new EnumConverter((EnumRegistry) mapper);
        }
        columns.put(column, new Object[] {sourceColumn, mapper});
    }

    public Attribute[] getColumns() {
        List all = new ArrayList(Arrays.asList(source.getColumns()));
        all.addAll(columns.keySet());
        return (Attribute[]) all.toArray(new Attribute[all.size()]);
    }

    public Object getValue(int row, Attribute column) {
        Object[] mapping = (Object[]) columns.get(column);
        if (mapping == null) {
            return source.getValue(row, column);
        }
        Object mapper = mapping[1];
        if (mapper instanceof TwoWayOperation) {
            return ((TwoWayOperation) mapper).operate();
        }
        Object value = source.getValue(row, (Attribute) mapping[0]);
        if (Transform.FORWARD.isWritten(mapper)) {
            return value == null ? null : Transform.FORWARD.invoke(mapper, value);
        }
        return value != null ? value : mapper;
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        Object[] mapping = (Object[]) columns.get(column);
        if (mapping == null) {
            return source.setValue(row, column, newValue);
        }
        Object mapper = mapping[1];
        if (mapper instanceof TwoWayOperation) {
            return false;
        }
        if (Transform.FORWARD.isWritten(mapper)) {
            if (!Transform.INVERSE.isWritten(mapper)) {
                return false;
            }
            newValue = Transform.INVERSE.invoke(mapper, newValue);
        }
        return source.setValue(row, (Attribute) mapping[0], newValue);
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
}
