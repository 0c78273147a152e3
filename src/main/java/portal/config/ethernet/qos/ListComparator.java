package portal.config.ethernet.qos;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ListComparator implements Comparator
{


  /**
   * Lexicographic comparison of lists whose elements are Comparable. When one list is a prefix of
   * the other, the shorter sorts first, so [1] < [1,2].
   */
  public final int compare(
    final Object obj, final Object obj1)
  {
    final List list = (List) obj;
    final List list1 = (List) obj1;
    final List list2 = list;
    for (final Iterator iterator = list.iterator(), iterator1 = list1.iterator();;) {
      if (!iterator.hasNext()) {
        return iterator1.hasNext() ? -1 : 0;
      }
      if (!iterator1.hasNext()) {
        return 1;
      }
      final int i =
        ((Comparable) iterator.next())
            .compareTo(iterator1.next());
      if (i != 0) {
          return i;
      }
    }

  }

}
