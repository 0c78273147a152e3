/*
 * Reads the source's Decimal as an int, converts it through CommandSender.toDecimal and wraps the
 * result in a new Decimal; the operands array is ignored.
 */
package unnamed;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class CommanderNameResolver implements ExpressionFunction
{
    private Publisher source;

    CommanderNameResolver(Publisher publisher)
    {
        source = publisher;
    }

    public final Object evaluate(Publisher publishers[])
    {
        return new Decimal(CommandSender.toDecimal(((Decimal)source.getValue()).intValue()));
    }
}
