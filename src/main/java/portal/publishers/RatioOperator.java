package portal.publishers;

import unnamed.Decimal;

/**
 * Evaluator that divides the Decimal value of the first operand by that of the second.
 */
public final class RatioOperator implements ExpressionFunction {
  public final Object evaluate(final Publisher[] operands) {
    assert operands.length == 2;
    return ((Decimal) operands[0].getValue()).divide((Decimal) operands[1].getValue());
  }
}
