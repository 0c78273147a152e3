package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Whether the terminal's resources (from its rate selection) are known, so the port's
 * protection can be read.
 */
final class RatePortMapper implements ExpressionFunction
{
    RatePortMapper(PortProtectionPublishers owner)
    {
    }

    public final Object evaluate(Publisher[] operands)
    {
        Object state = operands.length == 0 ? null : operands[0].getValue();
        return IncrementOperation.toBoolean(state instanceof ResourceState && ((ResourceState) state).isAvailable());
    }
}
