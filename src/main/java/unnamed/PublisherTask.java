/*
 * Runnable operation whose single operand is the held ProtectionPairManager. run asks the manager
 * for the held context's protection info and unprotects it only when isProtected2 returns true.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import wmt.common.framework.ContextId;

public final class PublisherTask implements RunnableOperands
{
    private final ProtectionPairManager task;
    private final ContextId context;
    
    public PublisherTask(ContextId context, ProtectionPairManager task)
    {
        this.context = context;
        this.task = task;
    }

    public final Operand[] getOperands()
    {
        return new Operand[] {task};
    }

    public final void run()
    {
        if(task.getProtectionInfo2(context).isProtected2())
            task.getProtectionInfo2(context).unprotect();
    }
}
