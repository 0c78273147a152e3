package portal.publishers;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Class for viewing a collection of tables as a single table.
 */
public final class ConcatenatedTable implements DescribedTreeNode, ColumnTable {
    final Publisher tables;
    final FlagPublisher cell = new FlagPublisher();
    private Notifiable listener;

    /**
     * Instantiates a concatenation of the input tables.
     * @param cells the list of tables.
     */
    public ConcatenatedTable(final ColumnTable... cells) {
        // A fixed list of tables is wrapped as a constant publisher.
        this(new Constant(Arrays.asList(cells)));
    }

    /**
     * Instantiates a publisher and listener for sources.
     * @param publisher the tables.
     */
    public ConcatenatedTable(final Publisher publisher) {
        tables = publisher;
        listener = new TablesListener(this);

        // Add self as listener to publisher tables
        cell.bind(tables, listener);
    }

    public final Attribute[] getColumns() {
        List list;

        // Columns come from the first table only; without listeners, or when unbound or empty,
        // there are none.
        if (tables.hasListeners() && tables.isBound() &&
            (list = (List)tables.getValue()).size() > 0) {

            // Return schema from first entry
            return ((ColumnTable)list.get(0)).getColumns();
        }
        return new Attribute[0];
    }

    public final Object getValue(final int row, final Attribute column) {
        return locate(row).getValue(column);
    }

    public final boolean setValue(final int row, final Attribute column,
        final Object value) {
        return locate(row).setValue(column, value);
    }

    /**
     * Returns a tuple of appropriate table and row of concatenation.
     * @param row the row position in the concatenation.
     * @return the entry of the table containing the row.
     */
    private Cell locate(final int row) {
        int rowEntry = row;

        // Locate table and relative row offset
        for (Iterator i = ((List)tables.getValue()).iterator(); i.hasNext(); ) {
            ColumnTable table;

            // Find entry
            if (rowEntry < (table = (ColumnTable)i.next()).getRowCount()) {
                return new BundleEntry(table, rowEntry);
            }
            rowEntry -= table.getRowCount();
        }

        // Return out of bounds
        throw new IndexOutOfBoundsException(new StringBuffer().
            append(row).append(" < ").append(getRowCount()).toString());
    }

    public final int getRowCount() {
        int count = 0;

        // Add all row counts
        for (Iterator i = ((List)tables.getValue()).iterator(); i.hasNext(); ) {
            count += ((ColumnTable)i.next()).getRowCount();
        }
        return count;
    }

    public final Diagnostics getState() {
        List list;
        // Requires at least one table; an empty list throws IndexOutOfBoundsException.
        Diagnostics state = ((ColumnTable)(list = (List)tables.getValue()).
            get(0)).getState();

        // Merge states from remaining tables
        for (int i = 1; i < list.size(); i++) {
            state = state.merge(((ColumnTable)list.get(i)).getState());
        }
        return state;
    }

    public final boolean isBound() {
        // The tables publisher must be bound and every table in its list must be too.
        return (tables.isBound() &&
            RawRegistry.allBoundIn((Collection)tables.getValue()));
    }

    public final boolean isReadOnly() {
        return cell.isReadOnly();
    }

    public final void addListener(final Notifiable listener) {
        cell.addListener(listener);
    }

    public final boolean hasListeners() {
        return cell.hasListeners();
    }

    public final void removeListener(final Notifiable listener) {
        cell.removeListener(listener);
    }

    public final Object[] getChildren() {
        return new Object[] { tables, cell };
    }

    public final String getDescription() {
        return null;
    }
}
