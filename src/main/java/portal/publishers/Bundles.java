package portal.publishers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
     * Removes the rows at the given indexes (Integers; the remove button's selected rows,
     * SelectedRowsAction), the highest first so that the lower indexes stay valid.
     */
    public static void setAll(BundleTable table, List values)
    {
        List rows = new ArrayList(values);
        Collections.sort(rows, Collections.reverseOrder());
        for (Iterator i = rows.iterator(); i.hasNext();)
            table.removeRow(((Integer) i.next()).intValue());
    }
}
