package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.CombinedTable;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.TableSchema;

public final class TableSchemaImpl implements TableSchema {

    private final FlagPublisher flags;
    private final Attribute[] attributes;
    private final Integer limit;

    /**
     * Variant without a row limit, used by create.
     */
    private TableSchemaImpl(List rows, Attribute[] attrs) {
        this.flags = new FlagPublisher();
        this.attributes = attrs;
        // Copies the rows, so later changes to the caller's list are not seen.
        this.flags.setValue(new ArrayList(rows));
        this.limit = null;
    }

    /**
     * Create a TableSchemaImpl of the given rows over the given columns
     *
     * @param rows the rows contained in this table - non null
     * @param limit the maximum number of rows
     * @param attrs the columns for this table
     */
    public TableSchemaImpl(List rows, Integer limit, Attribute[] attrs) {
        this.flags = new FlagPublisher();
        this.attributes = attrs;
        this.flags.setValue(new ArrayList(rows));
        this.limit = limit;
    }

    /**
     * Get the column attributes for the table
     *
     * @return an array of the columns in this table
     */
    public final Attribute[] getColumns2() {
        return attributes;
    }

    /**
     * Enumerate the published sets on which the row definitions are listed
     *
     * @return the list of published sets
     */
    public final Dependency[] getRowDefinitions() {
        // The flag publisher is the only dependency, so row changes propagate through it.
        return new Dependency[] { this.flags };
    }

    /**
     * Returns the current rows.
     *
     * @return list of rows
     */
    public final List getRows() {
        return (List)flags.getValue();
    }

    /**
     * Stores the given rows as the current rows.
     *
     * @param oldRows rows to store
     * @return always null
     */
    public final List transformRows(List oldRows) {
        // Stores the given list directly, without copying it.
        flags.setValue(oldRows);
        return null;
    }

    /**
     * Return the maximum number of rows allowed
     *
     * @return the maximum number of rows allowed or null if there is no limit
     */
    public final Integer getRowLimit() {
        return (this.limit);
    }

    /**
     * Create a constant BundleTable
     *
     * @param initialRows the rows contained in this table - non null
     * @param attrs the columns for this table
     */
    public static BundleTable create(List initialRows, Attribute...attrs) {
            // The resulting table has no row limit.
            return new CombinedTable(new TableSchemaImpl(initialRows, attrs));
    }
}
