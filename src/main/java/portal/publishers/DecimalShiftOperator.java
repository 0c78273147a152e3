/*
 * Expression function that scales its first decimal operand by its second, plus factories that
 * build publishers with it or with a ScaleOperation.
 */
package portal.publishers;

import unnamed.Decimal;

public final class DecimalShiftOperator implements ExpressionFunction {
  public final Object evaluate(final Publisher[] operands) {
    // Takes exactly two operands: the value, then the scale argument.
    assert operands.length == 2;
    return(((Decimal) operands[0].getValue()).scale((Decimal) operands[1].getValue()));
  }

  /**
   * Pairs the base with Constant(100); _digits is not read.
   */
  public static Publisher percentOf(final Publisher _base,
                                    final int       _digits) {
    return(new OperationExpression(new DecimalShiftOperator(),
                                   _base,
                                   new Constant(100)));
  }

  public static Publisher shiftDecimal(final Publisher _base,
                                       final int       shift) {
    // The multiplier is 10 to the power of shift, e.g. shift 3 gives 1000; a shift of 0 or less
    // gives 1.
    long _multiplier = 1L;

    for (int i = 0; i < shift; i++) {
        _multiplier *= 10L;
    }

    final Decimal _d = new Decimal(_multiplier);
    return(new OperationPublisher(new ScaleOperation(_base, _d, shift)));
  }
}
