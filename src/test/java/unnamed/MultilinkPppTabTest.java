package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.publishers.BundleTable;
import syviza.definition.Definitions;

/**
 * The Multilink PPP tab shown again with bundles committed leaves nothing pending (a
 * class of its own: it leaves bundles on the stand-in, which the other Multilink PPP tests start
 * without).
 */
public class MultilinkPppTabTest {

    /** The display is looked at before the session's start makes the JVM headless (DeviceStandInStarter). */
    @BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    @Test(timeout = 90000)
    public void theTabShownAgainWithBundlesCommittedEditsNothing() throws Exception {
        // Needs a display (as CI's xvfb run gives): the mode's combo follows its value while it shows.
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final Scope scope = DeviceSession.scope();
        final MultilinkPppPanel[] screen = MultilinkPppRefreshTest.show(scope);
        final AlarmOptionsPanel bundles = screen[0].bundleTable;
        final FilterableTable table = bundles.getPresenter();
        final BundleTable source = (BundleTable) table.dataSource;
        for (int i = 0; i < 300 && !source.isBound(); i++)
            Thread.sleep(100);
        final int before = table.getTable().getRowCount();
        // Two bundles with [apply] and Commit All.
        for (int bundle = 0; bundle < 2; bundle++)
            EventQueue.invokeAndWait(() -> {
                new BundleApplyAction(bundles).execute();
                new RowAlarmTask(source, bundles.createActions(), table).run();
            });
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        for (int i = 0; i < 300 && session.isConnected(); i++)
            Thread.sleep(100);
        assertEquals(before + 2, table.getTable().getRowCount());
        assertFalse(session.isConnected());
        // The tab hidden and shown again, as the tabbed pane does.
        EventQueue.invokeAndWait(() -> screen[0].getPanel().setVisible(false));
        EventQueue.invokeAndWait(() -> screen[0].getPanel().setVisible(true));
        for (int i = 0; i < 20 && !session.isConnected(); i++)
            Thread.sleep(100);
        assertFalse(session.isConnected());
    }

