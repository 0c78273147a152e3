package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Whether the scope's context is protected by a ring protection pairing.
 */
final class RingProtectionCheck implements ExpressionFunction
{
    private final ProtectionPairManager pairs;
    private final Scope scope;

    RingProtectionCheck(ProtectionPairManager pairs, Scope scope)
    {
        this.pairs = pairs;
        this.scope = scope;
    }

    public final Object evaluate(Publisher[] operands)
    {
        ProtectionInfo info = pairs.getProtectionInfoByChild2(scope.getContext().getType());
        return IncrementOperation.toBoolean(info.isProtected2() && info.getProtectionLevel().isRingProtection());
    }
}
