package portal.publishers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Operations on whole tables.
 */
public final class TableUtils
{
    private TableUtils()
    {
    }

    /**
     * Removes the rows at the given indices (Integers); the highest index goes first, so the
     * others stay valid.
     */
    public static void removeRows(BundleTable table, List indices)
    {
        List sorted = new ArrayList(indices);
        Collections.sort(sorted, Collections.reverseOrder());
        for (int i = 0; i < sorted.size(); i++) {
            table.removeRow(((Number) sorted.get(i)).intValue());
        }
    }
}
