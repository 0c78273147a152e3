package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its delegate directly outside a transaction. Inside one, it queues itself once, grouped by
 * the delegate's position.
 */
final class MutingAction implements Notifiable {
    /**
     * MutingAction
     *
     * @param delegate Notifiable
     * @param scheduler TransactionManager
     */
     public MutingAction(final Notifiable delegate, final TransactionManager scheduler) {
        super();

        this.delegate = delegate;
        this.scheduler = scheduler;
    }

    /**
     * Callback that is run, directly or queued, by this object
     */
    final Notifiable delegate;

    public final String toString() {
        return new StringBuffer().append("muting(").append(System.identityHashCode(this.delegate)).append(": ").append(
            this.delegate).append(")").toString();
    }

    /**
     * Context the delegate is restricted to run in
     * If the delegate may run in any context then this will hold null
     */
    private final TransactionManager scheduler;

    public final void execute() {
        TransactionManager.checkDispatchThread();

        TransactionManager now;
        now = TransactionManager.current();
        // When bound to a particular manager, this does nothing under any other manager.
        if ( (scheduler != null) && (scheduler != now)) {
            return;
        }

        if (now.depth == 0) {
            delegate.execute();
            return;
        }

        List thisContext;

        // Equality follows the delegate, so a second wrapper for the same delegate is not queued
        // twice.
        if (!now.pendingEvents.contains(this)) {
            now.pendingEvents.add(this);

            // Queue key is the delegate's position, or 0 if it has none.
            int uPriority = delegate instanceof Positioned ? ( (Positioned)delegate).getPosition() : 0;

            if ( (thisContext = (List)( (now = TransactionManager.current()).eventQueues.get(CheckBoxSlotSelectorWidget.
                boxInteger(uPriority)))) == null) {
                now.eventQueues.put(CheckBoxSlotSelectorWidget.boxInteger(uPriority), thisContext = new ArrayList());
            }

            thisContext.add(this);
        }
    }

    /**
     * equals
     *
     * @param o Object
     * @return boolean
     */
     public final boolean equals(final Object o) {
         if (this == o) {
             return true;
         }
         if ( (o == null) || (this.getClass() != o.getClass())) {
             return false;
         }

         final MutingAction that = (MutingAction)o;

         if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
             return false;
         }

         return true;
     }

    /**
     * hashCode
     *
     * @return int
     */
    public final int hashCode() {
        return (delegate != null ? delegate.hashCode() : 0);
    }
}
