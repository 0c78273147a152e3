package unnamed;

/**
 * Told when an item of a registry changes: the registry's set of active items follows the item's
 * enabled state.
 */
final class SessionDisposer implements Notifiable {

    private final ItemRegistry registry;
    private final DeviceHandle handle;

    SessionDisposer(final ItemRegistry registry, final DeviceHandle handle) {
        this.registry = registry;
        this.handle = handle;
    }

    public final void call() {
        ItemRegistry.updateActiveState(registry, handle);
    }
}
