package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.publishers.Publisher;
import wmt.common.app.ScreenFactory;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;
import syviza.definition.ProtocolAttributes;

/**
 * Plug-in configuration: the plug-ins screen as the screen factory builds it shows, for
 * each module picked, the presenter of its module type: the radio link for a RAC, the Ethernet
 * port settings for the DAC GE.
 */
public class PluginScreenTest {

    /** The stand-in's slot 3 holds an NPC (its other modules as seeded). */
    @BeforeClass
    public static void fitAnNpc() {
        System.setProperty("device.fit", "3=4");
        // A window test's display, taken before the session's start makes the tests headless.
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /** The first component of the type in the tree under c, or null. */
    public static Component find(Component c, Class type) {
        if (type.isInstance(c))
            return c;
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            Component found = find(children[i], type);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void pickingAModuleShowsItsPresenter() throws Exception {
        final ServiceController session = DeviceSession.start();
        final Component[] shown = new Component[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewController screen = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null)
                    .createScreen("ConfEditPlugins");
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT2, ModuleType.RAC)));
                shown[0] = find(screen.getPanel(), RadioLinkConfigView.class);
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(ContextId.SLOT1, ModuleType.DAC_GE)));
                shown[1] = find(screen.getPanel(), DacGePortSettingsPanel.class);
            }
        });
        assertNotNull(shown[0]);
        assertNotNull(shown[1]);
    }

    /**
     * The RAC's ODU, which the picker lists under its own context, shows the radio link:
     * the component tree gives the component holding it (NullPointerException before, none found).
     */
    @Test
    public void pickingTheOduShowsItsPresenter() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT2);
        assertNotNull(showPresenter(session, ContextId.forName("odu2"), ModuleType.RAC, RadioLinkConfigView.class));
    }

    /**
     * The crypto plug-ins item (shown when the login lacks a base flag) opens the plug-ins screen
     * under its own id, which its picker posts when a module is picked.
     */
    @Test
    public void theCryptoItemOpensThePlugInsScreenUnderItsId() throws Exception {
        final ServiceController session = DeviceSession.start();
        final ViewController[] screen = new ViewController[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null)
                    .createScreen("ConfEditCryptoPlugins");
            }
        });
        assertEquals("ConfEditCryptoPlugins", ((PluginConfigView) screen[0].host).pluginName);
    }

    /**
     * The NPC's presenter, ProtectionStatusPanel, shows its protection status as the
     * device holds it: the NPC online (the second source) after 3 switches.
     */
    @Test
    public void theNpcShowsItsOnlineStateAndSwitchCount() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT3);
        ContextIdentifier slot3 = ContextIdentifier.fromTypeName(ContextId.SLOT3, true);
        IntegerAttribute online = new IntegerAttribute(slot3, syviza.definition.AttributeIds.SENSOR_MODEL, 0);
        online.setInt(2);
        IntegerAttribute switches = new IntegerAttribute(slot3, syviza.definition.AttributeIds.SENSOR_LEVEL, 0);
        switches.setInt(3);
        DeviceSession.put(new MessageBase[] {online, switches});
        final Component[] shown = {showPresenter(session, ContextId.SLOT3, ModuleType.NPC, ProtectionStatusPanel.class)};
        final javax.swing.JTextField count = (javax.swing.JTextField) named(shown[0], "switchCountText");
        for (int i = 0; i < 300 && !"3".equals(count.getText()); i++)
            Thread.sleep(100);
        assertEquals("3", count.getText());
        assertEquals(wmt.common.gui.utilities.PortalLookAndFeel.getColor("LiveDataValues"), named(shown[0], "npcOnlineLabel").getForeground());
    }

    /**
     * The NPC's protection availability (SENSOR_ENABLED, loaded once by its settings
     * command) follows the device when the session starts over, as Refresh All starts it.
     */
    @Test
    public void theNpcsAvailabilityFollowsTheDeviceAfterRefreshAll() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT3);
        final ProtectionStatusPanel panel = (ProtectionStatusPanel) showPresenter(session, ContextId.SLOT3, ModuleType.NPC, ProtectionStatusPanel.class);
        for (int i = 0; i < 300 && !(panel.sensorModel != null && panel.sensorModel.isModelValid() && panel.sensorModel.isAvailable()); i++)
            Thread.sleep(100);
        assertTrue(panel.sensorModel.isAvailable());
        IntegerAttribute enabled = new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT3, true), syviza.definition.AttributeIds.SENSOR_ENABLED, 0);
        try {
            enabled.setInt(0);
            DeviceSession.put(new MessageBase[] {enabled});
            SwingUtilities.invokeAndWait(() -> session.start());
            for (int i = 0; i < 300 && panel.sensorModel.isAvailable(); i++)
                Thread.sleep(100);
            assertTrue(!panel.sensorModel.isAvailable());
        } finally {
            enabled.setInt(1);
            DeviceSession.put(new MessageBase[] {enabled});
            SwingUtilities.invokeAndWait(() -> session.start());
            for (int i = 0; i < 300 && !panel.sensorModel.isAvailable(); i++)
                Thread.sleep(100);
        }
    }

    /** The plug-ins screen as the client shows it, on the given module: its presenter of the given class. */
    static Component showPresenter(final ServiceController session, final ContextId slot, final ModuleType type, final Class panel) throws Exception {
        final Component[] shown = new Component[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewController screen = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null)
                    .createScreen("ConfEditPlugins");
                screen.setEventHandler(new TrackerListener() {
                    public void trackerEventArrived(ProgressEvent event) {
                    }
                });
                ViewController.selectPresenter(screen, new ScreenIdentifier("ConfEditPlugins", new ContextState(slot, type)));
                ViewController.activatePresenter(screen);
                shown[0] = find(screen.getPanel(), panel);
            }
        });
        return shown[0];
    }

    private static Component named(Component c, String name) {
        if (name.equals(c.getName()))
            return c;
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            Component found = named(children[i], name);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The GEv3's presenter (and every Ethernet card's) gets the model it asks for: the picked
     * module's component, which waited for ever on its own Ethernet channel model before.
     */
    @Test
    public void theGev3sPresenterGetsItsComponent() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT4);
        ModelSet models = session.open(new ModelDescriptor[] {TabbedDetailPanel.SECOND_PAGE}, session.resolve(ContextId.SLOT4));
        session.dispatch(new Object(), models, new TrackerListener[] {new TrackerListener() {
            public void trackerEventArrived(ProgressEvent event) {
            }
        }});
        for (int i = 0; i < 300 && !models.allValid(); i++)
            Thread.sleep(100);
        assertTrue(models.allValid());
    }

    /**
     * The DAC GE's link flag, which the mode panel's predicate reads as a Boolean, is off
     * until set; it threw NullPointerException as the screen opened.
     */
    @Test
    public void theDacGesLinkFlagIsOffUntilSet() throws Exception {
        ServiceController session = DeviceSession.start();
        LinkBundle bundle = LinkBundle.createFrom(new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1)));
        assertEquals(Boolean.FALSE, new DefaultEnabledPredicate(null, bundle).evaluate(new Publisher[0]));
    }

    /**
     * The DAC GE's link flag applied on its mode panel, the session's only edit, is taken
     * by Commit All, which has nothing to send for it: the session holds no edit after the commit
     * (Commit All stayed on for good) and the flag the chooser reads keeps the value set.
     */
    @Test
    public void theDacGesLinkFlagAppliedIsTakenByCommitAll() throws Exception {
        final ServiceController session = DeviceSession.start();
        final LinkBundle bundle = LinkBundle.createFrom(new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1)));
        try {
            SwingUtilities.invokeAndWait(() -> bundle.getEnabled().setValue(Boolean.TRUE));
            DeviceSession.commit();
            DeviceSession.awaitCommit();
            for (int i = 0; i < 50 && session.isConnected(); i++)
                Thread.sleep(100);
            assertTrue(!session.isConnected());
            assertEquals(Boolean.TRUE, bundle.getEnabled().getValue());
        } finally {
            SwingUtilities.invokeAndWait(() -> bundle.getEnabled().setValue(Boolean.FALSE));
            DeviceSession.commit();
            DeviceSession.awaitCommit();
        }
    }

    /**
     * Refresh All drops a module's edit not committed, as it drops the terminal's: the
     * DAC GE's link flag applied (slot 1's, kept in the client) shows the value kept after it.
     */
    @Test
    public void refreshAllDropsAModulesEditNotCommitted() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final Scope slot1 = new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1));
        final LinkBundle bundle = LinkBundle.createFrom(slot1);
        // From the value kept (an attempt before may have left it set).
        SwingUtilities.invokeAndWait(() -> slot1.refresh());
        final Object kept = bundle.getEnabled().getValue();
        final GuiManager[] gui = new GuiManager[1];
        SwingUtilities.invokeAndWait(() -> {
            bundle.getEnabled().setValue(Boolean.valueOf(!Boolean.TRUE.equals(kept)));
            gui[0] = new GuiManager(MainFrame.createFrame(options -> { }));
            gui[0].setSession(session);
            gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll"));
        });
        gui[0].frame.dispose();
        assertEquals(kept, bundle.getEnabled().getValue());
    }

    /**
     * A mode applied on the DAC GE's mode panel (bridged mixed: rows 1 and 2, groups 6, 7)
     * reaches the port table as one change, so the chooser, followed as a shown panel's binder
     * follows it, gives that mode; it threw IllegalArgumentException half-way (row 2 active, its
     * number still 0).
     */
    @Test
    public void aDacGeModeAppliedReachesThePortTableAsOneChange() throws Exception {
        final ServiceController session = DeviceSession.start();
        final LinkBundle bundle = LinkBundle.createFrom(new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1)));
        final Component[] row = new Component[3];
        SwingUtilities.invokeAndWait(() -> {
            // The DAC GE panel another test shows would follow the mode too: its rate panel's
            // labels throw on other modes (a fault of their own, not this job's).
            for (java.awt.Frame frame : java.awt.Frame.getFrames())
                frame.dispose();
            Container content = new ModeSelectionPanel(bundle, new MnemonicManager()).getContent();
            System.arraycopy(content.getComponents(), 0, row, 0, 3);
            bundle.getInputOutput().addListener(new Notifiable() {
                public void run() {
                }
            });
        });
        for (int i = 0; i < 300 && !bundle.getInputOutput().isValid(); i++)
            Thread.sleep(100);
        Object before = bundle.getInputOutput().getValue();
        try {
            applyMode(row, Status.bridgedMixedMode);
            assertEquals(Status.bridgedMixedMode, bundle.getInputOutput().getValue());
        } finally {
            applyMode(row, before);
        }
    }

    /**
     * The DAC GE's gauge panel, shown in the modes that are not plain, reads its rate
     * (TriStateGate.ofAddress) as the tributary bit rate: the upload unit gives UPSTREAM in E1s.
     * The rate was a Boolean: ClassCastException in MbpsLabelUpdater, the upload spinner's step 0.
     */
    @Test
    public void theDacGesGaugeGivesItsUpstreamInTributaries() throws Exception {
        RatePanel gauge = showGauge();
        javax.swing.JLabel upload = (javax.swing.JLabel) gauge.getComponent().getComponent(4);
        for (int i = 0; i < 300 && "Mbps".equals(upload.getText()); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(gauge.getComponent()).dispose());
        assertTrue(upload.getText(), upload.getText().matches("Mbps \\(\\d+xE1\\)"));
    }

    /**
     * The gauge panel's summary is row 0 of its Ethernet rate table (ETH_PORT_INFO,
     * ETH_RATE), the channel's rate in tributaries; SUMMARY named an object no row holds
     * (NullPointerException in RatePanelMbpsUpdater).
     */
    @Test
    public void theDacGesGaugeGivesItsChannelRateInTributaries() throws Exception {
        RatePanel gauge = showGauge();
        for (int i = 0; i < 300 && "Mbps".equals(gauge.latencyUnit.getText()); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(gauge.getComponent()).dispose());
        assertTrue(gauge.latencyUnit.getText(), gauge.latencyUnit.getText().matches("\\d+Mbps \\(\\d+xE1\\)"));
    }

    /**
     * Refresh All while the DAC GE's gauge is shown starts slot 1's tables over; the
     * gauge's summary comes back with its unit and upstream (NullPointerException in
     * RatePanelMbpsUpdater when they came back first). The gauge as the client shows it: in the
     * plug-ins screen's content, which F5 hides until the module picker is read again; slot 1 in
     * [ETH_MIXED] on the device. Also with the event thread slow as F5 starts the terminal's
     * handles over (a last one of the terminal's waits 0.5 s), so their reads end first.
     */
    @Test
    public void theDacGesGaugeStaysWholeOverRefreshAll() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        final GuiManager[] gui = new GuiManager[1];
        final ViewController[] screen = {showInWindow(session, gui, new ContextState(ContextId.SLOT1, ModuleType.DAC_GE))};
        Component panel = null;
        for (int i = 0; i < 300 && panel == null; i++) {
            Thread.sleep(20);
            panel = find(screen[0].getPanel(), DacGePortSettingsPanel.class);
        }
        java.lang.reflect.Field field = DacGePortSettingsPanel.class.getDeclaredField("statusPanel");
        field.setAccessible(true);
        final RatePanel gauge = (RatePanel) field.get(panel);
        java.lang.reflect.Field field2 = PublisherCache.class.getDeclaredField("dispatcher");
        field2.setAccessible(true);
        final ItemRegistry handles = (ItemRegistry) field2.get(session.getProtocolFactory());
        final Object slow = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DeviceHandle.class, RefreshableLoader.class}, (handle, method, args) -> {
            switch (method.getName()) {
                case "start": Thread.sleep(500); return null;
                case "accepts": return ContextId.TERMINAL.equals(args[0]);
                case "getRoot": return handle;
                case "hashCode": return System.identityHashCode(handle);
                case "equals": return handle == args[0];
                default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
        SwingUtilities.invokeAndWait(() -> handles.onAlarm((DeviceHandle) slow));
        // [ETH_MIXED] set on the device, read by the first Refresh All.
        DeviceSession.put(dacGeMode(2, 2, 3));
        try {
            for (int press = 0; press <= 20 && thrown[0] == null; press++) {
                SwingUtilities.invokeAndWait(() -> gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll")));
                for (int i = 0; i < 300 && !(gauge.latencyUnit.isShowing() && gauge.latencyUnit.getText().matches("\\d+Mbps \\(\\d+xE1\\)")); i++)
                    Thread.sleep(20);
                assertTrue(press + ": " + gauge.latencyUnit.isShowing() + " " + gauge.latencyUnit.getText(), gauge.latencyUnit.isShowing() && gauge.latencyUnit.getText().matches("\\d+Mbps \\(\\d+xE1\\)"));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            SwingUtilities.invokeAndWait(() -> handles.itemStates.remove(slow));
            // The device's plain mode again, read again (to the ports' row the DAC GE's panel starts from).
            DeviceSession.put(dacGeMode(1, 0, 0));
            SwingUtilities.invokeAndWait(() -> gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll")));
            final portal.publishers.ColumnTable ports = RadioRecordPublisherFactory.createSourcePublisher(new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1)));
            final Object[] active = new Object[1];
            for (int i = 0; i < 300 && (gauge.latencyUnit.isShowing() || active[0] == null); i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> active[0] = ports.getRowCount() > 0 ? ports.getValue(0, RadioRecordPublisherFactory.activeColumn) : null);
            }
            gui[0].frame.dispose();
        }
        if (thrown[0] != null)
            throw new AssertionError(thrown[0]);
    }

    /**
     * Slot 1 picked from [DETAILS_TITLE] right after Refresh All on odu2 (the module types not read
     * again yet): the event thread went on for good, odu2 and slot 1 each set again as the module
     * shown (the list's selection, following the module, ran its pick again). Slot 1 is shown.
     */
    @Test
    public void aModulePickedRightAfterRefreshAllIsShown() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT2);
        final GuiManager[] gui = new GuiManager[1];
        final ViewController[] screen = {showInWindow(session, gui, new ContextState(ContextId.forName("odu2"), ModuleType.RAC))};
        for (int i = 0; i < 300 && find(screen[0].getPanel(), RadioLinkConfigView.class) == null; i++)
            Thread.sleep(20);
        final CircuitPickerPanel picker = (CircuitPickerPanel) find(screen[0].getPanel(), CircuitPickerPanel.class);
        java.lang.reflect.Field field = CircuitPickerPanel.class.getDeclaredField("bottomRefresh");
        field.setAccessible(true);
        final SelectionGroup cards = (SelectionGroup) field.get(picker);
        SwingUtilities.invokeAndWait(() -> {
            gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll"));
            picker.scrollWidget.toggle();
            cards.select(new portal.config.circuits.ConnectableKey(ContextId.SLOT1));
        });
        final Object[] shown = new Object[1];
        boolean idle = true;
        for (int i = 0; i < 50 && idle && shown[0] == null; i++) {
            Thread.sleep(100);
            final java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
            SwingUtilities.invokeLater(() -> {
                shown[0] = find(screen[0].getPanel(), DacGePortSettingsPanel.class);
                ran.countDown();
            });
            idle = ran.await(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue("the event thread is not idle", idle);
        SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        assertEquals(ContextId.SLOT1, picker.getSelection().getContextId());
        assertNotNull(shown[0]);
    }

    /**
     * The DAC GE's port layout, as the plug-ins screen shows it (slot 1, in a main
     * window), is the first commit's view of its link bundle: a toggle per channel placed for the
     * mode read, shown, editable only while the bundle's link flag is on (applied with
     * [ETH_TRANSPARENT] on its mode panel). Bare check boxes, always editable, were shown before.
     */
    @Test
    public void theDacGesPortLayoutIsEditableOnlyWithItsLinkFlag() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final LinkBundle bundle = LinkBundle.createFrom(new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT1)));
        final GuiManager[] gui = new GuiManager[1];
        final ViewController first = showInWindow(session, gui, new ContextState(ContextId.SLOT1, ModuleType.DAC_GE));
        assertEquals("[false, false, false, false, false, false]", layoutBoxes(first, "[false, false, false, false, false, false]"));
        SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        final ViewController screen = showInWindow(session, gui, new ContextState(ContextId.SLOT1, ModuleType.DAC_GE));
        try {
            assertEquals("[false, false, false, false, false, false]", layoutBoxes(screen, "[false, false, false, false, false, false]"));
            // [ETH_TRANSPARENT] with the link flag ticked, applied on the screen's mode panel.
            SwingUtilities.invokeAndWait(() -> {
                Container modes = (Container) ((Container) field(find(screen.getPanel(), DacGePortSettingsPanel.class), "rightPanel")).getComponent(0);
                ((javax.swing.JComboBox) modes.getComponent(1)).setSelectedItem(Status.transparentMode);
                ((javax.swing.JCheckBox) modes.getComponent(3)).setSelected(true);
                ((javax.swing.JButton) modes.getComponent(2)).doClick();
            });
            assertEquals("[true, true, true, true, true, true]", layoutBoxes(screen, "[true, true, true, true, true, true]"));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                bundle.getEnabled().setValue(Boolean.FALSE);
                gui[0].frame.dispose();
            });
        }
    }

    /**
     * The DAC GE's port layout, as slot 1's plug-ins screen shows it (in a main window),
     * paints the connections of the mode applied on the screen's mode panel between the ports and
     * channels placed: port 1 joined to channel 1 in [ETH_MIXED] and in [ETH_VLAN], and the two
     * modes painted apart (ports 2-4 joined to each other in [ETH_MIXED] only). Nothing was
     * painted between them in any mode before.
     */
    @Test
    public void theDacGesPortLayoutPaintsTheConnectionsOfItsMode() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        DeviceSession.resolve(ContextId.SLOT1);
        final GuiManager[] gui = new GuiManager[1];
        final ViewController screen = showInWindow(DeviceSession.start(), gui, new ContextState(ContextId.SLOT1, ModuleType.DAC_GE));
        layoutBoxes(screen, "[false, false, false, false, false, false]");
        // The mode panel's label, combo (the mode read) and button.
        final Component[][] row = new Component[1][];
        SwingUtilities.invokeAndWait(() -> row[0] = ((Container) ((Container) field(find(screen.getPanel(), DacGePortSettingsPanel.class), "rightPanel")).getComponent(0)).getComponents());
        final Object before = ((javax.swing.JComboBox) row[0][1]).getSelectedItem();
        try {
            applyMode(row[0], Status.mixedMode);
            final int[] mixed = paintedLayout(screen, null);
            applyMode(row[0], Status.vlanMode);
            assertTrue(!java.util.Arrays.equals(mixed, paintedLayout(screen, mixed)));
        } finally {
            applyMode(row[0], before);
            SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        }
    }

    /**
     * The shown DAC GE panel's port layout painted into an image as its panel paints itself, once a
     * connection runs through the middle between port 1 and channel 1 and the image is not the one
     * given, or after 30 s; that connection is asserted.
     */
    private static int[] paintedLayout(final ViewController screen, final int[] other) throws Exception {
        final int[][] painted = new int[1][];
        final boolean[] joined = new boolean[1];
        for (int i = 0; i < 300 && !(joined[0] && !java.util.Arrays.equals(painted[0], other)); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                Container grid = (Container) find(screen.getPanel(), LayeredPanel.class);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(grid.getWidth(), grid.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
                grid.paint(image.createGraphics());
                painted[0] = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                // The grid's children, once placed: each channel's label, then its toggle, ports first.
                java.awt.Rectangle port1 = grid.getComponentCount() > 8 ? grid.getComponent(0).getBounds() : new java.awt.Rectangle();
                java.awt.Rectangle channel1 = grid.getComponentCount() > 8 ? grid.getComponent(8).getBounds() : new java.awt.Rectangle();
                joined[0] = false;
                for (int y = Math.max(0, port1.y + port1.height / 2 - 3); y <= port1.y + port1.height / 2 + 3; y++)
                    joined[0] |= image.getRGB((port1.x + channel1.x) / 2, y) == TracePainter.traceColor.getRGB();
            });
        }
        assertTrue("port 1 and channel 1 joined", joined[0]);
        return painted[0];
    }

    /**
     * On slot 1's screen in a main window of the client's default size (880x660), the
     * mode panel's [applyLabel] button is shown whole, under none of the rate panels shown, in the
     * mode read ([ETH_TRANSPARENT], [PANEL_TITLE]) and in [ETH_MIXED] (the gauge) applied there;
     * the rate panel covered it, and the mode row was squeezed.
     */
    @Test
    public void theDacGesApplyButtonLiesUnderNoRatePanel() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        // The mode panel's label, combo and button; the mode read.
        final Component[] row = new Component[3];
        final Object[] read = new Object[1];
        final GuiManager[] gui = new GuiManager[1];
        DeviceSession.resolve(ContextId.SLOT1);
        final ViewController screen = showInWindow(DeviceSession.start(), gui, new ContextState(ContextId.SLOT1, ModuleType.DAC_GE));
        SwingUtilities.invokeAndWait(() -> gui[0].frame.setSize(880, 660));
        try {
            read[0] = ratePanelsOver(screen, row, null);
            assertEquals("[]", ratePanelsOver(screen, row, read[0]));
            applyMode(row, Status.mixedMode);
            assertEquals("[]", ratePanelsOver(screen, row, Status.mixedMode));
        } finally {
            if (read[0] != null)
                applyMode(row, read[0]);
            SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        }
    }

    /**
     * Once the shown DAC GE panel's model gives the mode (any, if null), the mode read; else the
     * rate panels shown whose bounds meet its [applyLabel] button's, and whether the button is
     * narrower than it asks, over 2 s. row gets the mode panel's label, combo and button.
     */
    private static Object ratePanelsOver(final ViewController screen, final Component[] row, Object mode) throws Exception {
        final Object[] selected = new Object[1];
        final java.util.Set over = new java.util.TreeSet();
        for (int i = 0; i < 300 && (selected[0] == null || mode != null && mode != selected[0]); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                Component panel = find(screen.getPanel(), DacGePortSettingsPanel.class);
                wmt.common.components.RouteModel link = panel == null ? null : (wmt.common.components.RouteModel) field(panel, "linkModel");
                selected[0] = link != null && link.isModelValid() ? link.getSelected() : null;
            });
        }
        if (mode == null)
            return selected[0];
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                Container panel = (Container) find(screen.getPanel(), DacGePortSettingsPanel.class);
                System.arraycopy(((Container) ((Container) field(panel, "rightPanel")).getComponent(0)).getComponents(), 0, row, 0, 3);
                java.awt.Rectangle button = SwingUtilities.convertRectangle(row[2].getParent(), row[2].getBounds(), panel);
                for (String name : new String[] {"learnPanel", "statusPanel"}) {
                    Component rates = ((portal.ui.widgets.Widget) field(panel, name)).getComponent();
                    if (rates.isShowing() && rates.getBounds().intersects(button))
                        over.add(name);
                }
                if (row[2].getWidth() < row[2].getPreferredSize().width)
                    over.add("squeezed");
            });
        }
        return String.valueOf(over);
    }

    /** Whether each check box of the shown DAC GE panel's port layout is enabled, or hidden; once as expected or after 30 s. */
    private static String layoutBoxes(final ViewController screen, String expected) throws Exception {
        final String[] boxes = new String[1];
        for (int i = 0; i < 300 && !expected.equals(boxes[0]); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                java.util.List enabled = new java.util.ArrayList();
                for (Component box : boxesIn((Container) field(find(screen.getPanel(), DacGePortSettingsPanel.class), "leftPanel")))
                    enabled.add(box.isShowing() ? Boolean.valueOf(box.isEnabled()) : "hidden");
                boxes[0] = String.valueOf(enabled);
            });
        }
        return boxes[0];
    }

    private static Object field(Component panel, String name) {
        try {
            java.lang.reflect.Field field = DacGePortSettingsPanel.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static java.util.List<Component> boxesIn(Container c) {
        java.util.List<Component> boxes = new java.util.ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child instanceof javax.swing.JCheckBox)
                boxes.add(child);
            else if (child instanceof Container)
                boxes.addAll(boxesIn((Container) child));
        }
        return boxes;
    }

    /** The plug-ins screen on a module, in a main window of the session (gui[0]), as the client shows it. */
    private static ViewController showInWindow(final ServiceController session, final GuiManager[] gui, final ContextState module) throws Exception {
        final ViewController[] screen = new ViewController[1];
        SwingUtilities.invokeAndWait(() -> {
            gui[0] = new GuiManager(MainFrame.createFrame(options -> { }));
            gui[0].setSession(session);
            screen[0] = (ViewController) new ScreenFactory(null, new BaseMarker(), session, null, null).createScreen("ConfEditPlugins");
            screen[0].setEventHandler(event -> { });
            gui[0].frame.setSize(1400, 1000);
            gui[0].frame.setVisible(true);
            ScreenIdentifier shown = new ScreenIdentifier("ConfEditPlugins", module);
            screen[0].setSourceAndType(gui[0].frame, shown);
            ViewController.selectPresenter(screen[0], shown);
            ViewController.activatePresenter(screen[0]);
        });
        return screen[0];
    }

    /** The DAC GE's mode rows as a commit writes them: PORT_NUMBER 1, PORT_ACTIVE 2, PORT_NUMBER 2. */
    private static MessageBase[] dacGeMode(int first, int active, int second) {
        ContextIdentifier slot1 = ContextIdentifier.fromTypeName(ContextId.SLOT1, true);
        IntegerAttribute[] rows = {new IntegerAttribute(slot1, syviza.definition.ObjectDefinitions.PORT_NUMBER, 1),
            new IntegerAttribute(slot1, syviza.definition.ObjectDefinitions.PORT_ACTIVE, 2),
            new IntegerAttribute(slot1, syviza.definition.ObjectDefinitions.PORT_NUMBER, 2)};
        rows[0].setInt(first);
        rows[1].setInt(active);
        rows[2].setInt(second);
        return rows;
    }

    /**
     * In a fresh client the gauge is shown with its unit and summary read and UPSTREAM
     * (first asked by RatePanel.update) still being read; the label stayed 'Mbps' when it came.
     */
    @Test
    public void theDacGesGaugeIsWholeWhenItsUpstreamComesLast() throws Exception {
        RatePanel gauge = showGauge();
        final Publisher upstream = DeviceSession.start().getProtocolFactory().publisherFor(
            RequestKey.ofFrameworkDefault(new FrameworkNode(ContextId.SLOT1), syviza.definition.ObjectDefinitions.UPSTREAM));
        SwingUtilities.invokeAndWait(() -> {
            gauge.getComponent().setVisible(false);
            ItemRegistry.dispatch(upstream);
            gauge.getComponent().setVisible(true);
        });
        for (int i = 0; i < 300 && !gauge.latencyUnit.getText().matches("\\d+Mbps \\(\\d+xE1\\)"); i++)
            Thread.sleep(20);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(gauge.getComponent()).dispose());
        assertTrue(gauge.latencyUnit.getText(), gauge.latencyUnit.getText().matches("\\d+Mbps \\(\\d+xE1\\)"));
    }

    /** Slot 1's gauge panel as the DAC GE's panel shows it in a mode that is not plain. */
    private static RatePanel showGauge() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final RatePanel gauge = new RatePanel();
        final FrameworkNode slot1 = new FrameworkNode(ContextId.SLOT1);
        SwingUtilities.invokeAndWait(() -> gauge.update(session.getProtocolFactory(), slot1));
        // Shown once the module's rates are read, as the DAC GE's panel shows it (after its mode).
        final portal.publishers.ParameterSet rates = session.getProtocolFactory().tableFor(
            TableObjectKey.createDefault(slot1, portal.diagnostics.ethernet.EthernetStatusSources.PROTOCOL_IDS));
        final Object[] rate = new Object[1];
        for (int i = 0; i < 300 && rate[0] == null; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> rate[0] = rates.getValue(0, syviza.definition.ObjectDefinitions.SUMMARY));
        }
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Frame frame : java.awt.Frame.getFrames())
                frame.dispose();
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(gauge.getComponent());
            gauge.getComponent().setVisible(true);
            frame.pack();
            frame.setVisible(true);
        });
        return gauge;
    }

    /**
     * A mode switch writes each port's level into the DAC GE's port model
     * (SettingsApplier, ModelRefreshTask -> MonitoredModelAdapter.setLevel), a number; the level
     * column was the threshold flag, a Boolean column (ClassCastException in ThresholdEvaluator).
     */
    @Test
    public void aDacGePortsLevelIsTakenByItsPortModel() throws Exception {
        final ServiceController session = DeviceSession.start();
        final wmt.common.framework.ProtectableComponent module = DeviceSession.resolve(ContextId.SLOT1);
        final ModelSet[] models = new ModelSet[1];
        SwingUtilities.invokeAndWait(() -> models[0] = session.open(new ModelDescriptor[] {
            new ModelDescriptor(ComponentId.ethernetPortModel, ProtectionType.LEVEL_B)}, module));
        final MonitoredModelAdapter ports = (MonitoredModelAdapter) models[0].getModels()[0];
        SwingUtilities.invokeAndWait(() -> ports.setLevel(1, 2));
    }

    /** The mode chosen in the mode panel's combo (its label, combo and button) and applied. */
    private static void applyMode(final Component[] row, final Object mode) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ((javax.swing.JComboBox) row[1]).setSelectedItem(mode);
            ((javax.swing.JButton) row[2]).doClick();
        });
    }

    /**
     * The DAC GE's channel rate field, shown, can be edited (the terminal does not size
     * the channels from the circuits) and its state shows beside it, and Commit All writes the
     * rate set there; the state follows the rate committed (3, within the capacity 4: up).
     */
    @Test
    public void theDacGesChannelRateTakesAnEditThatCommitAllWrites() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final DacGePortSettingsPanel panel = (DacGePortSettingsPanel) showPresenter(session, ContextId.SLOT1, ModuleType.DAC_GE, DacGePortSettingsPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
        final javax.swing.JLabel state = (javax.swing.JLabel) named(panel.primaryControl.getComponent(), "statusLabel");
        for (int i = 0; i < 300 && !(panel.primaryField.getCombo().isEnabled() && !"...".equals(state.getText())); i++)
            Thread.sleep(100);
        assertTrue(panel.primaryField.getCombo().isEnabled());
        assertTrue(state.getText(), !"...".equals(state.getText()));
        SwingUtilities.invokeAndWait(() -> panel.primaryField.getCombo().setValue(new BigDecimal("3")));
        DeviceSession.commit();
        String rate = syviza.definition.ObjectDefinitions.ethRate.getObjectId() + "/4099/1=00000003";
        for (int i = 0; i < 300 && ProtectionPairingTest.active().indexOf(rate) < 0; i++)
            Thread.sleep(100);
        assertTrue(ProtectionPairingTest.active().indexOf(rate) >= 0);
        for (int i = 0; i < 100 && !syviza.definition.ChannelStatus.up.getName().equals(state.getText()); i++)
            Thread.sleep(100);
        assertEquals(syviza.definition.ChannelStatus.up.getName(), state.getText());
    }

    /**
     * The RAC's TX power, read as the screen reads it: its modulation row in one walk with
     * its slot's alarm I/O lines, which the main window's alarm models read (they share TEXT). The
     * walk gave no rows: the power showed 0 in 0..10.
     */
    @Test
    public void theRacsTxPowerIsReadInOneWalkWithItsAlarmIoLines() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT2);
        final Scope rac = new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT2));
        final Publisher[] range = new Publisher[1];
        SwingUtilities.invokeAndWait(() -> {
            Notifiable shown = new Notifiable() {
                public void run() {
                }
            };
            SettingsRecordSource.create(rac).addListener(shown);
            range[0] = TxPowerPublishers.createRange(rac, new RadioModulationHub(rac));
            range[0].addListener(shown);
        });
        for (int i = 0; i < 300 && !range[0].hasValue(); i++)
            Thread.sleep(100);
        // the stand-in's QPSK range, -10.0 to 20.0, no more than its level 0
        assertEquals(0, new BigDecimal("-10.0").compareTo(((DecimalRange) range[0].getValue()).getMin()));
        assertEquals(0, BigDecimal.ZERO.compareTo(((DecimalRange) range[0].getValue()).getMax()));
    }

    /**
     * A failure detection mode chosen on the DAC GE's presenter as the screen shows it
     * (slot 1; it gets its models, two had no builder) and a transmit frequency set on the RAC
     * (slot 2, in its band's range read from the device) are both written by one Commit All;
     * so are the DAC GE's address learning, ticked, and the RAC's TX power, in its range.
     */
    @Test
    public void settingsChangedOnTheDacGeAndTheRacReachTheDevice() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        DeviceSession.resolve(ContextId.SLOT2);
        final DacGePortSettingsPanel[] panel = {(DacGePortSettingsPanel) showPresenter(session, ContextId.SLOT1, ModuleType.DAC_GE, DacGePortSettingsPanel.class)};
        for (int i = 0; i < 300 && !panel[0].modeCombo.isEnabled(); i++)
            Thread.sleep(100);
        assertTrue(panel[0].modeCombo.isEnabled());
        // The RAC's transmit frequency as its settings field reads and writes it (the field itself
        // follows its values only while it shows, which a headless test never does): the band's
        // range and the frequency read from the device, a frequency set in the range.
        Scope rac = new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT2));
        final Publisher range = DecimalConstants.getFrequencyRange(rac);
        final Publisher frequency = DecimalConstants.access$1000(rac);
        Notifiable shown = new Notifiable() {
            public void run() {
            }
        };
        range.addListener(shown);
        frequency.addListener(shown);
        // The TX power field's bounds and value (LinkPluginConfigView): the link's power range
        // (its modulation's, no more than its level), the power read from the device.
        final Publisher powerRange = TxPowerPublishers.createRange(rac, new RadioModulationHub(rac));
        final Publisher power = TxPowerPublishers.getPrimaryCircuit(rac);
        powerRange.addListener(shown);
        power.addListener(shown);
        for (int i = 0; i < 300 && !(range.hasValue() && frequency.hasValue() && powerRange.hasValue() && power.hasValue()); i++)
            Thread.sleep(100);
        // the stand-in's QPSK range, -10.0 to 20.0, no more than its level 0
        assertEquals(0, new BigDecimal("-10.0").compareTo(((DecimalRange) powerRange.getValue()).getMin()));
        assertEquals(0, BigDecimal.ZERO.compareTo(((DecimalRange) powerRange.getValue()).getMax()));
        // the stand-in's plan: transmit 7100-7300, reference 7240 less the shift 40
        assertEquals(0, new BigDecimal("7100").compareTo(((BigDecimalRange) range.getValue()).getMin()));
        assertEquals(0, new BigDecimal("7300").compareTo(((BigDecimalRange) range.getValue()).getMax()));
        assertEquals(0, new BigDecimal("7200").compareTo(((Decimal) frequency.getValue()).bigDecimalValue()));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0].modeCombo.setSelectedItem(FailureDetectionMode.RAPID_DETECTION);
                panel[0].addressLearningBox.doClick();
                frequency.setValue(new Decimal(new BigDecimal("7230")));
                power.setValue(new Decimal(new BigDecimal("-3.0")));
            }
        });
        DeviceSession.commit();
        String mode = ProtocolAttributes.FAILURE_DETECTION.getObjectId() + "/4099/0=00000001";
        String offset = ObjectDefinitions.getInstance().lookup("TX_FREQ_OFFSET").getObjectId() + "/8195/0=0000001e";
        String learning = syviza.definition.ObjectDefs.CE_CONFIG_PORT_MAC_LEARNING.getObjectId() + "/4099/0=00000001";
        String txPower = syviza.definition.FieldDefinitions.PRIMARY_VALUE.getObjectId() + "/8195/0=ffffffe2";
        for (int i = 0; i < 300 && (ProtectionPairingTest.active().indexOf(mode) < 0 || ProtectionPairingTest.active().indexOf(offset) < 0); i++)
            Thread.sleep(100);
        assertTrue(ProtectionPairingTest.active().indexOf(mode) >= 0);
        assertTrue(ProtectionPairingTest.active().indexOf(offset) >= 0);
        assertTrue(ProtectionPairingTest.active().indexOf(learning) >= 0);
        assertTrue(ProtectionPairingTest.active().indexOf(txPower) >= 0);
    }

    /**
     * The RAC's level fields are bounded by the edges of its selected band's transmit range, read
     * from the plan's row of that band as the frequency field's range is.
     */
    @Test
    public void theRacsLevelFieldsAreBoundedByTheSelectedBandsRange() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT2);
        Scope rac = new Scope(session.getProtocolFactory(), new FrameworkNode(ContextId.SLOT2));
        final Publisher range = DecimalConstants.getFrequencyRange(rac);
        final Publisher high = ServicePublishers.create(rac).getMergedPublisher();
        Notifiable shown = new Notifiable() {
            public void run() {
            }
        };
        range.addListener(shown);
        high.addListener(shown);
        for (int i = 0; i < 300 && !(range.hasValue() && high.hasValue()); i++)
            Thread.sleep(100);
        // the stand-in's plan: transmit 7100-7300
        assertEquals(new Decimal(new BigDecimal("7300")), high.getValue());
    }

    /**
     * The DAC GE's address learning changed on the device behind the client is shown once
     * the session starts over (Refresh All, the reconnect), which loads it again: its box stayed as
     * it was when the module's port table was not read after that load.
     */
    @Test
    public void theDacGesAddressLearningFollowsTheDeviceWhenTheSessionStartsOver() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT1);
        final DacGePortSettingsPanel panel = (DacGePortSettingsPanel) showPresenter(session, ContextId.SLOT1, ModuleType.DAC_GE, DacGePortSettingsPanel.class);
        for (int i = 0; i < 300 && !panel.modeCombo.isEnabled(); i++)
            Thread.sleep(100);
        final boolean shown = panel.addressLearningBox.isSelected();
        // Changed on the device and back, each followed by the session's start.
        for (boolean learning : new boolean[] {!shown, shown}) {
            IntegerAttribute value = new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT1, true), syviza.definition.ObjectDefs.CE_CONFIG_PORT_MAC_LEARNING, 0);
            value.setInt(learning ? 1 : 0);
            DeviceSession.put(new MessageBase[] {value});
            SwingUtilities.invokeAndWait(() -> session.start());
            for (int i = 0; i < 100 && panel.addressLearningBox.isSelected() != learning; i++)
                Thread.sleep(100);
            assertEquals(learning, panel.addressLearningBox.isSelected());
        }
    }

    /**
     * A change of the RAC's remote profile capability (SECONDARY_ROUTES) on the device
     * while the RAC is shown reaches its profile panel: the capability no longer lists the current
     * profile (B), and the mismatch warning shows.
     */
    @Test
    public void aCapabilityChangeWhileTheRacIsShownShowsTheProfileMismatch() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT2);
        RadioLinkConfigView panel = (RadioLinkConfigView) showPresenter(session, ContextId.SLOT2, ModuleType.RAC, RadioLinkConfigView.class);
        LinkPluginConfigView side = primarySide(panel);
        for (int i = 0; i < 300 && !(panel.isActive() && !side.mismatchWarningLabel.isVisible()); i++)
            Thread.sleep(100);
        assertTrue(panel.isActive() && !side.mismatchWarningLabel.isVisible());
        try {
            profileCapability(ProtocolType.TYPE_C);
            for (int i = 0; i < 300 && !side.mismatchWarningLabel.isVisible(); i++)
                Thread.sleep(100);
            assertTrue(side.mismatchWarningLabel.isVisible());
        } finally {
            profileCapability(ProtocolType.TYPE_B);
        }
    }

    /** The RAC of slot 2's remote profile capability on the device: one profile. */
    private static void profileCapability(ProtocolType profile) throws Exception {
        IntegerAttribute capability = new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT2, true), syviza.definition.Definitions.SECONDARY_ROUTES, 0);
        capability.setInt(profile.getEncoding());
        DeviceSession.put(new MessageBase[] {capability});
    }

    /** The panel's primary side (its profile panel's widgets). */
    static LinkPluginConfigView primarySide(RadioLinkConfigView panel) throws Exception {
        java.lang.reflect.Field side = RadioLinkConfigView.class.getDeclaredField("primaryPanel");
        side.setAccessible(true);
        return (LinkPluginConfigView) side.get(panel);
    }
}
