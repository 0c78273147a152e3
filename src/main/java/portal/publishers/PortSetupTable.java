package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.EnumRegistry;

/**
 * A {@link BoundTable} whose added columns may also convert a missing source value, so that a
 * converter with a fallback (such as a context converter) gives its fallback for it.
 */
public final class PortSetupTable extends BoundTable {
    private final Map converters = new HashMap();
    private final boolean convertMissing;

    /**
     * @param source            The source table.
     * @param convertMissing    True to pass missing source values to the column's converter.
     */
    public PortSetupTable(ColumnTable source, boolean convertMissing) {
        super(source);
        this.convertMissing = convertMissing;
    }

    public void addColumn(Attribute column, Attribute sourceColumn, Converter converter) {
        super.addColumn(column, sourceColumn, converter);
        converters.put(column, converter);
    }

    /** Adds a column that shows the codes of a source column as the entries of an enumeration. */
    public void addColumn(Attribute column, Attribute sourceColumn, EnumRegistry registry) {
        addColumn(column, sourceColumn, new EnumConverter(registry));
    }

    public Object getValue(int row, Attribute column) {
        Object value = super.getValue(row, column);
        Converter converter = (Converter) converters.get(column);
        return value == null && convertMissing && converter != null ? converter.map(null) : value;
    }
}
