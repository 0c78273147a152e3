package unnamed;

/**
 * Told by the popup whenever its state changes; passes the change on to the registry's service
 * listeners.
 */
final class OwnerNotifier implements RequestCompletionListener {
    private final ListenerRegistry registry;

    OwnerNotifier(ListenerRegistry registry) {
        this.registry = registry;
    }

    public final void refresh() {
        ListenerRegistry.notifyListeners(registry, true);
    }
}
