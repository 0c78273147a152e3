package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.Test;

import syviza.definition.Attributes;

/**
 * Commit All: a time zone chosen on the time screen is a pending edit of the
 * session (ServiceController.isConnected, which GuiManager shows as Commit All's active state), and
 * the commit writes it to the device.
 */
public class CommitAllTest {

    /** A window test's display, taken before the session's start makes the tests headless. */
    @org.junit.BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /**
     * With nothing pending, File > Restore and Commit All are on (Commit All
     * inactive), and Commit All ends at once, writing nothing: its dialog closes, the GUI takes
     * input again.
     */
    @Test(timeout = 60000)
    public void withNothingPendingRestoreIsOnAndCommitAllEnds() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        EventQueue.invokeAndWait(() -> session.start());
        for (int i = 0; i < 300 && session.isConnected(); i++)
            Thread.sleep(100);
        assertFalse(session.isConnected());
        DeviceSession.prepare();
        final ActionManager actions = ActionManager.getInstance();
        final GuiManager[] gui = new GuiManager[1];
        EventQueue.invokeAndWait(() -> {
            gui[0] = new GuiManager(MainFrame.createFrame(options -> { }));
            gui[0].setEnabled3(true);
            gui[0].setSession(session);
            gui[0].refresh();
        });
        assertTrue(actions.getAction("FileRestore").isEnabled());
        assertTrue(actions.getAction("FileCommitAll").isEnabled());
        assertEquals(AttributeKeys.COMMIT_ALL_INACTIVE.getText(false), actions.getAction("FileCommitAll").getValue(javax.swing.Action.SHORT_DESCRIPTION));
        EventQueue.invokeAndWait(() -> gui[0].navigateTo(new ScreenIdentifier("FileCommitAll")));
        for (int i = 0; i < 3; i++)
            EventQueue.invokeAndWait(() -> { });
        boolean shown = false;
        for (java.awt.Window window : java.awt.Window.getWindows())
            if (window instanceof ModalDialog && window.isVisible()) {
                shown = true;
                window.dispose();
            }
        gui[0].frame.dispose();
        assertFalse(shown);
        assertEquals(Boolean.TRUE, GuiManager.getPublisherSource().getValue());
    }

    @Test(timeout = 60000)
    public void anEditEnablesCommitAllAndTheCommitWritesIt() throws Exception {
        final ServiceController session = DeviceSession.start();
        final SntpSettingsPanel[] screen = new SntpSettingsPanel[1];
        EventQueue.invokeAndWait(() -> screen[0] = new SntpSettingsPanel(session.getProtocolFactory()));
        // The zone as the shown screen reads it (a headless screen shows nothing).
        portal.publishers.Publisher read = new Scope(session.getProtocolFactory(), new FrameworkNode(wmt.common.framework.ContextId.TERMINAL)).getCachedPublisher(Attributes.TIME_ZONE);
        read.addListener(new Notifiable() {
            public void run() {
            }
        });
        for (int i = 0; i < 300 && !read.hasValue(); i++)
            Thread.sleep(100);
        final JComboBox zones = (JComboBox) ((java.awt.Container) screen[0].enableToggle.getComponent().getComponent(1)).getComponent(0);
        // GMT+03:00: the zones run from -14:00 in half hours.
        EventQueue.invokeAndWait(() -> zones.setSelectedIndex(34));
        for (int i = 0; i < 300 && !session.isConnected(); i++)
            Thread.sleep(100);
        assertTrue(session.isConnected());
        DeviceSession.commit();
        byte[] zone = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {'+', 3, 0}, zone); i++) {
            Thread.sleep(100);
            zone = DeviceSession.read(Attributes.TIME_ZONE, 0);
        }
        assertArrayEquals(new byte[] {'+', 3, 0}, zone);
    }

    /**
     * Refresh All starts the session's models over (GuiManager.reread: ServiceController.start,
     * as the client's start does), which drops their edits not committed (here an interface
     * address), so Commit All no longer takes them.
     */
    @Test(timeout = 60000)
    public void startingTheSessionOverDropsItsModelsEdits() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        EventQueue.invokeAndWait(() -> addresses.setAddress(addresses.getInterface(InterfaceType.ROW_10), IpAddress.fromString("10.7.0.1")));
        assertTrue(addresses.isWritable());
        EventQueue.invokeAndWait(() -> session.start());
        assertFalse(addresses.isWritable());
    }

    /**
     * A model a screen holds is loaded again when the session starts over (Refresh All,
     * the reconnect) and then takes edits again: before, it stayed not started for good, so Commit
     * All never took them (the address tab, the traps after F5).
     */
    @Test(timeout = 60000)
    public void aModelAScreenHoldsTakesEditsAgainAfterTheSessionsStart() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        EventQueue.invokeAndWait(() -> session.start());
        // The start's preparing again runs on the event thread once the start is through.
        EventQueue.invokeAndWait(() -> { });
        for (int i = 0; i < 300 && !addresses.isServiceReady(); i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> addresses.setAddress(addresses.getInterface(InterfaceType.ROW_10), IpAddress.fromString("10.7.0.2")));
        assertTrue(addresses.isWritable());
    }

    /**
     * The start's stall (an empty status bar): a model the session's start prepares again
     * while the read thread is still ending its last load (the model told, the loader not yet
     * through), as at the client's start, where the start thread renews it beside the event thread,
     * is loaded: before, that end marked the loader finished over the new load, whose reply was then
     * dropped, and the model (and the session, waiting for it) never got ready.
     */
    @Test(timeout = 60000)
    public void aModelPreparedAgainWhileItsLoadEndsIsLoaded() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        for (int i = 0; i < 300 && !addresses.isServiceReady(); i++)
            Thread.sleep(100);
        final java.lang.reflect.Field provider = wmt.common.framework.ModelService.class.getDeclaredField("modelProvider");
        provider.setAccessible(true);
        final wmt.common.framework.ListenerRegistry loader = (wmt.common.framework.ListenerRegistry) provider.get(addresses);
        final java.util.concurrent.CountDownLatch renewed = new java.util.concurrent.CountDownLatch(1);
        // On the read thread, after the model is told and before the load's end is through: the
        // renewal, then the event thread's preparing again.
        loader.addListener(new wmt.common.framework.EventHandler() {
            public void onEvent(wmt.common.framework.ServiceResultEvent event) {
                loader.removeListener(this);
                addresses.renewServiceInformation();
                try {
                    EventQueue.invokeAndWait(() -> { });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                renewed.countDown();
            }
        });
        // The model added again after the handler: the newest listener is told first.
        addresses.setModelProvider(loader);
        EventQueue.invokeAndWait(() -> session.start());
        assertTrue(renewed.await(30, java.util.concurrent.TimeUnit.SECONDS));
        for (int i = 0; i < 300 && !addresses.isServiceReady(); i++)
            Thread.sleep(100);
        assertTrue(addresses.isServiceReady());
    }

    /**
     * The session's start renewing the address model while the read thread is inside its
     * load's result (the model started and ready, its clients being told), as the client's start
     * thread can at the login, leaves it loaded again and taking edits: before, the renewal took the
     * result in hand for a load under way, so the model stayed ready but not started and Commit All
     * left its edit out.
     */
    @Test(timeout = 60000)
    public void aModelRenewedWhileItsLoadsResultIsHandledTakesEditsAgain() throws Exception {
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = loadedAddresses();
        final java.util.concurrent.CountDownLatch inside = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch renewed = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.atomic.AtomicBoolean armed = new java.util.concurrent.atomic.AtomicBoolean();
        // A client of the model, told of its readiness on the read thread inside the load's result:
        // it holds the read thread there while the session starts over.
        addresses.registerServiceRequest2(this, event -> {
            if (!EventQueue.isDispatchThread() && armed.compareAndSet(true, false)) {
                inside.countDown();
                try {
                    renewed.await(30, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        armed.set(true);
        // The start loads the model again; its result is held by the client.
        EventQueue.invokeAndWait(() -> session.start());
        assertTrue(inside.await(30, java.util.concurrent.TimeUnit.SECONDS));
        // The session's start on this thread, as the client's start thread does at the login.
        session.start();
        renewed.countDown();
        for (int i = 0; i < 300 && !addresses.isServiceReady(); i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> addresses.setAddress(addresses.getInterface(InterfaceType.ROW_10), IpAddress.fromString("10.7.0.3")));
        addresses.deregisterServiceRequest2(this);
        assertTrue(addresses.isWritable());
    }

    /**
     * A commit step's registry built without an owner takes a listener and tells it the step's
     * result (before, its list was null and both threw NullPointerException).
     */
    @Test
    public void aRegistryBuiltWithoutAnOwnerTellsItsListenersTheResult() {
        final ListenerRegistry registry = new ListenerRegistry();
        final int[] code = {-1};
        registry.onAdd(event -> code[0] = event.getCode());
        ListenerRegistry.notifyListeners(registry, false);
        assertEquals(2, code[0]);
    }

    /** The terminal's address model, once it holds its interfaces. */
    private static InterfaceAddressModel loadedAddresses() throws Exception {
        InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        for (int i = 0; i < 300 && addresses.clear2().length == 0; i++)
            Thread.sleep(100);
        return addresses;
    }
}
