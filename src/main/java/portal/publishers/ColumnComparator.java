package portal.publishers;

import java.util.Comparator;

/**
  * Sorts the rows in a table based upon the columns specified. Renderers are not involved in the sorting process.
  */
public final class ColumnComparator
    implements Comparator
{

    /**
     * The columns to use, in order, as sort keys. The first key which is not equal to the second is
     * used to compare the rows.
     */
    private final Attribute[] keys;

    /**
     * Creates a new comparator using the specified key mapping.
     *
     * @param keys          The comparison keys to use to resolve equality.
     */
    public ColumnComparator (Attribute... keys)
    {
        this.keys = keys;
    } //constructor

    /**
     * Compares the two specified values, by natural order if the first value is comparable, and by
     * hash code otherwise.
     *
     * @param value1        The first value to compare.
     * @param value2        The second value to compare.
     * @return The result of the comparison.
     */
    private static int compareValues (Object value1, Object value2)
    {
        // When value1 is Comparable, value2 must be of a compatible type; a null value1 fails with
        // an exception.
        if (value1 instanceof Comparable)
        {
            return ((Comparable) value1).compareTo (value2);
        }
        else
        {
            // Values that are not Comparable are ordered by hash code, so unequal values with the
            // same hash compare as 0.
            int hash1 = value1.hashCode ();
            int hash2 = value2.hashCode ();
            return Integer.compare (hash1, hash2);
        } //if
    } //compareValues()

    /**
     * Called to determine the order to place the two specified table cells (treated as rows) in.
     *
     * @param object1       The first object to compare.
     * @param object2       The second object to compare.
     * @return <0 when object1 &lt; object2, 0 when object1 = object2, and >0 when object1 &gt; object2.
     */
    public final int compare (Object object1, Object object2)
    {
        Cell row1 = (Cell) object1;
        Cell row2 = (Cell) object2;

        for (Attribute key : this.keys)
        {
            Object value1 = row1.getValue (key);
            Object value2 = row2.getValue (key);
            int result = compareValues (value1, value2);
            if (result != 0)
                return result;
        } //for

        // The key columns are compared a second time in this pass; row1's columns are assumed to
        // exist in row2.
        for (Attribute key : row1.getColumns ())
        {
            Object value1 = row1.getValue (key);
            Object value2 = row2.getValue (key);
            int result = compareValues (value1, value2);
            if (result != 0)
                return result;
        } //for

        // Returns 0 only when every key and every column compares equal.
        return 0;
    } //compare()

} //class ColumnComparator
