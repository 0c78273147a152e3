package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Brings the set of active items of a registry up to date with the items' enabled states, and
 * tells the registry's listeners.
 */
final class RegistryRefresher implements Runnable {

    private final ItemRegistry registry;

    RegistryRefresher(final ItemRegistry registry) {
        this.registry = registry;
    }

    public final void run() {
        for (final Iterator it = new ArrayList(registry.itemStates.keySet()).iterator(); it.hasNext();) {
            ItemRegistry.updateActiveState(registry, (DeviceHandle) it.next());
        }
    }
}
