package unnamed;

import java.util.Comparator;

/**
 * Orders row indices from the last row to the first, so removing rows in this order leaves the
 * indices still to be removed valid.
 */
final class RowIndexComparator implements Comparator
{
    RowIndexComparator(ListSelectionDialog dialog)
    {
    }

    public final int compare(Object first, Object second)
    {
        return ((Integer) second).compareTo((Integer) first);
    }
}
