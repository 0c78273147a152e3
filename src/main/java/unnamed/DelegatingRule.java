/*
 * Adds no test of its own and hands every decision to the base class's applicability check.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class DelegatingRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        // Gives the base class applicability answer unchanged.
        return isApplicable(context, pairs, channels);
    }
}
