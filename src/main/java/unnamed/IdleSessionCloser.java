package unnamed;

import java.util.Iterator;

/**
 * Runs after a registry's requests were sent or dropped: once no item is busy any more, the
 * registry's listeners are told, so they show the idle state.
 */
final class IdleSessionCloser implements Runnable {

    private final ItemRegistry registry;

    IdleSessionCloser(final ItemRegistry registry) {
        this.registry = registry;
    }

    public final void run() {
        if (registry.isBusy()) {
            return;
        }
        for (final Iterator it = registry.listeners.iterator(); it.hasNext();) {
            ((Notifiable) it.next()).updateVisibility();
        }
    }
}
