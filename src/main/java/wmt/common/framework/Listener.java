package wmt.common.framework;

/**
 * Hears the model pool of a protected component: when the pool refreshes its models, the
 * component tells its own model change listeners.
 */
final class Listener implements StateRefreshListener {

    private final AbstractProtectedComponent owner;

    Listener(AbstractProtectedComponent owner) {
        this.owner = owner;
    }

    public void refresh() {
        owner.notifyModelChangeListeners();
    }
}
