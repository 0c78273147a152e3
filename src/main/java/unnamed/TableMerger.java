package unnamed;

import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BufferedTable;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.ListBackedTable;
import portal.publishers.TableSchema;

/**
 * Builds an editable table from a list of rows and the columns of a table type; edits are kept in a
 * buffer over the rows.
 */
public final class TableMerger
{
    private TableMerger()
    {
    }

    /**
     * @param rows          The rows ({@link portal.publishers.Row}).
     * @param columns       The table's columns.
     */
    public static ColumnTable merge(List rows, Attribute[] columns)
    {
        return new BufferedTable(new ListBackedTable(columns, new Constant(rows)));
    }

    /** As {@link #merge(List, Attribute[])}, with the columns of a schema. */
    public static ColumnTable merge(List rows, TableSchema schema)
    {
        return merge(rows, schema.getColumns2());
    }
}
