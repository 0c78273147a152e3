package unnamed;

/**
 * Listener for signal events.
 */
public interface SignalListener
{
    /**
     * Called when a signal occurs.
     *
     * @param event the signal event that occurred
     */
    void onEvent(SignalEvent event);
}
