package portal.publishers;

import java.util.List;

/**
 * Writes whole lists into bundle tables.
 */
public final class Bundles
{
    private Bundles()
    {
    }

    /**
     * Makes the table hold one row per value, in order, in its first column: existing rows are
     * overwritten, missing rows added and surplus rows removed from the end.
     */
    public static void setAll(BundleTable table, List values)
    {
        new TableResizeTask(new ColumnList(table, table.getColumns()[0]), values, new Boolean[] {Boolean.FALSE}).run();
    }
}
