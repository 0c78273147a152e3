package unnamed;

import java.util.Iterator;

/**
 * Passes a change of the connection on to the components of a controller hub: each takes the new
 * enabled state and validates itself again.
 */
final class ItemRefresher implements Notifiable {

    private final ControllerHub hub;

    ItemRefresher(final ControllerHub hub) {
        this.hub = hub;
    }

    public final void call() {
        final boolean enabled = hub.model.isConnected();
        // A listener taking the state may register others (a loader's read makes new ones, each
        // given the state as it is added): the pass goes over the listeners there were.
        for (final Iterator it = new java.util.ArrayList(hub.listeners).iterator(); it.hasNext();) {
            ((RefreshableLoader) it.next()).setEnabledState(enabled);
        }
        hub.notifyListeners();
    }
}
