/*
 * Multiplies the decimal values of two or more operands from left to right; e.g. 2, 3, 4 gives 24.
 */
package portal.publishers;

import unnamed.Decimal;

public final class MultiplyOperator implements ExpressionFunction {
  public final Object evaluate(final Publisher[] operands) {
    assert operands.length > 1;
    Decimal  _v     = (Decimal) operands[0].getValue();

    for (int i = 1; i < operands.length; i++) {
        _v = _v.multiply((Decimal) operands[i].getValue());
    }

    return _v;
  }
}
