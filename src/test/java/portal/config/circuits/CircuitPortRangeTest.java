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
 * Job 20 (circuits): a circuit's port range read from the device is the one the circuit table
 * shows. A class of its own (a JVM and stand-in of its own, see the pom): the circuit it puts in
 * the device's table stays there, and the other circuit tests meet the seeded table.
 */
public class CircuitPortRangeTest {

    /**
     * Issue 68: the editor's far-end ports column shows the port range the device holds for the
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
}
