package portal.config.circuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import unnamed.CircuitColumn;
import unnamed.DeviceSession;
import unnamed.FilterableTable;
import unnamed.IntegerAttribute;
import unnamed.MessageBase;
import unnamed.ProtectionPairingTest;
import unnamed.Scope;
import unnamed.StringAttribute;
import unnamed.ContextIdentifier;
import syviza.definition.ProtocolObjects;
import wmt.common.framework.ContextId;

/**
 * Circuits: a circuit's port range read from the device is the one the circuit table
 * shows. A class of its own (a JVM and stand-in of its own, see the pom): the circuit it puts in
 * the device's table stays there, and the other circuit tests meet the seeded table.
 */
public class CircuitPortRangeTest {

    /** The display is looked at before the session's start makes the JVM headless (DeviceStandInStarter). */
    @org.junit.BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    /**
     * The editor's far-end ports column shows the port range the device holds for the
     * circuit (row 2: slot4's auxWayside port 1 to port 2 of the radio in slot 3), not the range
     * moved to the radio's top port (CircuitColumn.convert, which the table showed).
     */
    @Test(timeout = 90000)
    public void theTableShowsTheFarEndsPortReadFromTheDevice() throws Exception {
        final int row = 2;
        final StringAttribute near = new StringAttribute(ContextIdentifier.PRIMARY, ProtocolObjects.primaryContext, row);
        near.setValue("slot4");
        final StringAttribute far = new StringAttribute(ContextIdentifier.PRIMARY, ProtocolObjects.secondaryContext, row);
        far.setValue("slot3");
        final syviza.definition.ObjectDef[] numbers = {ProtocolObjects.circuitId, ProtocolObjects.circuitType,
            ProtocolObjects.portCount, ProtocolObjects.primaryKind, ProtocolObjects.primaryStartPort,
            ProtocolObjects.secondaryKind, ProtocolObjects.secondaryStartPort};
        final int[] values = {1, 1, 1, 6, 1, 0, 2};
        final MessageBase[] circuit = new MessageBase[numbers.length + 2];
        for (int i = 0; i < numbers.length; i++) {
            final IntegerAttribute value = new IntegerAttribute(ContextIdentifier.PRIMARY, numbers[i], row);
            value.setInt(values[i]);
            circuit[i] = value;
        }
        circuit[numbers.length] = near;
        circuit[numbers.length + 1] = far;
        DeviceSession.put(circuit);
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        CircuitEndpointsTest.await(endpoints);
        CircuitConnectable bus = null;
        for (int i = 0; i < 300 && bus == null; i++) {
            Thread.sleep(100);
            if (endpoints.isBound())
                for (Object endpoint : (List) endpoints.getValue()) {
                    final CircuitConnectable c = ((CircuitEndpoint) endpoint).getConnectable();
                    if (ContextId.SLOT4.equals(c.getContextId()) && "auxWayside".equals(c.getSubConnectable().getName()))
                        bus = c;
                }
        }
        final ColumnTable rows = CircuitAllocator.create(scope, bus);
        final FilterableTable table = new FilterableTable();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.addColumn(new CircuitColumn("ports", CircuitAllocator.adjustedRangeKey, table.getTable(), true, true));
                table.setDataSource(rows);
            }
        });
        CircuitEndpointsTest.await(rows);
        final Object[] shown = new Object[1];
        for (int i = 0; i < 300 && !(shown[0] instanceof CircuitRange && ((CircuitRange) shown[0]).isValid()); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown[0] = table.getTable().getRowCount() > 0 ? table.getTable().getValueAt(0, 0) : null;
                }
            });
        }
        assertEquals(new PortRange(2, 2), ((CircuitRange) shown[0]).getRange());
    }

    /**
     * Every entry the circuit screen's bus chooser offers can be chosen, as the user
     * chooses it in the combo (before: its last entry, the unconnected end the bundle list carries
     * for the far ends, threw 'Can't find context' and left the circuit table unreadable).
     */
    @Test(timeout = 60000)
    public void everyBusTheChooserOffersCanBeChosen() throws Exception {
        // Needs a display (as CI's xvfb run gives): the chooser takes its entries while it shows.
        org.junit.Assume.assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final Scope scope = DeviceSession.scope();
        final CircuitConfigView[] view = new CircuitConfigView[1];
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new CircuitConfigView(scope, false, wmt.common.framework.CircuitType.ETHERNET_TDM,
                wmt.common.framework.CircuitType.WAYSIDE);
            final javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.getContentPane().add(view[0].getComponent());
            frame.setSize(1000, 700);
            frame.setVisible(true);
        });
        // The bus chooser: the combo that shows endpoints (the other one chooses the size).
        final java.util.Deque<java.awt.Component> open = new java.util.ArrayDeque<>(List.of(view[0].getComponent()));
        while (!(open.peek() instanceof javax.swing.JComboBox && ((javax.swing.JComboBox) open.peek()).getRenderer() instanceof EndpointCellRenderer))
            open.addAll(List.of(((java.awt.Container) open.pop()).getComponents()));
        final javax.swing.JComboBox bus = (javax.swing.JComboBox) open.peek();
        for (int i = 0; i < 300 && bus.getItemCount() < 7; i++)
            Thread.sleep(100);
        // The combo writes a choice in an event of its own (SelectionRunnable): what it throws is caught here.
        final List thrown = new java.util.Vector();
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e)));
        for (int i = 0; i < bus.getItemCount(); i++) {
            final int item = i;
            SwingUtilities.invokeAndWait(() -> bus.setSelectedIndex(item));
        }
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
        assertEquals("[]", thrown.toString());
    }
}
