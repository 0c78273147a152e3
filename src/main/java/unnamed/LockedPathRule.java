/*
 * Allows an action when the context is held in the channel set, or when it has no parent or its
 * parent is TERMINAL; any other parent refuses it.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class LockedPathRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        if(isHeldBy(channels, context))
            return true;
        ContextId parent;
        // A missing parent ends in true, since null does not equal TERMINAL.
        if((parent = getParent(context, pairs, channels)) == null)
        {
            if(parent != ContextId.TERMINAL)
                return true;
            else
                return false;
        }
        return parent == ContextId.TERMINAL;
    }
}
