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
    public final int compare( Object obj1, Object obj2)
    {
        Decimal bo1= (Decimal) obj1;
        Decimal bo2= (Decimal) obj2;

        // Equal objects compare as 0. Unequal objects with the same int value also compare as 0,
        // so the ordering follows intValue().
        if( bo1.equals( bo2))
            return 0;
        else if( bo1.intValue() > bo2.intValue())
            return 1;
        else if( bo1.intValue() < bo2.intValue())
            return -1;
        else
            return 0;
    }
}
