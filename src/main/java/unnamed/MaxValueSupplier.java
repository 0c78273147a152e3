package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Classes of this type obtain the maximum of the range that is the value
 * of the operand.
 *
 */

final class MaxValueSupplier implements ExpressionFunction {

    /**
     * Constructs a <code>MaxValueSupplier</code>.
     * @param operand the value of which we want to get the maximum value
     */

    MaxValueSupplier(Publisher operand) {
        this.source = operand;
    }

//
// Evaluator implementation
//

    public final Object evaluate(Publisher[] sources) {
        // The publisher's value must be a BigDecimalRange; the sources argument is ignored.
        return (Object) new Decimal(
            ((BigDecimalRange) source.getValue())
            ._max);
    }

//
// Operands
//

    /**
     * The value of which we want to get the maximum value
     */
    private Publisher source;
}
