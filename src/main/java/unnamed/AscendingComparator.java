/*
 * Raw Comparator with an ascending flag that can be read and set.
 */
package unnamed;

import java.util.Comparator;

public interface AscendingComparator
    extends Comparator
{
    public abstract boolean isAscending();

    public abstract AscendingComparator setAscending(boolean flag);
}
