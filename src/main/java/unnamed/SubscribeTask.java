/*
 * Runnable that stores the context's branching operator from the load task's map as the task's
 * current operator and calls choose with zero and two new Completion objects. A failure is only
 * printed, and no retry timer is started.
 */
package unnamed;

import portal.publishers.BranchingOperator;
import portal.publishers.Completion;
import wmt.common.framework.ContextId;

final class SubscribeTask
    implements Runnable
{

    public final void run() {
        try {
            owner.progress = (BranchingOperator)owner.contextMap.get(contextId);
            owner.progress.choose(Decimal.ZERO, new Completion(), new Completion());
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return;
    }

    private ContextId contextId;
    private PcrLoadTask owner;

    SubscribeTask(PcrLoadTask pcrLoadTask, ContextId contextid) {
        owner = pcrLoadTask;
        contextId = contextid;
    }
}
