package unnamed;

/**
 * Takes the requests of the items of a registry that is being deactivated: none is sent, each is
 * finished at once, and the registry then brings its active items up to date.
 */
final class ItemDeactivator implements ComponentController {

    private final ItemRegistry registry;

    ItemDeactivator(final ItemRegistry registry) {
        this.registry = registry;
    }

    public final void attach(final ScopeSource source, final Object value, final Notifiable task) {
        task.call();
    }

    public final void activate() {
        registry.requestRefresh();
    }

    public final void deactivate() {
        registry.requestRefresh();
    }
}