    /**
     * Refresh All (GuiManager: the modules' contexts too) with two bundles addressed
     * and committed leaves nothing pending: the components read again rebuilt the interface list
     * before the bundles' table was read again, so the address rows read back found rows 13 and 14
     * not present (a load with warnings, an edit for Commit All).
     */
    @Test(timeout = 90000)
    public void refreshAllWithAddressedBundlesLeavesNothingPending() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        // Bundles mlppp1 and mlppp2 (interfaces 5 and 6: rows 13 and 14 of the interface table).
        MessageBase[] bundles = new MessageBase[4];
        for (int row = 1; row <= 2; row++) {
            IntegerAttribute bundle = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_INTERFACE, row);
            bundle.setInt(4 + row);
            IntegerAttribute mode = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_ENCODING, row);
            mode.setInt(ProtocolMode.SECOND.getEncoding());
            bundles[2 * row - 2] = bundle;
            bundles[2 * row - 1] = mode;
        }
        DeviceSession.put(bundles);
        final InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        for (int i = 0; i < 300 && java.util.Arrays.stream(addresses.clear2()).filter(item -> item.getDescriptor() == InterfaceType.byRow(13)
            || item.getDescriptor() == InterfaceType.byRow(14)).count() < 2; i++)
            Thread.sleep(100);
        // Addressed on the address tab and committed (the rows' types and addresses written).
        EventQueue.invokeAndWait(() -> {
            addresses.setAddress(addresses.getInterface(InterfaceType.byRow(13)), IpAddress.fromString("10.7.7.3"));
            addresses.setAddress(addresses.getInterface(InterfaceType.byRow(14)), IpAddress.fromString("10.8.8.4"));
        });
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        for (int i = 0; i < 300 && session.isConnected(); i++)
            Thread.sleep(100);
        final GuiManager[] gui = new GuiManager[1];
        EventQueue.invokeAndWait(() -> {
            gui[0] = new GuiManager(MainFrame.createFrame(options -> { }));
            gui[0].setSession(session);
            gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll"));
        });
        // The address rows and the bundles read again (the bundles after 1 s).
        for (int i = 0; i < 50 && !session.isConnected(); i++)
            Thread.sleep(100);
        gui[0].frame.dispose();
        assertFalse(session.isConnected());
    }

    /**
     * File > [RELOAD_SCREEN] reads the address model again (the session's start prepares
     * it over) while the address tab's table keeps its rows; a cell repainted meanwhile (as the focus
     * coming back from the menu repaints the table's lead cell) reads a row the model must still hold,
     * also while the rows read are taken (held there at the interface list they are looked up in).
     */
    @Test(timeout = 90000)
    public void theAddressRowsListedAreHeldWhileReloadScreenReadsThemAgain() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        final Object interfaces = DeviceSession.open(new ModelDescriptor[] {new ModelDescriptor(ComponentId.ipInterfaceModel, ProtectionType.LEVEL_B)}).getModels()[0];
        for (int i = 0; i < 300 && addresses.clear2().length == 0; i++)
            Thread.sleep(100);
        final SortableItem[] rows = addresses.clear2();
        final java.util.concurrent.FutureTask<IpAddress> repaint = new java.util.concurrent.FutureTask<>(() -> addresses.getAddress(rows[0]));
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch release = holdReadThread();
        try {
            reloadScreen(session, started::countDown);
            started.await();
            // The model's new read (the session's start queued it) has started: with the read thread let
            // go it is held where the rows read are taken; a row read meanwhile on another thread, as the
            // table's repaint reads it.
            synchronized (interfaces) {
                release.countDown();
                for (int i = 0; i < 300 && !waitsFor(interfaces, "onPrepare"); i++)
                    Thread.sleep(100);
                new Thread(repaint).start();
                for (int i = 0; i < 300 && !repaint.isDone() && !waitsFor(addresses, "getState"); i++)
                    Thread.sleep(100);
            }
        } finally {
            release.countDown();
        }
        assertNotNull(repaint.get());
    }

    /**
     * The interface list rebuilt on the event thread (as at Refresh All: every entry
     * disabled, so of no type, before those still seen are enabled again) while the address model
     * looks the Ethernet interface up among its rows on another thread (as the network settings do
     * on the read thread when a load ends). The rebuild is held right after the disabling, where it
     * prints that the Ethernet row's text is missing; the lookup must find the interface.
     */
    @Test(timeout = 90000)
    public void theEthernetInterfaceIsFoundWhileTheInterfaceListIsRebuilt() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        DeviceSession.start();
        final InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        final ChannelSynchronizer interfaces = (ChannelSynchronizer) DeviceSession.open(new ModelDescriptor[] {new ModelDescriptor(ComponentId.ipInterfaceModel, ProtectionType.LEVEL_B)}).getModels()[0];
        for (int i = 0; i < 300 && addresses.clear2().length == 0; i++)
            Thread.sleep(100);
        final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        final java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(err, true) {
            public void println(String line) {
                if (Thread.holdsLock(interfaces) && held.getCount() > 0) {
                    held.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                super.println(line);
            }
        });
        final java.util.concurrent.FutureTask<SortableItem> lookup = new java.util.concurrent.FutureTask<>(() -> addresses.getInterface(InterfaceType.ROW_16));
        try {
            EventQueue.invokeLater(() -> interfaces.onMonitoredModelChange(null));
            held.await();
            new Thread(lookup).start();
            for (int i = 0; i < 300 && !lookup.isDone() && !waitsFor(interfaces, "findInterfaceType"); i++)
                Thread.sleep(100);
        } finally {
            release.countDown();
            System.setErr(err);
        }
        assertNotNull(lookup.get());
    }

    /**
     * File > [RELOAD_SCREEN] reads the trap destinations again (TrapDestinationTable
     * empties the list as the read starts and puts the rows back one by one on the read thread) while
     * the trap tab's table keeps its rows; a cell repainted meanwhile (as the focus coming back from
     * the menu repaints the table's lead cell) reads a destination the table lists. The connection's
     * read thread is held in a reply of its own meanwhile, so the rows read again wait behind it.
     */
    @Test(timeout = 90000)
    public void theTrapRowsListedAreHeldWhileReloadScreenReadsThemAgain() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final wmt.common.components.AccessListViewModel traps = (wmt.common.components.AccessListViewModel) DeviceSession.open(ComponentId.accessListViewModel);
        final java.util.concurrent.FutureTask<Object> repaint = new java.util.concurrent.FutureTask<>(() -> traps.getValue(0, 1));
        final java.util.concurrent.CountDownLatch release = holdReadThread();
        try {
            reloadScreen(session, repaint);
            assertNotNull(repaint.get(30, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            release.countDown();
        }
    }

    /**
     * File > [RELOAD_SCREEN] as the menu runs it (GuiManager), then the task given on the event thread,
     * right after the reads the session's start queued have started.
     */
    public static void reloadScreen(ServiceController session, Runnable then) throws Exception {
        EventQueue.invokeAndWait(() -> {
            final GuiManager gui = new GuiManager(MainFrame.createFrame(options -> { }));
            gui.setSession(session);
            gui.navigateTo(new ScreenIdentifier("ReloadScreen"));
            EventQueue.invokeLater(then);
            gui.frame.dispose();
        });
    }

    /**
     * Holds the connection's read thread in a reply of its own, so the replies of the reads started
     * meanwhile wait behind it, until the latch returned is counted down.
     */
    public static java.util.concurrent.CountDownLatch holdReadThread() throws Exception {
        return holdReadThread(() -> { });
    }

    /** The same, the task run in the reply once let go (one that throws ends the read loop, as a lost connection does). */
    public static java.util.concurrent.CountDownLatch holdReadThread(Runnable then) throws Exception {
        final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        wmt.common.framework.ConnectionManager.getInstance().getCurrentSession().create(event -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            then.run();
        }, null, new Transaction(new IntegerAttribute(ContextIdentifier.PRIMARY, syviza.definition.AttributeDefinitions.TRAP_ENABLED, 1)),
            RequestFlags.of(GetRequestType.GET));
        held.await();
        return release;
    }

    /** Whether a thread inside the method named waits for the object's lock. */
    static boolean waitsFor(Object lock, String method) {
        for (java.lang.management.ThreadInfo thread : java.lang.management.ManagementFactory.getThreadMXBean().dumpAllThreads(false, false))
            if (thread.getLockInfo() != null && thread.getLockInfo().getIdentityHashCode() == System.identityHashCode(lock)
                && java.util.Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals(method)))
                return true;
        return false;
    }
}
