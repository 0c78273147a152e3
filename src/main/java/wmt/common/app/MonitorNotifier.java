/*
 * Wakes all threads waiting on the tracker owner's monitor; the lock is taken first because
 * notifyAll requires holding it.
 */
package wmt.common.app;

final class MonitorNotifier implements Runnable
{
    private TrackerListener owner;

    MonitorNotifier(TrackerListener trackerListener)
    {
        owner = trackerListener;
    }

    public final void run()
    {
        synchronized (owner.owner.monitor)
        {
            owner.owner.monitor.notifyAll();
        }
    }
}
