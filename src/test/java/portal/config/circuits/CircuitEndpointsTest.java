package portal.config.circuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import unnamed.DeviceSession;
import unnamed.Scope;
import wmt.common.framework.ContextId;

/**
 * Job 20 (circuits): the circuit editor's bus chooser offers the terminal's connection points
 * (the endpoint list waited for ever on the DAC GE3's names), and the DAC GE's tributary gets a
 * row in its circuit table (the terminal's Ethernet/TDM bus capacity was 0).
 */
public class CircuitEndpointsTest {

    private static void await(portal.publishers.Operand p) throws InterruptedException {
        p.addListener(new unnamed.Callback2() { public void update() {} });
        for (int i = 0; i < 100 && !p.isBound(); i++)
            Thread.sleep(100);
    }

    @Test(timeout = 60000)
    public void theEditorOffersTheConnectionPointsAndTheTributaryHasARow() throws Exception {
        final Scope scope = DeviceSession.scope().withFramework(ContextId.TERMINAL);
        final Publisher endpoints = CircuitEndpoint.createBundleList(scope);
        await(endpoints);
        // The list fills as the modules' names arrive: wait until the first one is named too.
        for (int i = 0; i < 200 && !(((List) endpoints.getValue()).size() > 2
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
}
