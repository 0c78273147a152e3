/*
 * Sorts rows in ascending order of the Integer stored under CircuitRangeRowProvider.minValueKey.
 * The constructor keeps nothing from its provider.
 */
package unnamed;

import java.util.Comparator;

final class KeyComparator implements Comparator {

  KeyComparator(CircuitRangeRowProvider provider) {
  }

  public final int compare(Object o1, Object o2) {
    return ((Integer) ((portal.publishers.Row) o1).get(CircuitRangeRowProvider.minValueKey)).compareTo((Integer) ((portal.publishers.Row) o2).get(CircuitRangeRowProvider.minValueKey));
  }

}
