/*
 * Orders Integer values from largest to smallest by negating their natural comparison; the dialog
 * argument is ignored.
 */
package unnamed;

import java.util.Comparator;

final class ReverseIntegerComparator implements Comparator {
  ReverseIntegerComparator(ListSelectionDialog listSelectionDialog) {
  }

  public final int compare(Object o1, Object o2) {
    return (-1 * ((Integer)o1).compareTo((Integer)o2));
  }
}
