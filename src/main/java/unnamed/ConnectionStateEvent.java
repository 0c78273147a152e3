package unnamed;

import java.util.EventObject;

/**
 * Tells listeners that a connection changed its state.
 */
public final class ConnectionStateEvent extends EventObject {

    private final ConnectionStatus state;

    public ConnectionStateEvent(Object source, ConnectionStatus state) {
        super(source);
        this.state = state;
    }

    public final ConnectionStatus getState() {
        return state;
    }
}
