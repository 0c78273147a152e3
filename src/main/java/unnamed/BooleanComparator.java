/*
 * Orders Boolean values with false before true and returns 0 for equal values; the owner passed in
 * is ignored.
 */
package unnamed;

import java.util.Comparator;

final class BooleanComparator implements Comparator {
  BooleanComparator(ChoiceField owner) {
  }

  public final int compare(Object obj1, Object obj2) {
    Boolean first = (Boolean) obj1;
    Boolean second = (Boolean) obj2;
    return first.equals(second) ? 0 : first.booleanValue() ? 1 : -1;
  }
}
