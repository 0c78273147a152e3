package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * While the circuit list is showing, lays its view out again when it is resized or shown.
 */
final class ShowingRefresher extends ComponentAdapter {

    private final CircuitListPanel owner;

    ShowingRefresher(CircuitListPanel owner) {
        this.owner = owner;
    }

    public final void componentResized(ComponentEvent event) {
        owner.refreshLater();
    }

    public final void componentShown(ComponentEvent event) {
        owner.refreshLater();
    }
}
