package portal.publishers;

/**
 * Column defaults taken from a row: an empty buffered row holds the row's values.
 */
final class RowKeyedStore implements KeyedStore {

    private final Row row;

    RowKeyedStore(Row row) {
        this.row = row;
    }

    /** True when the value equals the row's value in the column. */
    public boolean matches(Attribute column, Object value) {
        Object fill = row.get(column);
        return fill == null ? value == null : fill.equals(value);
    }

    public Object lookup(Attribute column) {
        return row.get(column);
    }

    public Object fetch(Attribute column) {
        return row.get(column);
    }
}
