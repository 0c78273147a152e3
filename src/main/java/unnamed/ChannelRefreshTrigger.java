package unnamed;

/**
 * Refreshes a channel model when fired.
 */
final class ChannelRefreshTrigger implements Notifiable {

    /** The model to refresh. */
    private ChannelModel wc;

    /**
     * Creates a callback that refreshes the given model.
     *
     * @param window the model to refresh.
     */
    ChannelRefreshTrigger(final ChannelModel window) {
        // Each fire refreshes this one model; the callback holds no other state.
        wc = window;
    }

    /**
     * Refreshes the model.
     */
    public final void fire() {
        wc.refresh();
    }
}
