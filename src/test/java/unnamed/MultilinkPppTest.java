package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.util.Arrays;

import org.junit.Test;

import portal.publishers.BundleTable;
import syviza.definition.AttributeIds;
import syviza.definition.Definitions;
import wmt.common.framework.ConnectionManager;

/**
 * Networking, Multilink PPP: a bundle added on the Multilink PPP tab's bundle table is
 * written to the device's PPP table by the session's commit (Commit All); an address added on the
 * multiple-addressing tab is written to its interface's row, and the address tab shows it.
 */
public class MultilinkPppTest {

    private static int read(syviza.definition.ObjectDef object, int row) {
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new IntegerAttribute(ContextIdentifier.PRIMARY, object, row)), RequestFlags.of(GetRequestType.GET), 30000);
        return ((IntegerAttribute) reply.toEntryArray()[0]).getValue();
    }

    @Test(timeout = 60000)
    public void aBundleAddedOnTheScreenReachesTheDevice() throws Exception {
        final Scope scope = DeviceSession.scope();
        final MultilinkPppPanel[] screen = new MultilinkPppPanel[1];
        EventQueue.invokeAndWait(() -> screen[0] = new MultilinkPppPanel(scope));
        final AlarmOptionsPanel bundles = screen[0].bundleTable;
        final FilterableTable table = bundles.getPresenter();
        final BundleTable source = (BundleTable) table.dataSource;
        for (int i = 0; i < 300 && !source.isBound(); i++)
            Thread.sleep(100);
        assertEquals(0, table.getTable().getRowCount());
        // The apply button: its action picks the bundle's interface, then its task adds the row.
        EventQueue.invokeAndWait(() -> {
            new BundleApplyAction(bundles).execute();
            new RowAlarmTask(source, bundles.createActions(), table).run();
        });
        assertEquals(1, table.getTable().getRowCount());
        DeviceSession.commit();
        int bundle = 0;
        for (int i = 0; i < 300 && bundle != 5; i++) {
            Thread.sleep(100);
            bundle = read(Definitions.PPP_INTERFACE, 1);
        }
        // The first free interface of a bundle is 5 (mlppp1), in the bundle's mode (PPP_ENCODING).
        assertEquals(5, bundle);
        assertEquals(ProtocolMode.SECOND.getEncoding(), read(Definitions.PPP_ENCODING, 1));
    }

    @Test(timeout = 60000)
    public void anAddressAddedOnTheMultipleAddressingTabIsWrittenToItsInterfacesRowAndShownOnTheAddressTab() throws Exception {
        // Bundle mlppp2 (interface 6) exists and has an address in its row of the interface table
        // (14, the address tab's ROW_14); eth1 (row 2) has none.
        OctetStringAttribute mlppp2 = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeIds.START_ADDRESS, 14);
        mlppp2.setBytes(new byte[] {10, 30, 0, 1});
        IntegerAttribute bundle = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_INTERFACE, 2);
        bundle.setInt(6);
        IntegerAttribute mode = new IntegerAttribute(ContextIdentifier.PRIMARY, Definitions.PPP_ENCODING, 2);
        mode.setInt(ProtocolMode.SECOND.getEncoding());
        DeviceSession.put(new MessageBase[] {mlppp2, bundle, mode});
        final Scope scope = DeviceSession.scope();
        final NetworkInterfacePanel[] screen = new NetworkInterfacePanel[1];
        EventQueue.invokeAndWait(() -> {
            screen[0] = new NetworkInterfacePanel();
            screen[0].initialize(scope);
        });
        final FilterableTable table = screen[0].mainPanel.getFilterableTable();
        for (int i = 0; i < 300 && table.getTable().getRowCount() < 2; i++)
            Thread.sleep(100);
        assertEquals(2, table.getTable().getRowCount());
        assertEquals(NetworkInterfaceId.forIndex(6), table.getTable().getValueAt(1, 0));
        // The apply button: its action picks the interface (eth1), then its task adds the row.
        EventQueue.invokeAndWait(() -> {
            new ReloadCallback(screen[0]).refresh();
            new RowAlarmTask((BundleTable) table.dataSource, screen[0].createActionHandler(), table).run();
        });
        assertEquals(3, table.getTable().getRowCount());
        EventQueue.invokeAndWait(() -> table.getTable().setValueAt(new IpAddress("10.9.8.7"), 2, 1));
        DeviceSession.commit();
        byte[] eth1 = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {10, 9, 8, 7}, eth1); i++) {
            Thread.sleep(100);
            eth1 = DeviceSession.read(AttributeIds.START_ADDRESS, 2);
        }
        assertArrayEquals(new byte[] {10, 9, 8, 7}, eth1);
        assertArrayEquals(new byte[] {10, 30, 0, 1}, DeviceSession.read(AttributeIds.START_ADDRESS, 14));
        // The address tab's model (its rows in instance order) shows both rows, mlppp2's as its own.
        InterfaceAddressModel addresses = (InterfaceAddressModel) DeviceSession.open(ComponentId.terminalIpAddressModel);
        for (int i = 0; i < 300 && !new IpAddress("10.30.0.1").equals(addresses.getItems()[13].getAddress()); i++)
            Thread.sleep(100);
        assertEquals(new IpAddress("10.9.8.7"), addresses.getItems()[1].getAddress());
        assertEquals(new IpAddress("10.30.0.1"), addresses.getItems()[13].getAddress());
    }
}
