/*
 * A timer task that moves its work onto the AWT event dispatch thread by queuing a
 * DeferredRetryTask built from itself.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

final class EdtTimerTask extends TimerTask
{
    EdtTimerTask( DeferredStateNotifier stateNotifier )
    {
        notifier = stateNotifier;
    }

    public final void run()
    {
        EventQueue.invokeLater( new DeferredRetryTask( this ) );
    }

    /**
     * Package-visible and final; the queued task is given this object, not the notifier directly.
     */
    final DeferredStateNotifier notifier;
}
