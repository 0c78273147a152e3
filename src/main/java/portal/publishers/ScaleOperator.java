package portal.publishers;

import unnamed.Decimal;

/**
 * Evaluator that scales the Decimal value of the first operand by the factor of the second.
 */
public final class ScaleOperator implements ExpressionFunction {
  public final Object evaluate(final Publisher[] operands) {
    assert operands.length == 2;
    return ((Decimal) operands[0].getValue()).multiply((Decimal) operands[1].getValue());
  }
}
