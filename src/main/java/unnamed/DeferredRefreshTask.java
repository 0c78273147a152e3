package unnamed;

/**
 * Switches the bound holder from the key it showed last to the current key, then records the
 * current key as the one shown.
 */
final class DeferredRefreshTask implements Runnable {
    private final DeferredRefresh2 refresh;
    private final Object key;

    DeferredRefreshTask(DeferredRefresh2 refresh, Object key) {
        this.refresh = refresh;
        this.key = key;
    }

    public final void run() {
        ContextBinder.switchKey(refresh.owner, refresh.pending, key);
        refresh.pending = key;
    }
}
