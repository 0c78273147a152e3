package portal.publishers;

import unnamed.Notifiable;
import unnamed.Scope;

/**
 * Makes the table of a scope; and filters a table by its rows.
 */
public interface TableFactory {

    /** @return the table for the scope. */
    TableColumns createTable(Scope scope);

    /**
     * @param table the table.
     * @param filter the rows to keep.
     * @return a live view of the table's rows that the filter applies to; it is read through on
     *      every access, so it follows the table.
     */
    static ColumnTable createTable(final ColumnTable table, final RowCondition filter) {
        return new FilteredTable(table, filter);
    }

    /** The rows of a table that a filter applies to. */
    final class FilteredTable implements ColumnTable {

        private final ColumnTable source;
        private final RowCondition filter;

        FilteredTable(final ColumnTable source, final RowCondition filter) {
            this.source = source;
            this.filter = filter;
        }

        /** @return the source index of the given row. */
        private int sourceRow(final int row) {
            int found = -1;
            for (int i = 0; i < source.getRowCount(); i++) {
                if (filter.applies(new SourceCell(i)) && ++found == row) {
                    return i;
                }
            }
            throw new IndexOutOfBoundsException("row " + row);
        }

        public final Attribute[] getColumns() {
            return source.getColumns();
        }

        public final Object getValue(final int row, final Attribute column) {
            return source.getValue(sourceRow(row), column);
        }

        public final boolean setValue(final int row, final Attribute column, final Object newValue) {
            return source.setValue(sourceRow(row), column, newValue);
        }

        public final int getRowCount() {
            int count = 0;
            for (int i = 0; i < source.getRowCount(); i++) {
                if (filter.applies(new SourceCell(i))) {
                    count++;
                }
            }
            return count;
        }

        public final boolean isBound() {
            return source.isBound();
        }

        public final Diagnostics getState() {
            return source.getState();
        }

        public final void addListener(final Notifiable listener) {
            source.addListener(listener);
        }

        public final void removeListener(final Notifiable listener) {
            source.removeListener(listener);
        }

        public final boolean hasListeners() {
            return source.hasListeners();
        }

        /** One row of the source table, as the filter sees it. */
        private final class SourceCell implements Cell {

            private final int row;

            SourceCell(final int row) {
                this.row = row;
            }

            public final Attribute[] getColumns() {
                return source.getColumns();
            }

            public final Object getValue(final Attribute column) {
                return source.getValue(row, column);
            }

            public final boolean setValue(final Attribute column, final Object value) {
                return source.setValue(row, column, value);
            }

            public final Publisher getIndex() {
                return new Constant(Integer.valueOf(row));
            }
        }
    }
}
