/*
 * Orders collections element by element in iteration order, using each element's compareTo, and
 * the first non-zero result decides. When one collection runs out first it sorts first, so [1,2]
 * comes before [1,2,3]. Elements must be Comparable.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public final class CollectionComparator implements Comparator {
  public final int compare(Object o1, Object o2) {
    Collection c1 = (Collection) o1;
    Collection c2 = (Collection) o2;
    Iterator i1 = c1.iterator();
    Iterator i2 = c2.iterator();
    while (i1.hasNext() && i2.hasNext()) {
      Comparable item1 = (Comparable) i1.next();
      Comparable item2 = (Comparable) i2.next();
      int difference = item1.compareTo(item2);
      if (difference != 0) {
        return difference;
      }
    }
    if (i1.hasNext()) {
      return 1;
    }
    if (i2.hasNext()) {
      return -1;
    }
    return 0;
  }
}
