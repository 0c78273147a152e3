package unnamed;

import java.util.EventObject;

/**
 * Tells listeners that a connection changed its state.
 */
public final class StateChangeEvent2 extends EventObject {

    private final ConnectionStatus state;

    public StateChangeEvent2(Object source, ConnectionStatus state) {
        super(source);
        this.state = state;
    }

    public final ConnectionStatus getState() {
        return state;
    }
}
