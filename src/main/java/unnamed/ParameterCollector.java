package unnamed;

/**
 * Receives the busy ring locks of a sensor panel: the lock, its timer and its connection state.
 */
public interface ParameterCollector {

    void handle(LockType lock, Object timer, ConnectionState2 state);
}
