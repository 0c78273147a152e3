package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the circuits screen for the circuit of a link (its connection pair is handed to the
 * screen as the item to show).
 */
final class OpenCircuitAction implements ActionListener {
    private final DuplexLink link;

    OpenCircuitAction(CircuitLayoutManager owner, DuplexLink link) {
        this.link = link;
    }

    public final void actionPerformed(ActionEvent event) {
        ActionManager.getInstance().dispatchAction("ConfEditCircuits", link.getConfig(), this);
    }
}
