/*
 * Notifies StateEventListeners with a StateEvent, either at once through fireNow or after a
 * one-shot 100 ms Swing timer started by schedule. Any fire clears pending. Without a recorded
 * source, a fire notifies nobody.
 */
package unnamed;

import javax.swing.Timer;
import javax.swing.event.EventListenerList;

public final class DelayedEventFirer {

    private Timer delayTimer;
    /**
     * Only a timer expiry checks this flag. Set it before schedule, or the expiry fires nothing.
     */
    boolean pending = false;
    private EventListenerList listeners = new EventListenerList();
    private Object source = null;

    public DelayedEventFirer() {
        this.delayTimer = new Timer(100, new DelegatingActionListener(this));
        this.delayTimer.setRepeats(false);
    }

    public final void addListener(final StateEventListener listener, final Object source) {
        Preconditions.requireNonNull(source);
        // One source is shared by all listeners, and each call replaces it.
        this.source = source;
        this.listeners.add(StateEventListener.class, listener);
    }

    public final void removeListener(final StateEventListener listener) {
        this.listeners.remove(StateEventListener.class, listener);
    }

    public final void schedule() {
        delayTimer.start();
    }

    public final void setPending(final boolean value) {
        pending = value;
    }

    public final void fireNow() {
        fire();
    }

    final void fire() {
        if (source != null) {
            final Object[] list = listeners.getListenerList();
            final StateEvent event = new StateEvent(source);

            // EventListenerList stores type and listener pairs, so stepping back by two visits the
            // listeners newest first.
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == StateEventListener[].class.getComponentType()) {
                    ((StateEventListener) list[i + 1]).onChanged(event);
                }
            }
        }
        pending = false;
    }

    // Called when the delay timer expires.
    static void fireIfPending(final DelayedEventFirer firer) {
        if (firer.pending) {
            firer.fire();
        }
    }
}
