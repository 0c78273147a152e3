package portal.publishers;

import java.util.List;

/**
 * TableSchema describes the columns and rows of a table.
 */

public interface TableSchema {

    /**
     * Retrieves the Attributes (i.e. column headers) for the table.
     */
    Attribute[] getColumns2();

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
