/*
 * Defers a handler notification: run passes the owner's state and the two context ids to
 * ModelUpdateTask.notifyHandlers, and the operands reported are the owner's.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import wmt.common.framework.ContextId;

final class DeferredUpdateTask implements RunnableOperands {
    private ContextId first;
    private ContextId second;
    private ModelUpdateTask owner;
    
    DeferredUpdateTask(ModelUpdateTask controller, ContextId firstId,
			 ContextId secondId) {
        owner = controller;
        first = firstId;
        second = secondId;
    }
    
    public final void run() {
        // owner.state is read when run executes, not at construction, so it reflects changes made
        // in between.
        ModelUpdateTask.notifyHandlers(owner, owner.state, first, second);
    }
    
    public final Operand[] getOperands() {
        return owner.getOperands();
    }
}
