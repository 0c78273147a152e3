package wmt.common.framework;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.ConnectionService;
import unnamed.ConnectionStatus;
import unnamed.IncrementOperation;
import unnamed.IpAddress;
import unnamed.Preconditions;
import unnamed.ConnectionReadyListener;
import unnamed.RequestFlags;
import unnamed.SetUtils;
import unnamed.SortedSetMap;
import unnamed.Stateful;
import unnamed.TerminalConnection;
import unnamed.Transaction;
import unnamed.ConnectionStateListener;
import unnamed.ReplyListener;

public final class ConnectionManager implements ConnectionService, unnamed.RequestDispatcher { private static volatile ConnectionManager instance;
    
    public static synchronized ConnectionManager getInstance() {
        // The null check and assignment are synchronized, so only one manager is built and only
        // one shutdown hook is registered.
        return instance == null?(instance = new ConnectionManager()):instance;
    }

    private final Map sessions = new HashMap();
    IpAddress connection;

    protected ConnectionManager() {
        // Every manager built adds a shutdown hook that runs StateRefreshTask on this instance
        // when the JVM exits.
        Thread shutdown = new Thread(new StateRefreshTask(this),
                "Event Shutdown");
        Runtime.getRuntime().addShutdownHook(shutdown);
    }

    public final void setConnection(IpAddress connected) {
        if (connection == null) {
            System.out.println("Connected to:" + connected);
        } else {
            System.out.println("Connected to:" + connected + " (was"
                    + connection + ")");
        }
        // Replacing the address leaves the session for the old address in the map; it stays open
        // until removed or disconnectAll runs.
        connection = connected;
    }

    public final IpAddress getConnection() {
        return this.connection;
    }

    /**
     * Returns null instead of throwing when the address is not connected, but a connection attempt
     * to it is still started.
     */
    public final TerminalConnection getSession(IpAddress which) {
        TerminalConnection ret;
        try {
            ret = this.getOrCreateSession(which, false);
        } catch (ConfigurationException e) {
            ret = null;
        }
        return ret;
    }

    /*
     * Get the session for the currently selected connection, creating it if
     * needed.
     * 
     * @param listener Registered with the session when not null.
     * 
     * @return The managed session for the currently connected address.
     */
    public final TerminalConnection getSessionWithListener(
            final ConnectionStateListener listener)
            throws ConfigurationException {
        // The listener argument is added to the session when both are present.
        ConnectionStateListener registered = listener;
        TerminalConnection ret = this
                .getOrCreateSession(this.connection, true);
        if ((registered != null) && (ret != null)) { ret.addListener(registered); }
        return ret;
    }

    public final TerminalConnection getCurrentSession() {
        TerminalConnection ret;
        try {
            ret = this.getOrCreateSession(this.connection, false);
        } catch (ConfigurationException e) {
            ret = null;
        }
        return ret;
    }

    public final boolean checkHealth() {
        // Returns false when there is no connected session, because
        // getCurrentSession returns null in that case.
        TerminalConnection session = this.getCurrentSession();
        return (session != null) && session.isReady();
    }

    public final boolean isConnected() {
        return this.isConnectedTo(this.connection);
    }

    public final boolean checkConnected() {
        return this.isConnected();
    }

    public final void addFcListener(Notifiable listener) {
        // Each new listener is inserted at position 0, ahead of those already added.
        this.fcListeners.add(0, listener);
    }

    public final void addConnectionReadyListener(ConnectionReadyListener listener) {
        this.connectionReadyListeners.add(0, listener);
    }

    public final Stateful sendRequest(ReplyListener command, Transaction listener,
            RequestFlags flags) {
        TerminalConnection session = this.getCurrentSession();
        if (session == null) { return null; }
        // Returns null when nothing is connected, so callers must allow for a missing Stateful.
        return session.create(command, null, listener, flags);
    }

    public final void sendNotification(ReplyListener command,
            Transaction listener, RequestFlags flags) {
        TerminalConnection session = this.getCurrentSession();
        if (session == null) { return; }
        session.sendAsync(command, null, listener, flags);
    }

    // internal
    private boolean isConnectedTo(IpAddress ns) {
        if (ns == null) { return false; }
        if (this.getState(ns) == ConnectionStatus.CONNECTED) { return true; }
        return false;
    }

    public final void disconnectAll() {
        synchronized (this) {
            // Sessions are closed and the map is cleared under the same lock, so no session can
            // be added between closing and clearing.
            for (Iterator it = this.sessions.values().iterator(); it.hasNext();) {
                TerminalConnection session = (TerminalConnection) it.next();
                this.closeSession(session);
            }
            sessions.clear();
        }
    }

