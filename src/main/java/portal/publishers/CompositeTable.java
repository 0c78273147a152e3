package portal.publishers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;

/**
 * Class for a composite collection of tables.
 */
public final class CompositeTable implements DescribedTreeNode, ColumnTable {
    private final ColumnTable[] parts;
    FlagPublisher cell = new FlagPublisher();

    /**
     * Instantiates a composition of the input tables.
     * @param parts the parts in order of precedence
     */
    public CompositeTable(final ColumnTable... parts) {
        this.parts = parts;
        // The cell flushes whenever any part changes.
        cell.bind(parts, new TableListener(this));
    }

    public final Attribute[] getColumns() {

        // Append keys from all tables
        Set keys = new HashSet();
        ColumnTable[] tables;

        // Column order is not kept, and a column shared by several parts appears only once.
        for (int i = 0, length = (tables = parts).length; i < length; i++) {
            keys.addAll(Arrays.asList(tables[i].getColumns()));
        }
        return (Attribute[])keys.toArray(new Attribute[0]);
    }

    public final Object getValue(final int row, final Attribute column) {
        for (int i = 0; i < parts.length; i++) {

            // Return first non-empty value
            if (row < parts[i].getRowCount()) {
                Object value;

                if ((value = parts[i].getValue(row, column)) != null) {
                    return value;
                }
            }
        }
        return null;
    }

    public final boolean setValue(final int row, final Attribute column, final Object value) {
        for (int i = 0; i < parts.length; i++) {

            // Set value in first table holding a value
            if (row < parts[i].getRowCount() && parts[i].getValue(row, column) != null) {
                return parts[i].setValue(row, column, value);
            }
        }
        return false;
    }

    public final int getRowCount() {
        int rows = 0;

        // Return maximum number of rows
        for (int i = 0; i < parts.length; i++) {
            // The row count is the longest part; for example, parts of 3 and 5 rows give 5.
            rows = Math.max(rows, parts[i].getRowCount());
        }
        return rows;
    }

    public final boolean isBound() {

        // Return true if all parts are bound
        for (int i = 0; i < parts.length; i++) {
            // An empty composite counts as bound and not read-only.
            if (!parts[i].isBound()) return false;
        }
        return true;
    }

    public final boolean isReadOnly() {

        // Return true if any part is read-only
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isReadOnly()) return true;
        }
        return false;
    }

    public final Diagnostics getState() {
        return cell.getState();
    }

    public final void addListener(final Notifiable listener) {
        cell.addListener(listener);
    }

    public final void removeListener(final Notifiable listener) {
        cell.removeListener(listener);
    }

    public final boolean hasListeners() {
        return cell.hasListeners();
    }

    public final Object[] getChildren() {
        return cell.getChildren();
    }

    public final String getDescription() {
        return cell.getDescription();
    }
}
