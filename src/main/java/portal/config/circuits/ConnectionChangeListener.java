package portal.config.circuits;

import unnamed.Callback2;

/**
 * Passes the flag of the circuit view's lock publisher (false while it has no value) to the
 * view's read-only state.
 */
final class ConnectionChangeListener implements Callback2
{
    private final CircuitConfigView view;

    ConnectionChangeListener(CircuitConfigView view)
    {
        this.view = view;
    }

    public final void run()
    {
        view.setReadOnly(Boolean.TRUE.equals(view.lockPublisher.getValue()));
    }
}
