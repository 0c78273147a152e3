/*
 * Runnable that stores the context's branching operator from the load task's map as the task's
 * current operator, calls choose with one and waiters built with true and false, then starts the
 * retry timer.
 */
package unnamed;

import portal.publishers.BranchingOperator;
import wmt.common.framework.ContextId;

final class PublishTask implements Runnable
{

    public final void run() {
        BooleanResultWaiter booleanResultWaiter = new BooleanResultWaiter(owner, values, false);
        try {
            owner.progress = (BranchingOperator)owner.contextMap.get(contextId);
            owner.progress.choose(Decimal.ONE, new BooleanResultWaiter(owner, values, true), booleanResultWaiter);
            owner.retryTimer.start();
        }
        catch (Throwable throwable) {
            // Any failure, such as no operator for the context, triggers the false waiter directly
            // and prints the stack trace.
            booleanResultWaiter.onTrigger();
            throwable.printStackTrace();
        }
        return;
    }

    private Boolean values[];
    private ContextId contextId;
    private PcrLoadTask owner;

    PublishTask(PcrLoadTask pcrLoadTask, Boolean aboolean[], ContextId contextid) {
        owner = pcrLoadTask;
        values = aboolean;
        contextId = contextid;
    }
}
