/*
 * On each notification, reads the current value from the binder's owner. If the binder's rows have
 * changes, it runs a DeferredRefreshTask for that value inside a transaction; otherwise it clears
 * pending.
 */
package unnamed;

import portal.publishers.PublisherSource;

final class BinderKeySwitcher implements Notifiable {
    
    final ContextBinder owner;
    Object                    pending;
    
    
    BinderKeySwitcher(ContextBinder binder) {
        owner=binder;
        pending=null;
    }
    
    public final void execute() {
        PublisherSource value=owner.owner.getCurrent();
        if (owner.rows.hasChanges()) {
            TransactionManager.runInTransaction(new DeferredRefreshTask(this,value));
        } else {
            // Only this path touches pending here, and it only ever clears it.
            pending=null;
        }
    }
}
