package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import syviza.definition.Definitions;
import syviza.definition.ObjectDefs;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ServiceDetails;
import wmt.common.framework.NullListener;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TrackerListener;

/**
 * A pairing chosen in the partner dialog (RAC 2 with RAC 3 as hot standby),
 * applied as the dialog's OK applies it, reaches the stand-in with Commit All: the protection
 * context's row holds the type, the source and the destination.
 */
public class ProtectionPairingTest {

    /** A window test's display, taken before the session's start makes the tests headless. */
    @org.junit.BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /** The stand-in's values set so far (cfg-active: a line "object/context/instance=hex" each). */
    public static String active() throws Exception {
        InputStream in = new URL("http://127.0.0.1:26080/cfg-active").openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0;)
            out.write(b);
        in.close();
        return new String(out.toByteArray(), "ISO-8859-1");
    }

    private static String hex(String text) {
        StringBuilder s = new StringBuilder();
        for (char c : text.toCharArray())
            s.append(String.format("%02x", (int) c));
        return s.toString();
    }

    /** The protection screen, and the scope of its panel for RAC 2 (the partner dialog's), once read. */
    public static Scope rac2() throws Exception {
        final Scope scope = DeviceSession.scope();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new ProtectionEditPanel(scope);
            }
        });
        Scope device = scope.withContext(new FrameworkNode(ContextId.SLOT2));
        for (int i = 0; i < 300 && !(CircuitViewModel.forContext(device).getPrimary().isBound() && ProtectionPairManager.getInstance(scope).isBound()); i++)
            Thread.sleep(100);
        return device;
    }

    /** RAC 2 paired with RAC 3 as hot standby, as the partner dialog's OK applies it. */
    public static void pair(final Scope device) throws Exception {
        final Publisher module = CircuitViewModel.forContext(device).getPrimary();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // PartnerDialog's OK (ApplyPairing): the circuit, its partner and the type chosen.
                try {
                    new ModelUpdateTask(device, device.getContext().getId(), module, new Constant(ContextId.SLOT3),
                        new Constant(ProtectionType.HOT_STANDBY), ProtectionPairManager.getInstance(device),
                        CircuitModule.createModules(device)).run();
                } catch (java.awt.HeadlessException e) {
                    // The progress dialog of the RAC's settings, shown once the pairing is made.
                }
            }
        });
    }

    @Test
    public void aPairingChosenInTheDialogReachesTheDevice() throws Exception {
        final Scope device = rac2();
        // The terminal's interfaces, which Commit All takes the connection's from.
        IpInterfaceStore interfaces = (IpInterfaceStore) DeviceSession.open(ComponentId.terminalIpAddressModel);
        for (int i = 0; i < 300 && interfaces.findInterfaceByAddress(ConnectionManager.getInstance().getConnection()) == null; i++)
            Thread.sleep(100);
        pair(device);
        // Commit All, as the client runs it once the session is prepared, when it holds the edit;
        // once more if a commit ends in an error (the reply to a commit stage's
        // first request can arrive before the stage records the request, which ends it).
        String row = "/1/1=";
        String type = ObjectDefs.PROTECTION.getObjectId() + row + "0000000" + ProtectionType.HOT_STANDBY.intValue();
        String config = "";
        for (int commit = 0; commit < 3 && config.indexOf(type) < 0; commit++) {
            // Started once a commit: start() connects again when the connection is down (a 30 s logon wait each).
            ServiceController session = DeviceSession.start();
            session.onPrepareService();
            for (int i = 0; i < 300 && !session.isConnected(); i++)
                Thread.sleep(100);
            session.addListener(new TrackerListener() {
                public void trackerEventArrived(ProgressEvent event) {
                }
            });
            for (int i = 0; i < 150 && config.indexOf(type) < 0; i++) {
                Thread.sleep(100);
                config = active();
            }
        }
        assertTrue(config, config.indexOf(type) >= 0);
        assertTrue(config, config.indexOf(ObjectDefinitions.getInstance().lookup("PROTECTION_SOURCE").getObjectId() + row + hex("slot2")) >= 0);
        assertTrue(config, config.indexOf(ObjectDefinitions.getInstance().lookup("PROTECTION_DESTINATION").getObjectId() + row + hex("slot3")) >= 0);
    }

    /**
     * The component tree holds a pairing as soon as it is made, with no read of the
     * pairings between, so prot0 picked on the plug-ins screen has its component (before: none, a
     * NullPointerException in ComponentScreen.getTerminalComponent, until Refresh All).
     */
    @Test
    public void aPairingMadeReachesTheComponentTree() throws Exception {
        final Scope device = rac2();
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT3);
        pair(device);
        for (int i = 0; i < 100 && session.resolve(ContextId.PROT0) == null; i++)
            Thread.sleep(100);
        assertTrue(session.resolve(ContextId.PROT0) != null && session.resolve(ContextId.PROT0) == session.resolve(ContextId.SLOT3));
    }

    /**
     * The plug-ins screen left on odu2, RAC 2 and RAC 3 paired, shows odu2 as RAC 2's own
     * once shown again after the pairing was undone ([BYPASS_BUTTON]) on another screen (before: the
     * pair's view, odu2 told again being the module shown).
     */
    @Test
    public void anOduShownAgainShowsItsPairingUndone() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final Scope device = rac2();
        final ServiceController session = DeviceSession.start();
        if (!ProtectionPairManager.getInstance(device).isPairedWith(ContextId.SLOT2, ContextId.SLOT3))
            pair(device);
        final GuiManager[] gui = {showPluginsScreen(session)};
        SwingUtilities.invokeAndWait(() -> ((CircuitPickerPanel) PluginScreenTest.find(gui[0].frame, CircuitPickerPanel.class))
            .setSelection(new ContextState(ContextId.forName("odu2"), wmt.common.framework.ModuleType.RAC)));
        javax.swing.JLabel header = pairsHeader(gui[0]);
        assertTrue(header.getText(), header.getText().indexOf(" & ") > 0);
        SwingUtilities.invokeAndWait(() -> {
            gui[0].navigateTo(new ScreenIdentifier("ConfEditInformation"));
            ProtectionPairManager.getInstance(device).removePairing(ContextId.PROT0);
        });
        for (int i = 0; i < 100 && session.resolve(ContextId.SLOT2) == session.resolve(ContextId.SLOT3); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> gui[0].navigateTo(new ScreenIdentifier("ConfEditPlugins")));
        for (int i = 0; i < 100 && header.getText().indexOf(" & ") > 0; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        assertTrue(header.getText(), header.getText().length() > 0 && header.getText().indexOf(" & ") < 0);
    }

    /**
     * The plug-ins screen on odu2 while the device holds RAC 2 and RAC 3 paired, the
     * pairing undone on the device behind the client, Refresh All: odu2 shows RAC 2's own view
     * (before: the pair's, the screen not told its module again).
     */
    @Test
    public void anOduShowsItsPairingUndoneOnTheDeviceAfterRefreshAll() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        protectionOnTheDevice(ProtectionType.HOT_STANDBY.intValue(), "slot2", "slot3");
        // Read again as at the client's start.
        SwingUtilities.invokeAndWait(() -> {
            new Scope(session.getProtocolFactory()).refresh();
            session.start();
        });
        DeviceSession.resolve(ContextId.PROT0);
        final GuiManager[] gui = {showPluginsScreen(session)};
        final CircuitPickerPanel picker = (CircuitPickerPanel) PluginScreenTest.find(gui[0].frame, CircuitPickerPanel.class);
        for (int i = 0; i < 300 && picker.getSelection() == null; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> picker.setSelection(new ContextState(ContextId.forName("odu2"), wmt.common.framework.ModuleType.RAC)));
        javax.swing.JLabel header = pairsHeader(gui[0]);
        assertTrue(header.getText(), header.getText().indexOf(" & ") > 0);
        protectionOnTheDevice(ProtectionType.NON_PROTECTED.intValue(), "", "");
        SwingUtilities.invokeAndWait(() -> gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll")));
        for (int i = 0; i < 100 && header.getText().indexOf(" & ") > 0; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        assertTrue(header.getText(), header.getText().length() > 0 && header.getText().indexOf(" & ") < 0);
    }

    /** The header of the link view shown on the plug-ins screen, once it names a pair (up to 30 s). */
    private static javax.swing.JLabel pairsHeader(GuiManager gui) throws Exception {
        javax.swing.JLabel header = null;
        for (int i = 0; i < 300 && !(header != null && header.getText().indexOf(" & ") > 0); i++) {
            Thread.sleep(100);
            Component panel = PluginScreenTest.find(gui.frame, RadioLinkConfigView.class);
            header = panel == null ? null : PluginScreenTest.primarySide((RadioLinkConfigView) panel).headerLabel;
        }
        return header;
    }

    /** The device's first protection row set behind the client: its type, source and destination. */
    private static void protectionOnTheDevice(int type, String source, String destination) throws Exception {
        IntegerAttribute protection = new IntegerAttribute(ContextIdentifier.PRIMARY, ObjectDefs.PROTECTION, 1);
        protection.setInt(type);
        OctetStringAttribute from = new OctetStringAttribute(ContextIdentifier.PRIMARY, ProtectionPairManager.gwProperty, 1);
        from.setBytes(source.getBytes("ISO-8859-1"));
        OctetStringAttribute to = new OctetStringAttribute(ContextIdentifier.PRIMARY, ProtectionPairManager.mzProperty, 1);
        to.setBytes(destination.getBytes("ISO-8859-1"));
        DeviceSession.put(new MessageBase[] {protection, from, to});
    }

    /**
     * prot0 shown on the plug-ins screen, Refresh All, and the screen shown again
     * while the pairings are not read again yet: no exception, and a pick still shows its view.
     */
    @Test
    public void prot0ShownAgainWhileThePairingsAreReadAgain() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final Scope device = rac2();
        final ServiceController session = DeviceSession.start();
        final OutdoorUnitService slots = (OutdoorUnitService) DeviceSession.open(ComponentId.slotComponentsModel);
        if (!ProtectionPairManager.getInstance(device).isPairedWith(ContextId.SLOT2, ContextId.SLOT3))
            pair(device);
        for (int i = 0; i < 100 && session.resolve(ContextId.PROT0) == null; i++)
            Thread.sleep(100);
        final GuiManager[] gui = {showPluginsScreen(session)};
        final CircuitPickerPanel picker = (CircuitPickerPanel) PluginScreenTest.find(gui[0].frame, CircuitPickerPanel.class);
        SwingUtilities.invokeAndWait(() -> picker.setSelection(new ContextState(ContextId.PROT0, wmt.common.framework.ModuleType.RAC)));
        pairsHeader(gui[0]);
        final Object[] unread = new Object[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                gui[0].navigateTo(new ScreenIdentifier("ConfEditInformation"));
                new Scope(device.getRegistry()).refresh();
                slots.notifyModelChangeListeners();
                unread[0] = session.resolve(ContextId.PROT0);
                gui[0].navigateTo(new ScreenIdentifier("ConfEditPlugins"));
            });
            assertEquals(null, unread[0]);
            SwingUtilities.invokeAndWait(() -> picker.setSelection(new ContextState(ContextId.SLOT1, wmt.common.framework.ModuleType.DAC_GE)));
            for (int i = 0; i < 100 && PluginScreenTest.find(gui[0].frame, RadioLinkConfigView.class) != null; i++)
                Thread.sleep(100);
            assertEquals(null, PluginScreenTest.find(gui[0].frame, RadioLinkConfigView.class));
        } finally {
            SwingUtilities.invokeAndWait(() -> gui[0].frame.dispose());
        }
    }

    /** The plug-ins screen in a main window of the session, opened as the client's menu opens it. */
    private static GuiManager showPluginsScreen(final ServiceController session) throws Exception {
        final GuiManager gui = mainWindow(session, options -> { });
        SwingUtilities.invokeAndWait(() -> {
            gui.frame.setVisible(true);
            gui.navigateTo(new ScreenIdentifier("ConfEditPlugins"));
        });
        for (int i = 0; i < 300 && PluginScreenTest.find(gui.frame, CircuitPickerPanel.class) == null; i++)
            Thread.sleep(20);
        return gui;
    }

    /** A main window (GuiManager, the screen registry) not shown yet, its screens' options handed to the controller. */
    public static GuiManager mainWindow(final ServiceController session, final FrameController options) throws Exception {
        final GuiManager[] gui = new GuiManager[1];
        SwingUtilities.invokeAndWait(() -> {
            gui[0] = new GuiManager(MainFrame.createFrame(options));
            gui[0].setSession(session);
            gui[0].setScreenRegistry(new ScreenRegistry(new wmt.common.app.ScreenFactory(null, new BaseMarker(), session, null, null)));
        });
        return gui[0];
    }

    /**
     * With RAC 2 and RAC 3 paired, Refresh All reads the pairings again; a slot
     * component's change passed on meanwhile regroups the logical components, so the interface
     * names read from them (ChannelSynchronizer.collectChannels) ask no pair's name while its
     * pairing is not read (before: NullPointerException on the event thread).
     */
    @Test
    public void theLogicalComponentsNamesReadWhileThePairingsAreReadAgain() throws Exception {
        final Scope device = rac2();
        final ServiceController session = DeviceSession.start();
        final OutdoorUnitService slots = (OutdoorUnitService) DeviceSession.open(ComponentId.slotComponentsModel);
        pair(device);
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        // Read back (Refresh All): the slot components rebuilt, RAC 2 and RAC 3 grouped.
        for (int i = 0; i < 300 && session.resolve(ContextId.SLOT2) != session.resolve(ContextId.SLOT3); i++) {
            if (i % 50 == 0)
                SwingUtilities.invokeAndWait(() -> new Scope(device.getRegistry()).refresh());
            Thread.sleep(100);
        }
        assertTrue(session.resolve(ContextId.SLOT2) == session.resolve(ContextId.SLOT3));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Scope(device.getRegistry()).refresh();
                slots.notifyModelChangeListeners();
                wmt.common.framework.ProtectableComponent[] logical = ((AggregateModelService) session.componentTree).getComponents();
                for (int i = 0; i < logical.length; i++)
                    if (logical[i] instanceof ChannelInfoSource)
                        for (int channel = 0; channel < ((ChannelInfoSource) logical[i]).getTotalChannelCount(); channel++)
                            ((ChannelInfoSource) logical[i]).getChannelName(channel);
            }
        });
    }

    /**
     * Refresh All reads the multilink PPP bundles (and the pairings) again; the interface
     * list keeps a bundle meanwhile, so its address row read back finds its interface (before: the
     * bundles' callback rebuilt the list while their table had no value, the row was not present
     * and the address tab counted as edited).
     */
    @Test
    public void theInterfaceListKeepsABundleWhileRefreshAllReadsTheBundlesAgain() throws Exception {
        // Bundle mlppp2 (interface 6), the interface of the interface table's row 14.
        IntegerAttribute bundle = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_INTERFACE, 2);
        bundle.setInt(6);
        IntegerAttribute mode = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_ENCODING, 2);
        mode.setInt(ProtocolMode.SECOND.getEncoding());
        DeviceSession.put(new MessageBase[] {bundle, mode});
        final ChannelSynchronizer interfaces = (ChannelSynchronizer) DeviceSession.open(ComponentId.ipInterfaceModel);
        for (int i = 0; i < 300 && interfaces.findItem(InterfaceType.byRow(14)) == null; i++)
            Thread.sleep(100);
        assertNotNull(interfaces.findItem(InterfaceType.byRow(14)));
        final Scope scope = DeviceSession.scope();
        SwingUtilities.invokeAndWait(() -> scope.refresh());
        // Once the refresh's event is through (the bundles are read again after 1 s).
        SwingUtilities.invokeAndWait(() -> { });
        assertNotNull(interfaces.findItem(InterfaceType.byRow(14)));
    }

    /**
     * A new client on a paired stand-in: the physical components model has told the
     * slot components what it holds by the time it is ready (before: ready first, read after, so the
     * slot components were prepared with none, and the logical components grouped the pairing read
     * before it with no RAC 2: NullPointerException in PairingRulesModel.matches).
     */
    @Test
    public void thePhysicalComponentsAreHeldWhenTheirModelIsReady() throws Exception {
        final wmt.common.framework.ChannelModel physical = new wmt.common.framework.ChannelModel(new ServiceDetails("physical", new NullListener()),
            (ModelView) DeviceSession.open(ComponentId.equipmentModel), DeviceSession.scope(), new CategoryNameResolver(null));
        // As OutdoorUnitService takes them: its item collection, read when it is prepared.
        final wmt.common.framework.ItemCollection held = physical.getItemCollection(collection -> { });
        final Boolean[] heldWhenReady = {null};
        new wmt.common.framework.AbstractModel(new ServiceDetails("slots", new NullListener())) {
            {
                addServiceDependencies(physical);
            }

            protected void onPrepareService() {
                heldWhenReady[0] = held.isReady();
            }
        }.registerServiceRequest2(new Object(), null);
        for (int i = 0; i < 300 && heldWhenReady[0] == null; i++)
            Thread.sleep(100);
        assertTrue(Boolean.TRUE.equals(heldWhenReady[0]));
    }

    /** RAC 2 and RAC 3 paired (once) and committed; the pair's loss spinners as prot0's view on the plug-ins screen shows them. */
    private static wmt.common.components.SensorViewModel pairsLoss() throws Exception {
        final Scope device = rac2();
        final ServiceController session = DeviceSession.start();
        if (!ProtectionPairManager.getInstance(device).isPairedWith(ContextId.SLOT2, ContextId.SLOT3)) {
            pair(device);
            DeviceSession.commit();
            DeviceSession.awaitCommit();
        }
        for (int i = 0; i < 300 && session.resolve(ContextId.PROT0) == null; i++) {
            if (i % 50 == 0)
                SwingUtilities.invokeAndWait(() -> session.start());
            Thread.sleep(100);
        }
        RadioLinkConfigView panel = (RadioLinkConfigView) PluginScreenTest.showPresenter(session, ContextId.PROT0, wmt.common.framework.ModuleType.RAC, RadioLinkConfigView.class);
        java.lang.reflect.Field field = RadioLinkConfigView.class.getDeclaredField("sensorModel");
        field.setAccessible(true);
        wmt.common.components.SensorViewModel loss = null;
        for (int i = 0; i < 300 && !((loss = (wmt.common.components.SensorViewModel) field.get(panel)) != null && loss.isModelValid()); i++)
            Thread.sleep(100);
        return loss;
    }

    /**
     * A loss typed on the pair's view and not committed is dropped by Refresh All
     * (the pairings read again), and its spinner shows the device's value again.
     */
    @Test
    public void refreshAllShowsThePairsLossAsTheDeviceHoldsIt() throws Exception {
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final BigDecimalSpinnerModel lower = pairsLoss().getLowerModel();
        final Object kept = lower.getValue();
        final ServiceController session = DeviceSession.start();
        final GuiManager[] gui = new GuiManager[1];
        SwingUtilities.invokeAndWait(() -> {
            lower.setValue(new java.math.BigDecimal("4.2"));
            gui[0] = new GuiManager(MainFrame.createFrame(options -> { }));
            gui[0].setSession(session);
            gui[0].navigateTo(new ScreenIdentifier("FileRefreshAll"));
        });
        for (int i = 0; i < 100 && !kept.equals(lower.getValue()); i++)
            Thread.sleep(100);
        gui[0].frame.dispose();
        assertEquals(kept, lower.getValue());
    }

    /**
     * The pair's loss, shown and set with one decimal, is written in tenths, as the
     * device holds it (6.5 was written 6).
     */
    @Test
    public void aPairsLossIsWrittenInTenths() throws Exception {
        final BigDecimalSpinnerModel upper = pairsLoss().getUpperModel();
        SwingUtilities.invokeAndWait(() -> upper.setValue(new java.math.BigDecimal("6.5")));
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        String loss = ObjectDefinitions.getInstance().lookup("PROTECTION_DESTINATION_VALUE").getObjectId() + "/1/1=";
        String config = active();
        for (int i = 0; i < 100 && config.indexOf(loss + "00000041") < 0; i++) {
            Thread.sleep(100);
            config = active();
        }
        assertTrue(config, config.indexOf(loss + "00000041") >= 0);
    }
}
