/*
 * Two-way operation on a Decimal operand with a fixed factor. operate returns the operand's value
 * scaled by the factor. inverse multiplies a written Decimal by the factor and stores the product
 * back into the operand. createWrapped is a separate helper that pairs an operand with an
 * EmptyListCheck.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public class ScaledOperator implements TwoWayOperation {
  private Publisher operand;
  private Decimal factor;

  public static Publisher createWrapped(Publisher operand) {
    return new OperationExpression(new EmptyListCheck(operand), operand);
  }

  /**
   * The factor is held as a Decimal.
   */
  public ScaledOperator(Publisher operand, int factor) {
    this.operand = operand;

    new Decimal(factor);
    this.factor = new Decimal(factor);
  }

  public final Operand [] getOperands() {
    return new Operand [] {operand};
  }

  public final void inverse(Object value) {
    Decimal dValue = (Decimal)value;

    // The value must be a Decimal, otherwise the cast throws ClassCastException.
    operand.setValue(dValue.multiply(factor));
  }

  public final Object operate() {
    return ((Decimal)operand.getValue()).scale(factor);
  }

  public ScaledOperator() {
  }
}
