package unnamed;

import portal.publishers.BranchingOperator;
import wmt.common.framework.ContextId;

final class PublishTask implements Runnable
{

    /**
     * Selects one on the context's operator; the waiter built with true is the success branch and
     * the one built with false is the failure branch.
     */
    public final void run() {
        BooleanResultWaiter booleanresultwaiter = new BooleanResultWaiter(owner, values, false);
        try {
            owner.progress = (BranchingOperator)owner.contextMap.get(contextId);
            owner.progress.choose(Decimal.ONE, new BooleanResultWaiter(owner, values, true), booleanresultwaiter);
            owner.retryTimer.start();
        }
        catch (Throwable throwable) {
            // On any failure the false waiter is triggered directly, so the owner still gets a
            // result.
            booleanresultwaiter.onTrigger();
            throwable.printStackTrace();
        }
        return;
    }

    private Boolean values[];
    private ContextId contextId;
    private PcrLoadTask owner;

    PublishTask(PcrLoadTask pcrloadtask, Boolean aboolean[], ContextId contextid) {
        owner = pcrloadtask;
        values = aboolean;
        contextId = contextid;
    }
}
