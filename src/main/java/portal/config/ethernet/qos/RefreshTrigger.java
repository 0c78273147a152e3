/*
 * When run, applies the target SchedulerConfig to the owner panel's data model, and reports that
 * data model as its only operand.
 */
package portal.config.ethernet.qos;

import portal.publishers.RunnableOperands;
import portal.publishers.Operand;

final class RefreshTrigger implements RunnableOperands
{
    @Override
    public final void run() {
        this.target.apply(this.owner.dataModel);
    }
    
    @Override
    public final Operand[] getOperands() {
        return new Operand[] { this.owner.dataModel };
    }
    
    RefreshTrigger(final SchedulerPanel owner, final SchedulerConfig target) {
        this.owner = owner;
        this.target = target;
    }
    
    private SchedulerConfig target;
    private SchedulerPanel owner;
}
