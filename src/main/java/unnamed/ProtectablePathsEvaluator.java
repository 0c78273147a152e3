package unnamed;

import java.util.ArrayList;

import portal.publishers.Evaluator;
import portal.publishers.LiveOperand;

/**
 * The paths of a device that protection may pair: its active contexts, once the channel set is
 * known (null before).
 */
final class ProtectablePathsEvaluator implements Evaluator
{
    private final Scope scope;

    ProtectablePathsEvaluator(Scope scope)
    {
        this.scope = scope;
    }

    public final Object evaluate(LiveOperand context)
    {
        ChannelSet channels = ChannelSet.getInstance(scope);
        if (!context.contains(channels)) {
            return null;
        }
        return new ArrayList(channels.getActiveTypes());
    }
}
