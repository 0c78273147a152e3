/*
 * Holds one terminal connection at a time for a controller and ends its work in a settled order.
 * getCurrentPresenter and getDefaultPresenter look up the session for the source's address or the
 * provider's address through the connection manager. Before each lookup, this controller is
 * removed as a listener from the previous connection and any pending item is released. Subclasses
 * record a pending item and an integer state, and they receive stop codes through applyState: -3
 * on pause, -2 on shutdown, and -1 when a connection event reports any status other than
 * CONNECTED. finish, showError and release all detach and release first.
 */
package unnamed;

// Base for controllers working on the terminal connection of the current or the default address.
public abstract class AbstractSessionController extends ServiceComponent implements ConnectionStateListener {
    private Stateful pending;
    private wmt.common.framework.AddressProvider model;
    private wmt.common.framework.AddressableSource modelSource;
    private int state;
    private TerminalConnection presenter;

    public AbstractSessionController(String name, wmt.common.framework.AddressableSource source, wmt.common.framework.AddressProvider provider) {
        super(name);
        this.pending = null;
        this.state = 0;
        Preconditions.requireNonNull(provider, source);
        this.model = provider;
        this.modelSource = source;
    }

    protected final void onStart() {
        // Not expected to be called.
        assert false;
    }

    protected final void onPause() {
        this.applyState(-3);
    }

    protected final void onShutdown() {
        this.applyState(-2);
    }

    protected abstract void applyState(final int p0);

    /**
     * Normal end: the listener is dropped and the pending item released before the event fires, so
     * listeners see a settled controller. The event reaches them on the event thread, as the
     * models and screens it ends are run there (the reply that ends a session is read on the
     * connection's thread).
     */
    protected final void finish() {
        this.detachPresenter();
        this.releasePending();
        ApplianceConnection.runOnEdt(() -> this.fireEvent());
    }

    protected final void showError(final String s) {
        this.detachPresenter();
        this.releasePending();
        // The alert carries two lines: the session error header, then the message prefixed with a
        // dash.
        final String[] lines = { Messages.sessionErrorHeader.format(false, new String[0]), "- " + s };
        ApplianceConnection.runOnEdt(() -> this.fireAlertEvent(lines));
    }

    protected final void release() {
        this.detachPresenter();
        this.releasePending();
    }

    protected final TerminalConnection getCurrentPresenter() {
        return this.attachPresenter(this.getCurrentKey());
    }

    protected final TerminalConnection getDefaultPresenter() {
        return this.attachPresenter(this.model.getAddress());
    }

    protected final boolean isNotDefault() {
        // Compares the source's address with the provider's by equals, so a null source address
        // throws NullPointerException.
        return !this.getCurrentKey().equals(this.model.getAddress());
    }

    protected final void setState(final int state) {
        // The state is read and written under the instance lock, so a value set on one thread is
        // seen by getState on another.
        synchronized (this) {
            this.state = state;
        }
    }

    protected final synchronized int getState() {
        return this.state;
    }

    protected final void setPending(final Stateful pending) {
        this.pending = pending;
    }

    protected final synchronized Stateful getPending() {
        return this.pending;
    }

    private void releasePending() {
        // Until a connection has been looked up, the pending item is kept rather than released.
        if (this.presenter == null) {
            return;
        }
        if (this.pending != null) {
            Messages.releasingPending.format(false, new String[0]);
            try {
                TerminalConnection.release(this.pending);
            }
            catch (final Exception ex) {
                // The failure is printed and swallowed so that finish and showError still go on to
                // fire their event.
                ex.printStackTrace();
            }
            // Cleared even after a failed release, so this path never tries to release the same
            // item twice.
            this.pending = null;
        }
    }

    private void detachPresenter() {
        if (this.presenter != null) {
            this.presenter.removeListener(this);
        }
    }

    private TerminalConnection attachPresenter(final IpAddress ipAddress) {
        this.detachPresenter();
        this.releasePending();
        this.presenter = wmt.common.framework.ConnectionManager.getInstance().getSession(ipAddress);
        return this.presenter;
    }

    private IpAddress getCurrentKey() {
        return this.modelSource.getAddress();
    }

    public final void onValueChanged(final ConnectionStateEvent stateChangeEvent2) {
        final ConnectionStatus state = stateChangeEvent2.getState();
        if (state != ConnectionStatus.CONNECTED) {
            new StringBuffer().append(Messages.connectionLost.format(false, new String[0])).append(" ").append(state).toString();
            this.applyState(-1);
        }
    }
}
