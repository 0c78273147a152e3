/*
 * Allows an action only on composite contexts, and excludes TERMINAL even when it counts as
 * composite.
 */
package unnamed;

import wmt.common.framework.ContextId;

final class EligibilityRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        if(isComposite(context) && context != ContextId.TERMINAL)
            return true;
        else
            return false;
    }
}
