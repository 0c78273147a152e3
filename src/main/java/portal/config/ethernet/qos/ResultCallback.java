/*
 * On invoke, maps the owner's data model to a SchedulerConfig through SchedulerConfig.FACTORY. It
 * then stores the result in the cell reference, publishes it to the owner's selection model and
 * shows its queue groups, in that order.
 */
package portal.config.ethernet.qos;

import unnamed.TableCellRef;
import unnamed.Notifiable;

final class ResultCallback implements Notifiable
{
    @Override
    public final void invoke() {
        final SchedulerConfig transform = (SchedulerConfig) SchedulerConfig.FACTORY.map(this.owner.dataModel);
        this.callback.setValue(transform);
        this.owner.selectionModel.publish(transform);
        SchedulerPanel.showQueueGroups(this.owner, transform);
    }
    
    ResultCallback(final SchedulerPanel owner, final TableCellRef callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    private TableCellRef callback;
    private SchedulerPanel owner;
}
