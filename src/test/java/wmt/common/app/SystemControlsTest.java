package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import org.junit.Test;

import syviza.definition.AttributeTypes;
import syviza.definition.ObjectIds;
import unnamed.ModelDescriptor;
import unnamed.ComponentId;
import unnamed.ConfigPanel;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.DiagnosticViewModel;
import unnamed.GetRequestType;
import unnamed.IntegerAttribute;
import unnamed.LineEncoding;
import unnamed.MessageBase;
import unnamed.ModelSet;
import unnamed.ProtectionType;
import unnamed.RequestFlags;
import unnamed.ServiceController;
import unnamed.Transaction;
import wmt.common.components.ViewComponent;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

/**
 * The system controls screen's view of the DAC (the stand-in's slot 3) lists its four
 * tributaries and shows a tributary loopback the device holds with its auto-off countdown, and the
 * result of a running PRBS test; a loopback set on tributary 3 on the circuit loopbacks screen's
 * tributary table (ConfigPanel, as LoopbackViewFactory builds it) reaches the device.
 */
public class SystemControlsTest {

    private static String find(Component c, String pattern) {
        if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().matches(pattern))
            return ((JLabel) c).getText();
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                String text = find(child, pattern);
                if (text != null)
                    return text;
            }
        return null;
    }

    /** The first component of the type under c, of the name too when one is given. */
    private static Component first(Component c, Class type, String name) {
        if (type.isInstance(c) && (name == null || name.equals(c.getName())))
            return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = first(child, type, name);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static JRadioButton button(Component c, int n, int[] seen) {
        if (c instanceof JRadioButton && seen[0]++ == n)
            return (JRadioButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JRadioButton b = button(child, n, seen);
                if (b != null)
                    return b;
            }
        return null;
    }

    private static IntegerAttribute value(ContextIdentifier slot, syviza.definition.ObjectDef object, int value) {
        IntegerAttribute a = new IntegerAttribute(slot, object, 1);
        a.setInt(value);
        return a;
    }

    /** Fits a module of the type code in slot 3 and reads the terminal's slots again. */
    private static void fit(int type) throws Exception {
        ContextIdentifier terminal = ContextIdentifier.PRIMARY;
        IntegerAttribute active = new IntegerAttribute(terminal, syviza.definition.PortProperties.ACTIVE_TYPE, 3);
        active.setInt(type);
        IntegerAttribute configured = new IntegerAttribute(terminal, syviza.definition.PortProperties.CONFIGURED_TYPE, 3);
        configured.setInt(type);
        DeviceSession.put(new MessageBase[] {active, configured});
        // On the event thread, as Refresh All: the session's transactions are the event thread's.
        unnamed.Scope slots = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        SwingUtilities.invokeAndWait(() -> slots.refresh());
    }

    /**
     * The session with a DAC in slot 3 (the stand-in's second radio), its interfaces, which Commit All
     * needs, read before the module changes, as the client reads them at its start (first asked with
     * the DAC just fitted, they stay invalid); whichever test runs first fits the DAC.
     */
    private static ServiceController withDac() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        DeviceSession.open(ComponentId.terminalIpAddressModel);
        fit(3);
        return session;
    }

    @Test
    public void aLoopbackCountsDownAPrbsTestShowsItsResultAndTributary3sLoopbackReachesTheDevice() throws Exception {
        ServiceController session = withDac();
        try {
            run(session);
            setLoopback();
        } finally {
            restore(session);
        }
    }

    /** Another module picked after the DAC: the screen lets the DAC's models go, its alarm definitions among them. */
    @Test
    public void theDacsModelsAreLetGoWhenAnotherModuleIsPicked() throws Exception {
        final ServiceController session = withDac();
        try {
            final Object screen = new Object();
            assertTrue(open(session, screen).allValid());
            // As ViewController.selectPresenter's release of the screen's models, on the event thread.
            SwingUtilities.invokeAndWait(() -> session.release(screen));
        } finally {
            restore(session);
        }
    }

    /**
     * A line's PRBS toggle, shown before Refresh All (the session started over), switched
     * on after it on the screen's panel reaches the device with Commit All.
     */
    @Test
    public void aPrbsTestSwitchedOnALineShownBeforeRefreshAllReachesTheDevice() throws Exception {
        final ServiceController session = withDac();
        try {
            final DiagnosticViewModel screen = refreshed(session, e -> { });
            final ViewComponent view = screen.getParametersView();
            // E1 2 picked again, its toggle switched on.
            SwingUtilities.invokeAndWait(() -> view.getSource().setSelectionInterval(1, 1));
            SwingUtilities.invokeAndWait(() -> ((javax.swing.AbstractButton) first(first(screen.getComponent(), Component.class, "diagnosticControlTimerView"), Component.class, "onButton")).doClick());
            DeviceSession.commit();
            int command = 0;
            for (int i = 0; i < 100 && command == 0; i++) {
                Thread.sleep(100);
                command = read(AttributeTypes.command, 2);
            }
            assertEquals(-1, command);
        } finally {
            restore(session);
        }
    }

    /**
     * E1 2, picked before Refresh All, stays picked, and the tributary table's selection
     * is changed on the event thread only, as the screen's table reads it, while the view is
     * prepared again.
     */
    @Test
    public void theLinePickedBeforeRefreshAllStaysPickedOnTheEventThread() throws Exception {
        final ServiceController session = withDac();
        try {
            final boolean[] offEventThread = new boolean[1];
            final ViewComponent view = refreshed(session, e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread()).getParametersView();
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(offEventThread[0]);
            assertEquals(1, view.getSource().getMinSelectionIndex());
        } finally {
            restore(session);
        }
    }

    /**
     * The DAC's diagnostics view with E1 2 picked in its tributary table (its toggle shown), then
     * Refresh All's session start and the loads it leaves queued on the event thread, awaited; the
     * listener hears the table's selection from the session's start on.
     */
    private static DiagnosticViewModel refreshed(final ServiceController session, ListSelectionListener listener) throws Exception {
        final DiagnosticViewModel screen = (DiagnosticViewModel) open(session, new Object()).getModels()[0];
        final ViewComponent view = screen.getParametersView();
        // The models the session's start loads again: the lines' PRBS states and the lines.
        final ModelSet loaded = session.open(new ModelDescriptor[] {new ModelDescriptor(ComponentId.prbsModel, ProtectionType.LEVEL_C),
            new ModelDescriptor(ComponentId.tributaryModel, ProtectionType.LEVEL_C)}, session.resolve(ContextId.SLOT3));
        SwingUtilities.invokeAndWait(() -> view.getSource().setSelectionInterval(1, 1));
        view.getSource().addListSelectionListener(listener);
        SwingUtilities.invokeAndWait(() -> session.start());
        SwingUtilities.invokeAndWait(() -> { });
        for (int i = 0; i < 300 && !(ready(view) && ready(loaded.getModels()[0]) && ready(loaded.getModels()[1])); i++)
            Thread.sleep(100);
        return screen;
    }

    private static boolean ready(Object model) {
        return ((wmt.common.framework.AbstractService) model).isServiceReady();
    }

    /** The stand-in's RAC put back in slot 3. */
    private static void restore(ServiceController session) throws Exception {
        fit(2);
        for (int i = 0; i < 150; i++) {
            ProtectableComponent c = session.resolve(ContextId.SLOT3);
            if (c != null && c.getPhysicalComponentType(c.getPrimaryPhysicalLocation()) == ModuleType.RAC
                && session.resolve(ContextId.SLOT2) != null)
                break;
            Thread.sleep(100);
        }
    }

    /** The DAC's diagnostics view model, opened for a screen once slot 3 holds the DAC. */
    private static ModelSet open(final ServiceController session, final Object screen) throws Exception {
        ProtectableComponent dac = null;
        for (int i = 0; i < 300 && dac == null; i++) {
            ProtectableComponent c = session.resolve(ContextId.SLOT3);
            if (c != null && c.getPhysicalComponentType(c.getPrimaryPhysicalLocation()) == ModuleType.DAC)
                dac = c;
            Thread.sleep(100);
        }
        assertNotNull(dac);
        // Opened on the event thread, as a screen opens its models.
        final ProtectableComponent module = dac;
        final ModelSet[] opened = new ModelSet[1];
        SwingUtilities.invokeAndWait(() -> {
            opened[0] = session.open(new ModelDescriptor[] {new ModelDescriptor(ComponentId.diagnosticViewModel, ProtectionType.LEVEL_C)}, module);
            session.dispatch(screen, opened[0], new TrackerListener[] {new TrackerListener() {
                public void trackerEventArrived(ProgressEvent event) {
                }
            }});
        });
        ModelSet models = opened[0];
        for (int i = 0; i < 300 && !models.allValid(); i++)
            Thread.sleep(100);
        return models;
    }

    private static void run(final ServiceController session) throws Exception {
        ModelSet models = open(session, new Object());
        ViewComponent view = ((DiagnosticViewModel) models.getModels()[0]).getParametersView();
        assertTrue(view.isModelValid());
        // The tributary table lists the DAC's tributaries (its capabilities' channel count).
        assertEquals(4, view.getSettings().getRowCount());
        assertEquals("E1 3", view.getSettings().getValueAt(2, 1));

        // Tributary 1 looped back on its receive side for a minute, as the diagnostics model
        // writes it; a PRBS test started on it.
        ContextIdentifier slot = ContextIdentifier.fromTypeName(ContextId.SLOT3, true);
        DeviceSession.put(new MessageBase[] {value(slot, ObjectIds.TRIB_ENCODING, LineEncoding.RECEIVE.getEncoding()),
            value(slot, ObjectIds.TRIB_VALUE, 60), value(slot, AttributeTypes.command, -1)});
        String countdown = null;
        for (int i = 0; i < 300 && countdown == null; i++) {
            countdown = find(view.getRootComponent(), "00:00:[0-5][0-9]");
            Thread.sleep(100);
        }
        assertNotNull(countdown);
        JTable results = (JTable) first(view.getEditorComponent(), JTable.class, null);
        String seconds = "0";
        for (int i = 0; i < 300 && "0".equals(seconds); i++) {
            seconds = String.valueOf(results.getValueAt(0, 1));
            Thread.sleep(100);
        }
        assertTrue(Integer.parseInt(seconds) > 0);
        assertEquals("0", String.valueOf(results.getValueAt(5, 1)));
    }

    /** Tributary 3 picked on the circuit loopbacks screen, its loopback chosen, Commit All. */
    private static void setLoopback() throws Exception {
        // Built on the event thread, as the client builds its screens.
        final unnamed.Scope scope = DeviceSession.scope().withFramework(ContextId.SLOT3);
        final ConfigPanel[] built = new ConfigPanel[1];
        SwingUtilities.invokeAndWait(() -> built[0] = new ConfigPanel(scope, false));
        final ConfigPanel screen = built[0];
        final JTable tributaries = (JTable) first(screen.getComponent(), JTable.class, null);
        for (int i = 0; i < 300 && tributaries.getRowCount() < 4; i++)
            Thread.sleep(100);
        assertEquals(4, tributaries.getRowCount());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tributaries.setRowSelectionInterval(2, 2);
                // The loopback choice of tributary 3: no loopback, then the loopback mode.
                button(screen.getComponent(), 1, new int[1]).doClick();
            }
        });
        DeviceSession.commit();
        int loopback = 0;
        for (int i = 0; i < 300 && loopback == 0; i++) {
            Thread.sleep(100);
            loopback = read(syviza.definition.ObjectDefinitions.LOOPBACK, 3);
        }
        assertEquals(1, loopback);
    }

    /** A value of slot 3's given instance, read from the device. */
    private static int read(syviza.definition.ObjectDef object, int instance) throws Exception {
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT3, true), object, instance)), RequestFlags.of(GetRequestType.GET), 30000);
        return ((IntegerAttribute) reply.toEntryArray()[0]).getValue();
    }
}
