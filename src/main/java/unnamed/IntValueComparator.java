package unnamed;

import java.util.Comparator;

/**
 * Compares Decimal objects by their int values.
 */
final class IntValueComparator implements Comparator
{
    /**
     * The list argument is not used.
     */
    IntValueComparator( IntValueList list)
    {
    }

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public final int compare( Object first, Object second)
    {
        Decimal left= (Decimal) first;
        Decimal right= (Decimal) second;

        // Equal objects compare as 0. Unequal objects with the same int value also compare as 0,
        // so the ordering follows intValue().
        if( left.equals( right))
            return 0;
        else if( left.intValue() > right.intValue())
            return 1;
        else if( left.intValue() < right.intValue())
            return -1;
        else
            return 0;
    }
}
