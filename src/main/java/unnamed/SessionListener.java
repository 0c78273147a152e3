package unnamed;

/**
 * Told by a session registry whether requests are still being tracked.
 */
public interface SessionListener {

    /**
     * @param noPendingRequests <code>true</code> when no tracked request is left.
     */
    void onToggle(boolean noPendingRequests);
}
