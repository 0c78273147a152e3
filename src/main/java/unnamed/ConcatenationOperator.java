/*
 * Builds a publisher whose value joins the string forms of its operand publishers' values, in
 * operand order. The operation is one-way, so inverse always throws.
 */
package unnamed;

public final class ConcatenationOperator
  implements portal.publishers.TwoWayOperation
{
  private portal.publishers.Publisher[] operands;

  private ConcatenationOperator(portal.publishers.Publisher... operands) {
    this.operands = operands;
  }

  public final portal.publishers.Operand[] getOperands() {
    return operands;
  }

  /**
   * The constructor is private, so this factory and concatWith are the only ways to create the
   * operator, and each wraps it in an OperationPublisher.
   */
  public static portal.publishers.Publisher of(portal.publishers.Publisher... operands) {
    return new portal.publishers.OperationPublisher(new ConcatenationOperator(operands));
  }

  /**
   * Appends a fixed separator after the first value. For example, "abc" with separator ", " gives
   * "abc, ".
   */
  public static portal.publishers.Publisher concatWith(portal.publishers.Publisher first, String sep) {
    return of(first, new portal.publishers.Constant(sep));
  }

  public final void inverse(Object value) {
    throw new UnsupportedOperationException();
  }

  public final Object operate() {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < operands.length; i++) {
      portal.publishers.Publisher operand = operands[i];
      Object obj = operand.getValue();
      // A null operand value throws NullPointerException here, because toString is called
      // directly.
      buffer.append(obj.toString());
    }
    return buffer.toString();
  }
}
