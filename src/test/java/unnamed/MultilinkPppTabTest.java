package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.publishers.BundleTable;

/**
 * Issue 93, 4: the Multilink PPP tab shown again with bundles committed leaves nothing pending (a
 * class of its own: it leaves bundles on the stand-in, which the other Multilink PPP tests start
 * without).
 */
public class MultilinkPppTabTest {

    /** The display is looked at before the session's start makes the JVM headless (DeviceStandInStarter). */
    @BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    @Test(timeout = 90000)
    public void theTabShownAgainWithBundlesCommittedEditsNothing() throws Exception {
        // Needs a display (as CI's xvfb run gives): the mode's combo follows its value while it shows.
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final Scope scope = DeviceSession.scope();
        final MultilinkPppPanel[] screen = MultilinkPppRefreshTest.show(scope);
        final AlarmOptionsPanel bundles = screen[0].bundleTable;
        final FilterableTable table = bundles.getPresenter();
        final BundleTable source = (BundleTable) table.dataSource;
        for (int i = 0; i < 300 && !source.isBound(); i++)
            Thread.sleep(100);
        final int before = table.getTable().getRowCount();
        // Two bundles with [apply] and Commit All.
        for (int bundle = 0; bundle < 2; bundle++)
            EventQueue.invokeAndWait(() -> {
                new RefreshAction7(bundles).execute();
                new RowAlarmTask(source, bundles.createActions(), table).run();
            });
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        for (int i = 0; i < 300 && session.isConnected(); i++)
            Thread.sleep(100);
        assertEquals(before + 2, table.getTable().getRowCount());
        assertFalse(session.isConnected());
        // The tab hidden and shown again, as the tabbed pane does.
        EventQueue.invokeAndWait(() -> screen[0].getPanel().setVisible(false));
        EventQueue.invokeAndWait(() -> screen[0].getPanel().setVisible(true));
        for (int i = 0; i < 20 && !session.isConnected(); i++)
            Thread.sleep(100);
        assertFalse(session.isConnected());
    }
}
