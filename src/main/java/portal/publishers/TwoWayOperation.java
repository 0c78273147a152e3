/*
 * Operation over operands that computes a value and can push a value back through inverse.
 */
package portal.publishers;

public interface TwoWayOperation {
  void inverse(Object _value);
  Object operate();
  Operand[] getOperands();
}
