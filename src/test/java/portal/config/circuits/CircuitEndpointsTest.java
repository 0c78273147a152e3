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
 * Circuits: the circuit editor's bus chooser offers the terminal's connection points
 * (the endpoint list waited for ever on the DAC GE3's names), and the DAC GE's tributary gets a
 * row in its circuit table (the terminal's Ethernet/TDM bus capacity was 0).
 */
public class CircuitEndpointsTest {

    static void await(portal.publishers.Operand p) throws Exception {
        SwingUtilities.invokeAndWait(() -> p.addListener(new unnamed.Notifiable() { public void update() {} }));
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

    /** The terminal's circuit endpoints, once all seven are listed. */
    private static Publisher endpoints(Scope scope) throws Exception {
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        await(endpoints);
        for (int i = 0; i < 300 && ((List) endpoints.getValue()).size() < 7; i++)
            Thread.sleep(100);
        return endpoints;
    }

    /**
     * A circuit added to the editor's circuit table as the circuit dialog's OK adds it
     * (ConnectionCreator: the tributary's port 1 to port 1 of the radio in slot 2) is a row of the
     * device's circuit table, written with Commit All.
     */
    @Test(timeout = 90000)
    public void aCircuitAddedInTheEditorIsWrittenToTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = endpoints(scope);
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
     * RAC 2 and RAC 3 paired with a circuit on the pair (slot 1 aux to prot0 port 2), the
     * pairing undone as [BYPASS_BUTTON] applies it (its ActionRunner in one transaction, once its
     * operands are bound): nothing is thrown and the circuit's end is on RAC 2 (before: the sizes
     * written back for each end made a RAC's sizes unread for its next end, NullPointerException in
     * the sizes' setup, and the circuit table, left edited, never showed the device's circuits again).
     */
    @Test(timeout = 120000)
    public void aPairingCarryingACircuitIsUndone() throws Exception {
        final Scope device = ProtectionPairingTest.rac2();
        if (!unnamed.ProtectionPairManager.getInstance(device).isPairedWith(ContextId.SLOT2, ContextId.SLOT3))
            ProtectionPairingTest.pair(device);
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        await(endpoints);
        final CircuitConnectable[] ends = new CircuitConnectable[2];
        for (int i = 0; i < 300 && (ends[0] == null || ends[1] == null); i++) {
            Thread.sleep(100);
            for (Object endpoint : (List) endpoints.getValue()) {
                final CircuitConnectable end = ((CircuitEndpoint) endpoint).getConnectable();
                if (ContextId.SLOT1.equals(end.getContextId()) && CircuitKind.auxWaysideKind.equals(end.getSubConnectable()))
                    ends[0] = end;
                if (ContextId.PROT0.equals(end.getContextId()) && end.getCircuitType() == wmt.common.framework.CircuitType.ETHERNET_TDM)
                    ends[1] = end;
            }
        }
        final portal.publishers.BundleTable circuits = CircuitSupport.fetchCircuits(scope);
        await(circuits);
        final Publisher encoding = CircuitSupport.buildKeyRoute(scope);
        await(encoding);
        SwingUtilities.invokeAndWait(() -> circuits.addRow(CircuitBuilder.newSegment(ends[0], new PortRange(1, 1), ends[1], new PortRange(2, 2),
            new CircuitGroup("c", 1), ends[0].createCircuit((unnamed.EncodingEnum) encoding.getValue()), new wmt.common.framework.SortedChangeSet(), false)));
        final Scope pair = DeviceSession.scope().withContext(new unnamed.FrameworkNode(ContextId.PROT0));
        final unnamed.ActionRunner bypass = new unnamed.ActionRunner(ContextId.PROT0, unnamed.ProtectionPairManager.getInstance(pair), unnamed.CircuitModule.createModules(pair));
        for (portal.publishers.Operand operand : bypass.getOperands())
            await(operand);
        SwingUtilities.invokeAndWait(() -> unnamed.TransactionManager.runInTransaction(bypass::run));
        await(circuits);
        assertEquals(ContextId.SLOT2, ((CircuitConnectable) circuits.getValue(circuits.getRowCount() - 1, CircuitSupport.connectors[1].primary)).getContextId());
    }

    /**
     * The circuit dialog lists a radio end's ports (and its free-port check counts them)
     * from the port counts of the connectables, which offered the radio's 63 while its cell in the
     * circuit table offers the terminal's Ethernet/TDM capacity (CircuitAllocator.limitFor), 4.
     */
    @Test(timeout = 60000)
    public void theDialogCountsARadiosPortsAsItsCellDoes() throws Exception {
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = endpoints(scope);
        CircuitConnectable radio = null;
        for (Object endpoint : (List) endpoints.getValue()) {
            final CircuitConnectable end = ((CircuitEndpoint) endpoint).getConnectable();
            if (radio == null && end.getCircuitType() == wmt.common.framework.CircuitType.ETHERNET_TDM
                && (ContextId.SLOT2.equals(end.getContextId()) || ContextId.PROT0.equals(end.getContextId())))
                radio = end;
        }
        final Publisher counts = CircuitSupport.buildSynchEntries(scope);
        await(counts);
        final Publisher capacity = CircuitSupport.buildCountN(scope);
        await(capacity);
        assertEquals(Integer.valueOf(((unnamed.Decimal) capacity.getValue()).intValue()), ((java.util.Map) counts.getValue()).get(radio));
    }

    /**
     * A hot standby pair's circuit sizes wait only for its two sides. The ports in use
     * (the terminal's circuit table, mapped through every context's sizes, the pair's own among
     * them) are read for a ring alone; as an operand they kept the pair's sizes from ever being
     * computed (its header '?', the circuits screen empty after the pairing).
     */
    @Test
    public void aHotStandbyPairsSizesWaitOnlyForItsSides() throws Exception {
        final portal.publishers.FlagPublisher first = new portal.publishers.FlagPublisher("a");
        final portal.publishers.FlagPublisher second = new portal.publishers.FlagPublisher("b");
        final ProtectionSwitch pair = new ProtectionSwitch(DeviceSession.scope().withFramework(ContextId.PROT0),
            wmt.common.framework.ProtectionType.HOT_STANDBY, giving("a", first), giving("b", second), null);
        assertEquals(java.util.Arrays.asList(first, second), java.util.Arrays.asList(pair.getOperands()));
    }

    /** An operation giving a fixed value once its one operand is bound. */
    private static portal.publishers.TwoWayOperation giving(final Object value, final portal.publishers.Operand operand) {
        return new portal.publishers.TwoWayOperation() {
            public void inverse(Object v) {}
            public Object operate() { return value; }
            public portal.publishers.Operand[] getOperands() { return new portal.publishers.Operand[] {operand}; }
        };
    }

    /**
     * Each module's connection points are an operator (OperatorNode) over an operation
     * made anew when the module's values are read again (Refresh All): the operator hears its
     * source for good, so it follows a new operation and its operands (it lost its source as it
     * first bound, and the bus chooser stayed empty once the operation changed).
     */
    @Test
    public void anOperatorFollowsItsOperationAfterItFirstBound() {
        final portal.publishers.FlagPublisher first = new portal.publishers.FlagPublisher("a");
        final portal.publishers.FlagPublisher source = new portal.publishers.FlagPublisher(giving("points", first));
        final portal.publishers.OperatorNode points = new portal.publishers.OperatorNode(source);
        points.addListener(new unnamed.Notifiable() { public void update() {} });
        assertEquals("points", points.getValue());
        final portal.publishers.FlagPublisher next = new portal.publishers.FlagPublisher();
        source.setValue(giving("read again", next));
        assertTrue(!points.isBound());
        next.setValue("b");
        assertEquals("read again", points.getValue());
    }

    /**
     * A screen left and opened again listens to the same operator (the plug-ins
     * screen's module list after a pairing and a Refresh All on another screen): operands read
     * back while nobody listened tell it nothing, so it computes when it is listened to again.
     */
    @Test
    public void anOperatorComputesAgainWhenListenedToAgain() {
        final portal.publishers.FlagPublisher operand = new portal.publishers.FlagPublisher("a");
        final portal.publishers.OperatorNode points = new portal.publishers.OperatorNode(
            new portal.publishers.FlagPublisher(giving("points", operand)));
        final unnamed.Notifiable screen = new unnamed.Notifiable() { public void update() {} };
        points.addListener(screen);
        operand.reset();
        points.removeListener(screen);
        operand.setValue("b");
        points.addListener(screen);
        assertEquals("points", points.getValue());
    }

    /**
     * The protection and circuit screens hand their drawing panel the module views made
     * anew at each Refresh All; it lets the views drawn before go (the debug view behind the panel
     * kept each one, with the module panels it holds, and their listeners on the modules' tables).
     */
    @Test
    public void theViewsDrawnBeforeAreLetGo() throws Exception {
        final unnamed.CircuitHighlightPanel drawing = new unnamed.CircuitHighlightPanel(new unnamed.ComponentContainer(), DeviceSession.scope(), new unnamed.CircuitDisplayOptions());
        final portal.publishers.FlagPublisher[] view = {new portal.publishers.FlagPublisher("drawn")};
        final java.lang.ref.WeakReference before = new java.lang.ref.WeakReference(view[0]);
        SwingUtilities.invokeAndWait(() -> drawing.setCircuits(java.util.Collections.singletonList(icon(view[0]))));
        view[0] = new portal.publishers.FlagPublisher("drawn again");
        SwingUtilities.invokeAndWait(() -> drawing.setCircuits(java.util.Collections.singletonList(icon(view[0]))));
        for (int i = 0; i < 50 && before.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertTrue(before.get() == null);
    }

    /** A module view whose publisher is the one given. */
    private static unnamed.CircuitItemHost icon(final Publisher view) {
        return (unnamed.CircuitItemHost) java.lang.reflect.Proxy.newProxyInstance(CircuitEndpointsTest.class.getClassLoader(),
            new Class[] {unnamed.CircuitItemHost.class}, (proxy, method, args) -> "getPanel".equals(method.getName()) ? view : null);
    }
}
