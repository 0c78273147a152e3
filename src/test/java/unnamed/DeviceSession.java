package unnamed;

import syviza.definition.ObjectDefs;
import wmt.common.app.TerminalApp;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.NamedModel;
import wmt.common.framework.ObjectDefinitionCache;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

/**
 * The session with the device stand-in, opened once per test JVM as the client opens it at
 * start-up (object definitions, management connection, then the terminal application).
 */
public final class DeviceSession {

    private static TerminalApp app;
    private static volatile boolean committed;

    private DeviceSession() {
    }

    /** Opens the session once; its connection is opened again when another test closed it. */
    public static synchronized ServiceController start() throws Exception {
        IpAddress host = new IpAddress("127.0.0.1");
        PortalClient.setPort(26080);
        if (app == null) {
            // The client runs without assertions (see README); with them, checks the session's
            // models do not meet yet end the connection's read thread. The session is opened from
            // the test thread, as the client's start thread opens it: work for the event dispatch
            // thread goes there as in the client (the dispatch-thread check stays on).
            DeviceSession.class.getClassLoader().setDefaultAssertionStatus(false);
            DeviceStandInStarter.start();
            // Logged in first, as the client's login dialog does: the management connection asks
            // for a login of its own otherwise (a modal dialog wherever there is a display). The user
            // is none of the accounts the tests write (the screens leave out the own account).
            ApplianceConnection web = new ApplianceConnection("127.0.0.1", true);
            web.makeDefault();
            web.verify("tester", "tester".toCharArray());
            ObjectDefinitionCache.getInstance().setSource(host);
        }
        ConnectionManager.getInstance().setConnection(host);
        ConnectionManager.getInstance().getSessionWithListener((ConnectionStateListener) null);
        if (app == null) {
            // The platform option and slot count of a configured terminal (the stand-in starts
            // from 0 slots, which no terminal has).
            IntegerAttribute platform = new IntegerAttribute(ContextIdentifier.PRIMARY, ObjectDefs.PORT_COUNT, 0);
            platform.setInt(1);
            IntegerAttribute slots = new IntegerAttribute(ContextIdentifier.PRIMARY, ObjectDefs.RATE_VALUE, 0);
            slots.setInt(4);
            send(new MessageBase[] {platform, slots});
            TerminalApp terminal = new TerminalApp();
            terminal.setScreen(host);
            terminal.initialize();
            terminal.getController().start();
            app = terminal;
        }
        return app.getController();
    }

    /** The session's terminal type and platform option, which the screen factory takes. */
    public static ResourceState terminal() throws Exception {
        start();
        return app.getSession();
    }

    /** The scope a screen gets from the screen factory. */
    public static Scope scope() throws Exception {
        return new Scope(start().getProtocolFactory());
    }

    /** The session's component tree, opened as the main window opens it, once it holds the slot's module. */
    public static wmt.common.framework.ProtectableComponent resolve(wmt.common.framework.ContextId slot) throws Exception {
        final ServiceController session = start();
        open(ComponentId.logicalComponentsModel);
        for (int i = 0; i < 300 && session.resolve(slot) == null; i++)
            Thread.sleep(100);
        return session.resolve(slot);
    }

    /** A model of the session as a screen takes it: opened, then loaded from the device. */
    public static NamedModel open(ComponentId id) throws Exception {
        return open(new ModelDescriptor[] {new ModelDescriptor(id, ProtectionType.LEVEL_A)}).getModels()[0];
    }

    /** The models a screen asks for, opened and loaded together. */
    public static ModelSet open(final ModelDescriptor[] ids) throws Exception {
        final ServiceController session = start();
        final ModelSet[] opened = new ModelSet[1];
        // On the event thread, as a screen opens its models: the models' changes reach their
        // listeners there, and the transactions both run are not shared between threads.
        onEventThread(new Runnable() {
            public void run() {
                opened[0] = session.open(ids, null);
                session.dispatch(new Object(), opened[0], new TrackerListener[] {new TrackerListener() {
                    public void trackerEventArrived(ProgressEvent event) {
                    }
                }});
            }
        });
        ModelSet models = opened[0];
        for (int i = 0; i < 300 && !models.allValid(); i++)
            Thread.sleep(100);
        return models;
    }

    /**
     * Commit All: the session's pending edits written to the device, as the client runs it once the
     * session is prepared: its interfaces read, the connection's among them (read too early, the
     * interface is unknown or has no address yet, and the commit goes nowhere).
     */
    public static void commit() throws Exception {
        prepare();
        // Commit All writes once the session holds the pending edits (GuiManager).
        for (int i = 0; i < 300 && !start().isConnected(); i++)
            Thread.sleep(100);
        committed = false;
        start().addListener(new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
                committed |= event.isFinished();
            }
        });
    }

    /** The session prepared as the client's is before Commit All (see commit). */
    public static void prepare() throws Exception {
        // The interfaces are those of the terminal's components (ipInterfaceModel), read first.
        open(ComponentId.logicalComponentsModel);
        IpAddress host = ConnectionManager.getInstance().getConnection();
        // 30 s in all (each open waits up to 30 s for the model): a model that stays invalid fails the commit in bounded time.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
            && ((InterfaceAddressModel) open(ComponentId.terminalIpAddressModel)).findInterfaceByAddress(host) == null;)
            Thread.sleep(100);
        // Prepared first, as the client's session is (its screens ask for it) before an edit: an
        // unprepared session does not notice the edits' registry opening (ValidModelAction), and an
        // isConnected read before the edit reached the registry stayed false.
        onEventThread(new Runnable() {
            public void run() {
                try {
                    start().onPrepareService();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Waits for the last commit's end (done or failed), as the client takes input again then. */
    public static void awaitCommit() throws Exception {
        for (int i = 0; i < 300 && !committed; i++)
            Thread.sleep(100);
    }

    /** Reads an octet value of the device's terminal context. */
    public static byte[] read(syviza.definition.ObjectDef object, int row) throws Exception {
        return read(ContextIdentifier.PRIMARY, object, row);
    }

    /** Reads an octet value of the given context. */
    public static byte[] read(ContextIdentifier context, syviza.definition.ObjectDef object, int row) throws Exception {
        start();
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new OctetStringAttribute(context, object, row)), RequestFlags.of(GetRequestType.GET), 30000);
        return ((OctetStringAttribute) reply.toEntryArray()[0]).getBytes();
    }

    /** Stores a text in the device's terminal context. */
    public static void put(syviza.definition.ObjectDef object, String text) throws Exception {
        StringAttribute value = new StringAttribute(ContextIdentifier.PRIMARY, object, 0);
        value.setValue(text);
        put(new MessageBase[] {value});
    }

    /** Stores the values in the device, as one set request. */
    public static void put(MessageBase[] values) throws Exception {
        start();
        send(values);
    }

    private static void onEventThread(Runnable task) throws Exception {
        if (javax.swing.SwingUtilities.isEventDispatchThread())
            task.run();
        else
            javax.swing.SwingUtilities.invokeAndWait(task);
    }

    private static void send(MessageBase[] values) {
        Transaction request = new Transaction();
        for (int i = 0; i < values.length; i++)
            request.add(values[i]);
        ConnectionManager.getInstance().getCurrentSession().sendAndWait(request, RequestFlags.of(GetRequestType.GSET), 30000);
    }
}
