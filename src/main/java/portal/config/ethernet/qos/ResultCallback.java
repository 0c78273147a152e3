package portal.config.ethernet.qos;

import unnamed.TableCellRef;
import unnamed.Callback2;

final class ResultCallback implements Callback2
{
    @Override
    public final void invoke() {
        final SchedulerConfig transform = (SchedulerConfig) SchedulerConfig.FACTORY.map(this.owner.dataModel);
        this.callback.setValue(transform);
        this.owner.selectionModel.publish(transform);
        this.owner.showScheduler(transform);
    }
    
    ResultCallback(final Style owner, final TableCellRef callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    private TableCellRef callback;
    private Style owner;
}
