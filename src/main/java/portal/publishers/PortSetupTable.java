package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.EnumRegistry;

/**
 * A {@link BoundTable} whose added columns may also convert a missing source value, so that a
 * converter with a fallback (such as a context converter) gives its fallback for it. Rows are
 * added to and removed from the source when it is a {@link BundleTable}.
 */
public final class PortSetupTable extends BoundTable implements BundleTable {
    private final ColumnTable source;
    private final Map converters = new HashMap();
    private final boolean convertMissing;

    /**
     * @param source            The source table.
     * @param convertMissing    True to pass missing source values to the column's converter.
     */
    public PortSetupTable(ColumnTable source, boolean convertMissing) {
        super(source);
        this.source = source;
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

    private BundleTable rows() {
        if (!(source instanceof BundleTable)) {
            throw new UnsupportedOperationException("rows of " + source + " cannot be added or removed");
        }
        return (BundleTable) source;
    }

    public void addRow(Row row) {
        rows().addRow(row);
    }

    public void addEmptyRow() {
        rows().addEmptyRow();
    }

    public void removeRow(int row) {
        rows().removeRow(row);
    }

    /** The source's maximum size, or its row count for a source of fixed rows. */
    public int getMaxSize() {
        return source instanceof BundleTable ? ((BundleTable) source).getMaxSize() : source.getRowCount();
    }
}
