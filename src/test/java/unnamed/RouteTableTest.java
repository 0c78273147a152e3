package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;

import org.junit.Test;

import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import syviza.definition.SystemTables;
import wmt.common.framework.ConnectionManager;

/**
 * Networking, routes: a route added on the route table of the networking screen and
 * edited there is written to the device by the session's commit (Commit All).
 */
public class RouteTableTest {

    @Test(timeout = 60000)
    public void aRouteAddedOnTheScreenReachesTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope();
        final RouteTablePanel[] routes = new RouteTablePanel[1];
        EventQueue.invokeAndWait(() -> routes[0] = new RouteTablePanel(scope));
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

    /** A route removed from between two others leaves the device holding the other two. */
    @Test(timeout = 120000)
    public void aMiddleRouteRemovedLeavesTheOtherTwo() throws Exception {
        final Scope scope = DeviceSession.scope();
        final RouteTablePanel[] routes = new RouteTablePanel[1];
        EventQueue.invokeAndWait(() -> routes[0] = new RouteTablePanel(scope));
        final FilterableTable table = routes[0].toolbar.getFilterableTable();
        final BundleTable rowsShown = (BundleTable) table.dataSource;
        for (int i = 0; i < 300 && table.getTable().getRowCount() == 0; i++)
            Thread.sleep(100);
        final int rows = table.getTable().getRowCount();
        for (int r = rows; r < rows + 2; r++) {
            final int row = r;
            EventQueue.invokeAndWait(() -> {
                routes[0].refreshItems();
                new RowAlarmTask(rowsShown, routes[0].createActions(), table).run();
                table.getTable().setValueAt(new IpAddress("10.6." + row + ".0"), row, 0);
            });
        }
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        // The rows shown are read back from the device's table (each with its instance), as after
        // a Commit All on the screen, by a read started after the commit's end (the table is read
        // every second; a read started before the write shows the old rows until the next one).
        Thread.sleep(1500);
        for (int i = 0; i < 300 && (rowsShown.getRowCount() < rows + 2 || rowsShown.getValue(rows + 1, ColumnTable.INSTANCE_COLUMN) == null); i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> {
            table.getTable().setRowSelectionInterval(rows, rows);
            new SelectedRowsAction(rowsShown, table).run();
        });
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        // The last route takes the middle one's slot; the slot left over is freed (interface 0).
        assertArrayEquals(new byte[] {10, 6, (byte) (rows + 1), 0}, DeviceSession.read(SystemTables.ROUTE_ADDRESS, rows + 1));
        int freed = -1;
        for (int i = 0; i < 150 && freed != 0; i++) {
            Thread.sleep(100);
            freed = ((IntegerAttribute) ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(new IntegerAttribute(
                ContextIdentifier.PRIMARY, SystemTables.ROUTE_INTERFACE, rows + 2)), RequestFlags.of(GetRequestType.GET), 30000).toEntryArray()[0]).getValue();
        }
        assertEquals(0, freed);
    }
}
