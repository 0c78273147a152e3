package unnamed;

/**
 * Tells one session listener whether the registry has tracked requests left.
 */
final class ValueCallback implements ValueSink {

    private final SessionRegistry registry;

    ValueCallback(SessionRegistry registry) {
        this.registry = registry;
    }

    public final void accept(Object listener) {
        ((SessionListener) listener).onToggle(registry.hasNoPendingRemovals());
    }
}
