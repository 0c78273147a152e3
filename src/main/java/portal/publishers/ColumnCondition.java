package portal.publishers;

/**
 * A column of a table whose values a condition tests (see {@link RowValueMatcher}).
 */
final class ColumnCondition {
    final ColumnTable table;
    final Attribute column;

    ColumnCondition(ColumnTable table, Attribute column) {
        this.table = table;
        this.column = column;
    }
}
