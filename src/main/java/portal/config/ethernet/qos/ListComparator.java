/*
 * Orders lists lexicographically, comparing elements pairwise as Comparable; a list that is a
 * prefix of the other sorts first.
 */
package portal.config.ethernet.qos;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ListComparator implements Comparator
{


  public final int compare(
    final Object first, final Object second)
  {
    final List firstList = (List) first;
    final List secondList = (List) second;
    final List list2 = firstList;
    // Example: [1, 2] versus [1, 2, 3] gives -1, and [2] versus [1, 5] gives a positive value from
    // the first pair. Elements that cannot be compared with each other throw ClassCastException.
    for (final Iterator firstItems = firstList.iterator(), secondItems = secondList.iterator();;) {
      if (!firstItems.hasNext()) {
        return secondItems.hasNext() ? -1 : 0;
      }
      if (!secondItems.hasNext()) {
        return 1;
      }
      final int order =
        ((Comparable) firstItems.next())
            .compareTo(secondItems.next());
      if (order != 0) {
          return order;
      }
    }

  }

}
