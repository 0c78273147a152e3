package wmt.common.framework;

import java.awt.EventQueue;

import unnamed.IpAddress;
import unnamed.TerminalConnection;

/**
 * Connects a new session in the background once the object definitions of its address are
 * known to be current, then lets the connection manager finish the login on the event thread.
 */
final class LoginHelperThread extends Thread {

    final ConnectionManager owner;
    private final TerminalConnection session;
    /** The address being connected. */
    final IpAddress sessionKey;

    LoginHelperThread(ConnectionManager owner, TerminalConnection session, IpAddress sessionKey, boolean daemon) {
        super("LoginHelper " + sessionKey);
        this.owner = owner;
        this.session = session;
        this.sessionKey = sessionKey;
        setDaemon(daemon);
    }

    public final void run() {
        try {
            if (ObjectDefinitionCache.getInstance().isUpToDate(sessionKey))
                session.connect();
        } catch (Exception e) {
            // Refused while the device is down (its definitions cannot be checked): the next ask
            // for the session tries again.
            System.out.println("Not connected to " + sessionKey + ": " + e.getMessage());
        } finally {
            EventQueue.invokeLater(new DeferredRunnable(this));
        }
    }
}
