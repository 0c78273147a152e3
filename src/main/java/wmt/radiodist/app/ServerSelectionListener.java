package wmt.radiodist.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reacts to the server picker: an exit request ends the application, a chosen server starts the
 * connection to it.
 */
final class ServerSelectionListener implements ChangeListener {

    private final RadioWmtBuilderInternal owner;

    ServerSelectionListener(final RadioWmtBuilderInternal owner) {
        this.owner = owner;
    }

    public final void stateChanged(final ChangeEvent event) {
        RadioWmtBuilderInternal.handleServerSelection(owner);
    }
}
