/*
 * Expression function that returns the least operand value by compareTo, with a factory that wraps
 * operands in an OperationExpression.
 */
package portal.publishers;

public final class MinOperator implements ExpressionFunction {
  public static Publisher minOf(final Publisher ... _values) {
    return(new OperationExpression(new MinOperator(),
                                   _values));
  }

  public final Object evaluate(final Publisher[] operands) {
    // At least one operand is needed; the first value seeds the minimum.
    assert operands.length > 0;
    Comparable _min = (Comparable) operands[0].getValue();

    for (int i = 1; i < operands.length; i++) {
        final Comparable _new = (Comparable) operands[i].getValue();

        // The strict comparison keeps the earliest of equal minima; e.g. for 3, 1, 1 the first 1
        // is returned.
        if (_min.compareTo(_new) > 0) {
            _min = _new;
        }
    }

    return(_min);
  }
}
