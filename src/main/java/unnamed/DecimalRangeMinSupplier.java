/*
 * Expression function that yields the lower bound of a decimal range held by another publisher.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class DecimalRangeMinSupplier implements ExpressionFunction
    {
        private Publisher source;

        DecimalRangeMinSupplier(final Publisher range)
            {
                source = range;
            }

        public final Object evaluate(final Publisher[] publishers)
            {
                // The publishers argument is not read; the value comes from the source given at
                // construction and has to be a DecimalRange for the cast.
                final DecimalRange range = (DecimalRange)source.getValue();
                return new Decimal(range.getMin());
            }
    }
