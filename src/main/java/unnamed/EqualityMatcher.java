/*
 * Accepts a pair of values only for the one column it was built with, matched by identity, and
 * then defers to Preconditions.equalsNullSafe. Any other column yields false.
 */
package unnamed;

final class EqualityMatcher implements SelectionValidator {
  private RenderedCellPanel target;

  EqualityMatcher(InfoPanel panel, RenderedCellPanel cellPanel) {
    this.target = cellPanel;
  }

  public final boolean validate(TableColumnSpec column, Object firstValue, Object secondValue) {
    if (column == target) {
      return Preconditions.equalsNullSafe(firstValue, secondValue);
    }
    return false;
  }
}
