/*
 * Holds two BigDecimal ranges built from four limits and returns the first or second according to
 * a flag. As a tree node, its children are its field values taken through ReflectionHelper, and it
 * has no description.
 */
package unnamed;

import java.math.BigDecimal;

public final class PairedRange implements DescribedTreeNode, RangeFactory {
  public PairedRange (Decimal lowerLimit1, Decimal upperLimit1, Decimal lowerLimit2, Decimal upperLimit2) {
    // Each Decimal limit is converted first, so a null Decimal throws NullPointerException here,
    // before requireNonNull runs.
    this (lowerLimit1.bigDecimalValue(),
          upperLimit1.bigDecimalValue(),
          lowerLimit2.bigDecimalValue(),
          upperLimit2.bigDecimalValue());
  }

  public PairedRange (BigDecimal lowerLimit1, BigDecimal upperLimit1, BigDecimal lowerLimit2, BigDecimal upperLimit2) {
    Preconditions.requireNonNull (lowerLimit1, upperLimit1, lowerLimit2, upperLimit2);
    firstPair = new BigDecimalRange (lowerLimit1, upperLimit1);
    secondPair = new BigDecimalRange (lowerLimit2, upperLimit2);
  }

  public Object[] getChildren() {
    return ReflectionHelper.fieldValues (this);
  }

  public String getDescription() {
    return null;
  }

  public BigDecimalRange create (boolean first) {
    // Returns the same stored range on every call rather than building a new one.
    return first ? firstPair : secondPair;
  }

  private final BigDecimalRange firstPair;
  private final BigDecimalRange secondPair;
}
