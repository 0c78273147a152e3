package portal.publishers;

/**
 * Builds tables of the rows of a model that a row filter keeps.
 */
public final class PublisherTables {

    private PublisherTables() {
    }

    /**
     * Returns the rows of a table that a filter keeps; the rows follow the table.
     *
     * @param table         The table.
     * @param filter        Keeps the rows.
     * @return The kept rows.
     */
    public static ColumnTable create(ColumnTable table, RowCondition filter) {
        return Publishers.select(table, new Constant(filter));
    }
} //class PublisherTables
