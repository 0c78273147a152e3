package unnamed;

import java.util.Comparator;

/**
 * Orders the links of one item by the row of the item at their other end, and links to the same
 * row by how far apart their two sides are, so that links leaving an item do not cross.
 */
final class LinkComparator implements Comparator
{
    private final RowLayout owner;

    LinkComparator(RowLayout owner)
    {
        this.owner = owner;
    }

    public final int compare(Object first, Object second)
    {
        DuplexLink a = (DuplexLink) first;
        DuplexLink b = (DuplexLink) second;
        int rows = a.getOtherSide(owner).compareWidth(b.getOtherSide(owner));
        return rows != 0 ? rows : a.compareLoad(b);
    }
}
