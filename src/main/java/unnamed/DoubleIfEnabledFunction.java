/*
 * Expression function whose result depends only on the enabled publisher, read at evaluation time.
 */
package unnamed;

import java.math.BigDecimal;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

//
// Yields 2.0 while the flag is set, otherwise zero.
//
final class DoubleIfEnabledFunction implements ExpressionFunction {

    DoubleIfEnabledFunction(final LinkPluginConfigView view, final Publisher enabled) {
        this.enabled = enabled;
    }

    public final Object evaluate(final Publisher inputs[]) {
        // The inputs array is ignored; enabled must hold a non-null Boolean, or the cast or
        // unboxing throws.
        return ((Boolean) enabled.getValue()) ? new Decimal(new BigDecimal("2.0")) : Decimal.ZERO;
    }

    private Publisher enabled;
}
