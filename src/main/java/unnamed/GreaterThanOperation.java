/*
 * Compares the values of the two publishers fixed at construction and returns whether left is
 * greater, converted by IncrementOperation.toBoolean.
 */
package unnamed;

final class GreaterThanOperation
  implements portal.publishers.ExpressionFunction
{
  private portal.publishers.Publisher left;
  private portal.publishers.Publisher right;

  GreaterThanOperation(portal.publishers.Publisher left, portal.publishers.Publisher right) {
    this.left = left;
    this.right = right;
  }

  /**
   * The operands argument is ignored. The left value must be a Decimal or the cast throws.
   */
  public final Object compute(portal.publishers.Publisher[] operands) {
    Decimal lvalue = (Decimal)left.getValue();
    Object rvalue = right.getValue();
    boolean result = lvalue.compareTo(rvalue) > 0;
    return IncrementOperation.toBoolean(result);
  }
}
