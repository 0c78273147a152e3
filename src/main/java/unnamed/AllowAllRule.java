/*
 * Grants every action on every context, ignoring all three arguments.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class AllowAllRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        return true;
    }
}
