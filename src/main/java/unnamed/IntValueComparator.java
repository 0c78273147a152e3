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

        // Equal objects compare as 0. Unequal objects with the same int value give -1 both ways,
        // so the ordering depends on equals() agreeing with intValue().
        if( bo1.equals( bo2))
            return 0;
        else if( bo1.intValue() > bo2.intValue())
            return 1;
        else
            return -1;
    }
}
