package portal.publishers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Writes rows of a table anew: the given rows are taken out and appended again with the values
 * they hold, so the table sends them as new rows.
 */
public final class RowRefresher
{
    private RowRefresher()
    {
    }

    /**
     * @param table         The table.
     * @param rowIndices    The indices (Integers) of the rows to write anew.
     */
    public static void refresh(BundleTable table, Set rowIndices)
    {
        List indices = new ArrayList(rowIndices);
        Collections.sort(indices);
        List rows = new ArrayList();
        for (Iterator i = indices.iterator(); i.hasNext();)
        {
            rows.add(new Row(table, ((Integer) i.next()).intValue()));
        }
        // From the last index down, so the indices still to remove stay valid.
        for (int i = indices.size() - 1; i >= 0; i--)
        {
            table.removeRow(((Integer) indices.get(i)).intValue());
        }
        for (Iterator i = rows.iterator(); i.hasNext();)
        {
            table.addRow((Row) i.next());
        }
    }
}
