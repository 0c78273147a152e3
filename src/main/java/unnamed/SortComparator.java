package unnamed;

import java.util.Comparator;

import wmt.common.framework.NamedItem;

final class SortComparator implements Comparator {

    /**
     * Compares two pairs by their DistinguishedName values, then by their string keys.
     *
     * @param o1 first object
     * @param o2 second object
     * @return an integer indicating whether o1 should be before o2 in a
     *         sorted list
     */
    public final int compare(Object o1, Object o2) {
        // Both arguments must be Pairs whose _y is a DistinguishedName and whose _x is a String. Otherwise a
        // ClassCastException is thrown.
        Pair p1 = (Pair)o1;
        Pair p2 = (Pair)o2;

        DistinguishedName d1 = (DistinguishedName)p1._y;
        DistinguishedName d2 = (DistinguishedName)p2._y;

        int c;
        // Order is by primary name, then secondary name, then DistinguishedName key. The pair's string is the
        // final tie-break.
        if ((c = compareNames(d1.getPrimary(), d2.getPrimary())) != 0) {
            return c;
        } else if ((c = compareNames(d1.getSecondary(), d2.getSecondary())) != 0) {
            return c;
        } else if ((c = compareNames(d1.getSecondary(), d2.getSecondary())) != 0) {
            return c;
        } else if ((c = d1.getKey().compareTo(d2.getKey())) != 0) {
            return c;
        } else {
            return ((String)p1._x).compareTo((String)p2._x);
        }
    }

    /**
     * Compares two items by their names.
     *
     * @param i1 first item
     * @param i2 second item
     * @return an integer indicating whether i1 should be before i2 in a
     *         sorted list
     */
    private static int compareNames(NamedItem i1, NamedItem i2) {
        // Both items must have non-null names.
        return i1.getName().compareTo(i2.getName());
    }

}
