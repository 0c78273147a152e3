/*
 * Decides action access around ring protection. A child of a ring is allowed only when the ring is
 * not safe, and a context that is itself a ring is allowed only when it is safe. Super protection
 * refuses at the context's own level and allows at the level it belongs to as a child. Remaining
 * cases follow the held-context and held-source checks.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

final class RingProtectionRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        // A null context is refused before any lookup.
        if(context == null)
            return false;
        ProtectionInfo protection;
        if((protection = pairs.getProtectionInfoByChild2(context)).getProtectionLevel() == ProtectionType.RING_PROTECTION)
            return !isRingSafe(pairs, channels, new HashSet(), protection);
        ProtectionInfo current;
        if((current = pairs.getProtectionInfo2(context)).getProtectionLevel() == ProtectionType.RING_PROTECTION)
            return isRingSafe(pairs, channels, new HashSet(), current);
        if(current.getProtectionLevel().isSuperProtection())
            return false;
        if(protection.getProtectionLevel().isSuperProtection())
            return true;
        // A held context is decided by isIsolated alone, whatever the later checks would say.
        if(isHeldBy(channels, context))
            return isIsolated(context, pairs, channels);
        if(isSourceHeld(channels, pairs, context))
            return true;
        else
            return lacksSuperProtection(context, pairs, channels) || hasNoParent(context, pairs, channels);
    }

    // Collects the slot states on both sides of the ring and counts nested protections.
    private boolean isRingSafe(ProtectionPairManager pairs,
                               ChannelSet channels,
                               Set ringstates,
                               ProtectionInfo protection)
    {
        // ringCount counts only this call's directly nested protections. Deeper calls add their
        // slot states to the shared set, but their own results are dropped.
        int ringCount = 0;
        ContextId contexts[] = {
                protection.getSourceProtection(), protection.getDestinationProtection()
            };
        for(int k = 0; k < contexts.length; k++)
        {
            ContextId context = contexts[k];
            if(context.isSlot())
            {
                Object val = Booleans.valueOf(channels.getChannelState(context).getStatus().isWorking());
                ringstates.add(val);
            } else
            if(pairs.getProtectionInfo2(context).isProtected2())
            {
                isRingSafe(pairs, channels, ringstates, pairs.getProtectionInfo2(context));
                ringCount++;
            }
        }

        // Safe when at most one working state was seen across all reached slots and the nested
        // count is even. Two slot sides, one working and one not, put both states in the set, so
        // the ring is not safe. Two nested protections whose slots all work give one state and a
        // count of 2, so it is safe.
        return ringstates.size() < 2 && ringCount % 2 == 0;
    }
}
