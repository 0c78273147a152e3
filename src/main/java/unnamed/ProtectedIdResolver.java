package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The protection context that protects the port's first side.
 */
final class ProtectedIdResolver implements ExpressionFunction
{
    private final PortProtectionPublishers owner;
    private final ProtectionPairManager pairs;

    ProtectedIdResolver(PortProtectionPublishers owner, ProtectionPairManager pairs)
    {
        this.owner = owner;
        this.pairs = pairs;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return owner.lookupProtectionInfo(pairs).getContext();
    }
}
