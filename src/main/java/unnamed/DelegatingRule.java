package unnamed;

import wmt.common.framework.ContextId;

final class DelegatingRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        // Gives the base class availability answer unchanged.
        return isAvailable(context, pairs, channels);
    }
}
