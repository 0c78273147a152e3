/*
 * Provides a closed set of category constants. Each pairs a display label, formatted from
 * AttributeKeys when the class loads, with an integer rank; toString shows the label and compareTo
 * orders by rank.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;

public final
class Category implements Comparable {
  /**
   * Private, so the static fields below are the only reachable instances; the label must be
   * non-null, which is checked only when assertions are enabled.
   */
  private Category(String label, int rank) {
    assert label != null;

    this.rank  = rank;
    this.label = label;
  }

  public final
  String toString() {
    return label;
  }

  public final
  int compareTo(Object object) {
    if (!(object instanceof Category)) {
      return 1;
    } else {
      Category other = (Category)object;
      // This is the rank difference: FIRST against THIRD gives 0 - 2 = -2, so FIRST sorts first,
      // while any non-Category argument yields 1.
      return rank - other.rank;
    }
  }

  // members
  public static final Category FIRST  = new Category(AttributeKeys.firstLabel.format(false, new String[0]),  0);
  public static final Category SECOND = new Category(AttributeKeys.secondLabel.format(false, new String[0]), 1);
  public static final Category THIRD  = new Category(AttributeKeys.thirdLabel.format(false, new String[0]),  2);
  public static final Category FOURTH = new Category(AttributeKeys.fourthLabel.format(false, new String[0]), 3);

  static {
    // ranks 4 and 5 are built but not kept
    new Category(AttributeKeys.rankFourLabel.format(false, new String[0]), 4);
    new Category(AttributeKeys.rankFiveLabel.format(false, new String[0]), 5);
  }

  public static final Category FIFTH  = new Category(AttributeKeys.fifthLabel.format(false, new String[0]),  6);
  
  private final String label;
  private final int    rank;
}
