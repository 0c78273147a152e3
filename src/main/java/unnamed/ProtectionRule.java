/*
 * Decides action access through protection checks in a fixed order. Ring-level protection refuses
 * first and a held context then allows. A held source, or a protection context with a protected
 * descendant, refuses. Otherwise access is allowed by missing super protection, no parent, ring
 * membership or a parent with a protected descendant.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

final class ProtectionRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        // This ring check comes before the held test, so a held context under ring protection is
        // still refused.
        if(pairs.getProtectionInfo2(context).getProtectionLevel() == ProtectionType.RING_PROTECTION)
            return false;
        if(isHeldBy(channels, context))
            return true;
        if(isSourceHeld(channels, pairs, context))
            return false;
        if(context.isProt() && hasProtectedDescendant(context, pairs, channels))
            return false;
        if(lacksSuperProtection(context, pairs, channels))
            return true;
        if(hasNoParent(context, pairs, channels))
            return true;
        if(isInRingProtection(context, pairs))
            return true;
        return parentHasProtectedDescendant(context, pairs, channels);
    }
}
