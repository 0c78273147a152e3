package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;

import org.junit.Test;

import portal.publishers.BundleTable;
import syviza.definition.Definitions;
import wmt.common.framework.ConnectionManager;

/**
 * Job 21 (networking, Multilink PPP): a bundle added on the Multilink PPP tab's bundle table is
 * written to the device's PPP table by the session's commit (Commit All).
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
            new RefreshAction7(bundles).execute();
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
}
