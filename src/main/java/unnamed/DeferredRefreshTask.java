package unnamed;

/**
 * Switches the bound holder from the key it showed last to the current key, then records the
 * current key as the one shown.
 */
final class DeferredRefreshTask implements Runnable {
    private final BinderKeySwitcher refresh;
    private final Object key;

    DeferredRefreshTask(BinderKeySwitcher refresh, Object key) {
        this.refresh = refresh;
        this.key = key;
    }

    public final void run() {
        ContextBinder.switchKey(refresh.owner, refresh.pending, key);
        refresh.pending = key;
    }
}
