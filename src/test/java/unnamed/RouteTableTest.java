package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;

import org.junit.Test;

import portal.publishers.BundleTable;
import syviza.definition.SystemTables;

/**
 * Job 21 (networking, routes): a route added on the route table of the networking screen and
 * edited there is written to the device by the session's commit (Commit All).
 */
public class RouteTableTest {

    @Test(timeout = 60000)
    public void aRouteAddedOnTheScreenReachesTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope();
        final AlarmsPanel[] routes = new AlarmsPanel[1];
        EventQueue.invokeAndWait(() -> routes[0] = new AlarmsPanel(scope));
        final FilterableTable table = routes[0].toolbar.getFilterableTable();
        for (int i = 0; i < 300 && table.getTable().getRowCount() == 0; i++)
            Thread.sleep(100);
        final int rows = table.getTable().getRowCount();
        // The apply button's task, as the button runs it once the screen shows (a headless test
        // shows nothing).
        EventQueue.invokeAndWait(() -> {
            routes[0].refreshItems();
            new RowAlarmTask((BundleTable) table.dataSource, routes[0].createActions(), table).run();
        });
        assertEquals(rows + 1, table.getTable().getRowCount());
        assertTrue(table.getTable().isCellEditable(rows, 0));
        EventQueue.invokeAndWait(() -> {
            table.getTable().setValueAt(new IpAddress("10.3.0.0"), rows, 0);
            table.getTable().setValueAt(new IpAddress("192.168.1.250"), rows, 3);
        });
        DeviceSession.commit();
        byte[] address = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {10, 3, 0, 0}, address); i++) {
            Thread.sleep(100);
            address = DeviceSession.read(SystemTables.ROUTE_ADDRESS, rows + 1);
        }
        assertArrayEquals(new byte[] {10, 3, 0, 0}, address);
    }
}
