/*
 * Decides whether an action may run on a context by a fixed sequence of checks, where the first
 * check that settles the case wins. Ring-level ring or protection contexts are refused, held
 * contexts are allowed, and a protected pair with either side held is refused. The remaining cases
 * fall through to the base class's super-protection, parent and ring-membership tests.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

final class AccessRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {

        if(context.isRingOrProt() && pairs.getProtectionInfo2(context).getProtectionLevel() == ProtectionType.RING_PROTECTION)
            return false;
        // This runs before the pair check, so a held context is allowed even when its pair partner
        // is also held.
        if(isSelfProtected(context, channels))
            return true;
        ProtectionInfo info;
        if((info = pairs.getProtectionInfo2(context)).isProtected2() && (isSelfProtected(info.getSourceProtection(), channels) || isSelfProtected(info.getDestinationProtection(), channels)))
            return false;
        if(lacksSuperProtection(context, pairs, channels))
            return true;
        if(hasNoParent(context, pairs, channels))
            return true;
        return isInRingProtection(context, pairs);
    }

    /**
     * Only wraps the base class's isHeldBy, with the arguments taken in context-first order.
     */
    private static boolean isSelfProtected(ContextId context, ChannelSet channels)
    {
        if(isHeldBy(channels, context))
            return true;
        else
            return false;
    }
}
