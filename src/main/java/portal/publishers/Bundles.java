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
        Attribute column = table.getColumns()[0];
        for (int i = 0; i < values.size(); i++)
        {
            if (i < table.getRowCount())
            {
                table.setValue(i, column, values.get(i));
            }
            else
            {
                table.addRow(new Row(column, values.get(i)));
            }
        }
        while (table.getRowCount() > values.size())
        {
            table.removeRow(table.getRowCount() - 1);
        }
    }
}