    // private
    private void removeSession(TerminalConnection session) {
        synchronized (this) {
            // Searches by value because the key for this session is not known here; only the first
            // matching entry is removed.
            for (Iterator it = this.sessions.keySet().iterator(); it.hasNext();) {
                Object next = it.next();
                if (session == this.sessions.get(next)) {
                    this.sessions.remove(next);
                    break;
                }
            }
        }
        // The session is closed outside the lock, after it has left the map, so getState no longer
        // sees it.
        this.closeSession(session);
    }

    void closeSession(TerminalConnection session) {
        session.removeListener(this.handler);
        session.disconnect();
    }

    private static void authorize(IpAddress which, TerminalConnection session)
            throws ConfigurationException {
        ObjectDefinitionCache odc = ObjectDefinitionCache.getInstance();
        // The session is connected only when the object definitions for this address are up to
        // date; otherwise it throws without connecting the session.
        if (!odc.isUpToDate(which)) { throw new TerminalService(); }
        session.connect();
    }

    /**
     * Spawns a connection thread for the given address unless a session to it
     * is already connected, waiting or being set up.
     * 
     * @param which
     */
    final void startConnecting(IpAddress which) {
        Preconditions.requireNonNull(which);

        final ConnectionStatus state = this.getState(which);
        // A session that is waiting or connected is not started again; other states fall through
        // to a new attempt.
        if ((state == ConnectionStatus.WAITING)
                || (state == ConnectionStatus.CONNECTED)) { return; }

        boolean connecting;
        synchronized (pendingConnects) {
            // Checking and marking the address happen under one lock, so only one caller sees
            // false and starts the login thread for an address.
            connecting = ((Boolean) SetUtils.putIfAbsent(
                               pendingConnects, which, IncrementOperation
                                       .toBoolean(false))).booleanValue();
            if (!connecting) {
                pendingConnects.put(which, IncrementOperation.toBoolean(true));
            }
        }

        if (!connecting) {

            LoginHelperThread lht = new LoginHelperThread(this,
                    this.createSession(which), which, true);
            lht.start();
        }
    }

    static Map pendingConnects = Collections
            .synchronizedMap(new HashMap());

    private TerminalConnection createSession(IpAddress with) {
        // The constructor never yields null, so the check below is always true and only the
        // locking is needed.
        TerminalConnection ret = new TerminalConnection(with.toInetAddress(), timeout);
        if (ret != null) {
            synchronized (this) {
                TerminalConnection old = (TerminalConnection) this.sessions.put(with, ret);
                if (old != null) { this.closeSession(old); }
            }
        }
        ret.addListener(this.handler);
        ret.registerHandler(new StatusCallback(this, with));

        // A callback is queued for the address as soon as the session exists, before it has
        // connected.
        this.notifyConnected(with);
        return ret;
    }

    private ConnectionStatus getState(IpAddress with) {
        TerminalConnection session = null;
        synchronized (this) {
            session = (TerminalConnection) this.sessions.get(with);
        }
        if (session == null) { return (ConnectionStatus.DISCONNECTED); }
        return session.getState();
    }

    private TerminalConnection getOrCreateSession(IpAddress which,
            boolean create) throws ConfigurationException {
        // Already connected case
        if (this.isConnectedTo(which)) {
            synchronized (this) {
                // Another thread may remove the session between the state check and this lookup,
                // in which case null is returned.
                return (TerminalConnection) this.sessions.get(which);
            }
        }
        if (create) {
            TerminalConnection session = this.createSession(which);
            boolean authorized = false;
            try {
                authorize(which, session);
                authorized = true;
            } finally {
                if (!authorized) { this.removeSession(session); }
            }
            return (session);
        }
        // A lookup with create false on an address that is not connected starts a background
        // connect and then fails, so the caller can try again later.
        this.startConnecting(which);
        throw new ConfigurationException("Not currently connected");
    }

    /**
     * Ends a background connect started by startConnecting: the address may be connected again,
     * and its listeners are told.
     */
    final void finishLogin(final IpAddress which) {
        pendingConnects.remove(which);
        // A session whose connect never ran (the definitions could not be checked: the device was
        // unreachable) stays waiting, and a waiting session is never started again: it is dropped.
        synchronized (this) {
            if (this.getState(which) == ConnectionStatus.WAITING) { this.sessions.remove(which); }
        }
        this.notifyConnected(which);
    }

    // Queues a callback for the given address
    final void notifyConnected(final IpAddress ns) {
        this.connectionReadyListeners.forEachValue(new ValueCallback(this, ns));
    }

    final SortedSetMap fcListeners = new SortedSetMap();

    private final SortedSetMap connectionReadyListeners = new SortedSetMap();

    private final ConnectionStateListener handler = new AddressEventListener(
            this);

    /**
     * Passed to every new TerminalConnection; the unit is set by that class.
     */
    private int timeout = 26003;
}
