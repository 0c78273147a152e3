package unnamed;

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

    private DeviceSession() {
    }

    public static synchronized ServiceController start() throws Exception {
        if (app == null) {
            DeviceStandInStarter.start();
            PortalClient.setPort(26080);
            new ApplianceConnection("127.0.0.1", true).makeDefault();
            IpAddress host = new IpAddress("127.0.0.1");
            ObjectDefinitionCache.getInstance().setSource(host);
            ConnectionManager.getInstance().setConnection(host);
            ConnectionManager.getInstance().getSessionWithListener((ValueListener4) null);
            TerminalApp terminal = new TerminalApp();
            terminal.setScreen(host);
            terminal.initialize();
            terminal.getController().start();
            app = terminal;
        }
        return app.getController();
    }

    /** The scope a screen gets from the screen factory. */
    public static Scope scope() throws Exception {
        return new Scope(start().getProtocolFactory());
    }

    /** A model of the session as a screen takes it: opened, then loaded from the device. */
    public static NamedModel open(ComponentId id) throws Exception {
        ModelSet models = start().open(new ComponentDescriptor2[] {new ComponentDescriptor2(id, ProtectionType.LEVEL_A)}, null);
        start().dispatch(new Object(), models, new TrackerListener[] {new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
            }
        }});
        for (int i = 0; i < 100 && !models.allValid(); i++)
            Thread.sleep(100);
        return models.getModels()[0];
    }

    /** Stores a text in the device's terminal context. */
    public static void put(syviza.definition.ObjectDef object, String text) throws Exception {
        StringAttribute value = new StringAttribute(ContextIdentifier.PRIMARY, object, 0);
        value.setValue(text);
        put(new MessageBase[] {value});
    }

    /** Stores the values in the device, as one set request. */
    public static void put(MessageBase[] values) throws Exception {
        Transaction request = new Transaction();
        for (int i = 0; i < values.length; i++)
            request.add(values[i]);
        start();
        ConnectionManager.getInstance().getCurrentSession().sendAndWait(request, RequestFlags.of(GetRequestType.GSET), 5000);
    }
}
