package unnamed;

import java.util.Comparator;

/**
 * Orders objects by their string forms, as shown to the user; <code>null</code> comes first.
 */
public final class ToStringComparator implements Comparator {

    public int compare(Object left, Object right) {
        String l = left == null ? "" : left.toString();
        String r = right == null ? "" : right.toString();
        return l.compareTo(r);
    }
}
