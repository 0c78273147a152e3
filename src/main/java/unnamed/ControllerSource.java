package unnamed;

/**
 * The request services of a session: the connection that requests go through, the listener of
 * the session's results, the components told when the connection comes and goes, and the queues that send
 * the requests of a refresh together.
 */
public interface ControllerSource {

    /** @return the connection requests go through. */
    ConnectionService getModel();

    /** @return where the results of the session's requests go. */
    ResultListener getController();

    /** Adds a component told when the connection changes; it takes the current state at once. */
    void addListener(RefreshableLoader listener);

    /** @return a queue whose requests refresh the given component when all have answered. */
    ComponentController createBinding(RequestCompletionListener refreshable);

    /** Tells every component to validate itself again. */
    void notifyListeners();
}
