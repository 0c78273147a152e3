package portal.publishers;

import java.util.List;

/**
 * TableSchema describes the columns and rows of a table.
 */

public interface TableSchema {

    /** The names implementors give the column getter. */
    unnamed.Notifiable.Implementation COLUMNS = new unnamed.Notifiable.Implementation(Attribute[].class, new Class[0],
        new String[] {"getColumns2", "getColumns", "getColumnKeys", "getColumnDefinitions"}, null, true);

    /**
     * Retrieves the Attributes (i.e. column headers) for the table; reaches the getter the
     * implementor wrote under one of the names in {@link #COLUMNS}.
     */
    default Attribute[] getColumns2() { return (Attribute[]) COLUMNS.invoke(this); }

    /**
     * Retrieves a list of row data.
     */
    List getRows();

    /**
     * No implementation is shown, so the contract of this method is not covered here.
     */
    List transformRows(List list);

    /** Returns the row definitions. */
    Dependency[] getRowDefinitions();

    /**
     * Returns the row limit.
     */
    Integer getRowLimit();
}
