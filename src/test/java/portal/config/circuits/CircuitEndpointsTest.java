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
 * Job 20 (circuits): the circuit editor's bus chooser offers the terminal's connection points
 * (the endpoint list waited for ever on the DAC GE3's names), and the DAC GE's tributary gets a
 * row in its circuit table (the terminal's Ethernet/TDM bus capacity was 0).
 */
public class CircuitEndpointsTest {

    private static void await(portal.publishers.Operand p) throws InterruptedException {
        p.addListener(new unnamed.Callback2() { public void update() {} });
        for (int i = 0; i < 300 && !p.isBound(); i++)
            Thread.sleep(100);
    }

    @Test(timeout = 60000)
    public void theEditorOffersTheConnectionPointsAndTheTributaryHasARow() throws Exception {
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        await(endpoints);
        // The list fills as the modules' names arrive: wait until the first one is named too.
        for (int i = 0; i < 300 && !(((List) endpoints.getValue()).size() > 2
            && ContextId.SLOT1.equals(((CircuitEndpoint) ((List) endpoints.getValue()).get(0)).getConnectable().getContextId())); i++)
            Thread.sleep(100);
        final List list = (List) endpoints.getValue();
        final CircuitConnectable dac = ((CircuitEndpoint) list.get(0)).getConnectable();
        assertEquals(ContextId.SLOT1, dac.getContextId());
        assertTrue(list.size() > 2);
        final ColumnTable rows = CircuitAllocator.create(scope, dac);
        await(rows);
        assertEquals(1, rows.getRowCount());
    }

    /**
     * Issue 54: a circuit added to the editor's circuit table as the circuit dialog's OK adds it
     * (ConnectionCreator: the tributary's port 1 to port 1 of the radio in slot 2) is a row of the
     * device's circuit table, written with Commit All.
     */
    @Test(timeout = 90000)
    public void aCircuitAddedInTheEditorIsWrittenToTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        await(endpoints);
        for (int i = 0; i < 300 && ((List) endpoints.getValue()).size() < 7; i++)
            Thread.sleep(100);
        CircuitConnectable radio = null;
        for (Object endpoint : (List) endpoints.getValue())
            if (radio == null && ContextId.SLOT2.equals(((CircuitEndpoint) endpoint).getConnectable().getContextId()))
                radio = ((CircuitEndpoint) endpoint).getConnectable();
        final CircuitConnectable dac = ((CircuitEndpoint) ((List) endpoints.getValue()).get(0)).getConnectable();
        final CircuitConnectable farEnd = radio;
        final portal.publishers.BundleTable circuits = CircuitSupport.fetchCircuits(scope);
        await(circuits);
        final Publisher encoding = CircuitSupport.buildKeyRoute(scope);
        await(encoding);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                circuits.addRow(CircuitBuilder.newSegment(dac, new PortRange(1, 1), farEnd, new PortRange(1, 1),
                    new CircuitGroup("c", 1), dac.createCircuit((unnamed.EncodingEnum) encoding.getValue()),
                    new wmt.common.framework.SortedChangeSet(), false));
            }
        });
        // Commit All, once more if a commit ends in an error (see ProtectionPairingTest).
        final String row = "/1/1=";
        final String ends = ProtocolObjects.primaryContext.getObjectId() + row + "736c6f7431";
        String config = "";
        for (int commit = 0; commit < 3 && config.indexOf(ends) < 0; commit++) {
            DeviceSession.commit();
            for (int i = 0; i < 150 && config.indexOf(ends) < 0; i++) {
                Thread.sleep(100);
                config = ProtectionPairingTest.active();
            }
        }
        assertTrue(config, config.indexOf(ends) >= 0);
        assertTrue(config, config.indexOf(ProtocolObjects.secondaryContext.getObjectId() + row + "736c6f7432") >= 0);
        assertTrue(config, config.indexOf(ProtocolObjects.circuitId.getObjectId() + row + "00000001") >= 0);
    }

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
        await(endpoints);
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
        await(rows);
        final Object[] shown = new Object[1];
        for (int i = 0; i < 300 && !(shown[0] instanceof CircuitRange && ((CircuitRange) shown[0]).isValid()); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown[0] = table.getTable().getRowCount() > 0 ? table.getTable().getValueAt(0, 0) : null;
                }
            });
        }
        // The device's circuit table as the other tests meet it (row 2 free: with it used, the
        // circuit the next test adds never reached Commit All), read again as Refresh All does.
        final IntegerAttribute free = new IntegerAttribute(ContextIdentifier.PRIMARY, ProtocolObjects.circuitId, row);
        free.setInt(0);
        DeviceSession.put(new MessageBase[] {free});
        scope.refresh();
        for (int i = 0; i < 300 && !(rows.isBound() && rows.getRowCount() == 1 && endpoints.isBound()); i++)
            Thread.sleep(100);
        assertEquals(new PortRange(2, 2), ((CircuitRange) shown[0]).getRange());
    }

    /** An operation giving a fixed value once its one operand is bound. */
    private static portal.publishers.Operation2 giving(final Object value, final portal.publishers.Operand operand) {
        return new portal.publishers.Operation2() {
            public void inverse(Object v) {}
            public Object operate() { return value; }
            public portal.publishers.Operand[] getOperands() { return new portal.publishers.Operand[] {operand}; }
        };
    }

    /**
     * Issue 68: each module's connection points are an operator (OperatorNode) over an operation
     * made anew when the module's values are read again (Refresh All): the operator hears its
     * source for good, so it follows a new operation and its operands (it lost its source as it
     * first bound, and the bus chooser stayed empty once the operation changed).
     */
    @Test
    public void anOperatorFollowsItsOperationAfterItFirstBound() {
        final portal.publishers.FlagPublisher first = new portal.publishers.FlagPublisher("a");
        final portal.publishers.FlagPublisher source = new portal.publishers.FlagPublisher(giving("points", first));
        final portal.publishers.OperatorNode points = new portal.publishers.OperatorNode(source);
        points.addListener(new unnamed.Callback2() { public void update() {} });
        assertEquals("points", points.getValue());
        final portal.publishers.FlagPublisher next = new portal.publishers.FlagPublisher();
        source.setValue(giving("read again", next));
        assertTrue(!points.isBound());
        next.setValue("b");
        assertEquals("read again", points.getValue());
    }
}
