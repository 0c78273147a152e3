/*
 * Yields a Boolean derived from one BerMode publisher, comparing its value by reference with
 * BER_OTHER and ignoring the operands array.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class NotBerOtherEvaluator implements ExpressionFunction
{
    private Publisher source;

    NotBerOtherEvaluator(ErrorRateConfigPanel panel, Publisher publisher)
    {
        source = publisher;
    }

    /* True unless the mode is BER_OTHER. */
    public final Object evaluate(Publisher publishers[])
    {
        boolean flag;

        return IncrementOperation.toBoolean(flag = source.getValue() != BerMode.BER_OTHER);
    }
}
