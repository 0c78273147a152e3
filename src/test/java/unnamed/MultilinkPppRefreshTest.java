package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import portal.publishers.BundleTable;
import syviza.definition.ProtocolDefinitions;

/**
 * Refresh All on the Multilink PPP tab with bundles committed throws nothing on the
 * event thread and shows the bundle mode again (a class of its own: it leaves bundles on the
 * stand-in, which MultilinkPppTest starts without).
 */
public class MultilinkPppRefreshTest {

    /** The display is looked at before the session's start makes the JVM headless (DeviceStandInStarter). */
    @BeforeClass
    public static void display() {
        java.awt.GraphicsEnvironment.isHeadless();
    }

    static MultilinkPppPanel[] show(final Scope scope) throws Exception {
        final MultilinkPppPanel[] screen = new MultilinkPppPanel[1];
        EventQueue.invokeAndWait(() -> {
            screen[0] = new MultilinkPppPanel(scope);
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.getContentPane().add(screen[0].getPanel());
            frame.setSize(1000, 700);
            frame.setVisible(true);
        });
        return screen;
    }

    @Test(timeout = 90000)
    public void theClockSourceCombosShowTheDevicesValues() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        // The device holds a clock source port no option has (3), and its own clock source.
        IntegerAttribute port = new IntegerAttribute(ContextIdentifier.PRIMARY, ProtocolDefinitions.CLOCK_SOURCE_PORT_KEY, 0);
        port.setInt(3);
        DeviceSession.put(new MessageBase[] {port});
        final Scope scope = DeviceSession.scope();
        final MultilinkPppPanel[] screen = show(scope);
        final DeviceHandle ports = (DeviceHandle) scope.getCachedPublisher(ProtocolDefinitions.CLOCK_SOURCE_PORT_KEY);
        EventQueue.invokeAndWait(() -> {
            ports.start();
            ports.getRoot().refresh();
        });
        final Object[] shown = new Object[2];
        for (int i = 0; i < 300 && !(shown[1] instanceof EncodedEnumeration && ((EncodedEnumeration) shown[1]).getEncoding() == 3); i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> {
                shown[0] = screen[0].portSelector.getComboBox().getSelectedItem();
                shown[1] = screen[0].clockSourceSelector.getComboBox().getSelectedItem();
            });
        }
        port.setInt(1);
        DeviceSession.put(new MessageBase[] {port});
        assertEquals(ClockSourceType.TDM, shown[0]);
        // Not the first option ([primary]).
        assertEquals(3, ((EncodedEnumeration) shown[1]).getEncoding());
    }

    /** The third clock source type chosen, then TDM again: the port field (Trib Number) shows again. */
    @Test(timeout = 90000)
    public void thePortFieldShowsAgainAfterTheThirdClockSourceType() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final MultilinkPppPanel[] screen = show(DeviceSession.scope());
        final Object[] shown = new Object[1];
        for (int i = 0; i < 300 && shown[0] != ClockSourceType.TDM; i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> shown[0] = screen[0].portSelector.getComboBox().getSelectedItem());
        }
        assertEquals(ClockSourceType.TDM, shown[0]);
        final boolean[] visible = new boolean[2];
        EventQueue.invokeAndWait(() -> {
            screen[0].portSelector.getComboBox().setSelectedItem(ClockSourceType.THIRD_SOURCE);
            visible[0] = screen[0].clockSourcePortGroup.getComponent().isVisible();
            screen[0].portSelector.getComboBox().setSelectedItem(ClockSourceType.TDM);
            visible[1] = screen[0].clockSourcePortGroup.getComponent().isVisible();
        });
        assertFalse(visible[0]);
        assertTrue(visible[1]);
    }

    @Test(timeout = 90000)
    public void refreshAllWithBundlesThrowsNothingAndShowsTheModeAgain() throws Exception {
        // Needs a display (as CI's xvfb run gives): the mode's combo follows its value while it shows.
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final Scope scope = DeviceSession.scope();
        final MultilinkPppPanel[] screen = show(scope);
        final AlarmOptionsPanel bundles = screen[0].bundleTable;
        final FilterableTable table = bundles.getPresenter();
        final BundleTable source = (BundleTable) table.dataSource;
        for (int i = 0; i < 300 && !source.isBound(); i++)
            Thread.sleep(100);
        // Two bundles with [apply] and Commit All.
        for (int bundle = 0; bundle < 2; bundle++)
            EventQueue.invokeAndWait(() -> {
                new BundleApplyAction(bundles).execute();
                new RowAlarmTask(source, bundles.createActions(), table).run();
            });
        DeviceSession.commit();
        final Object[] mode = new Object[1];
        for (int i = 0; i < 300 && (mode[0] != ProtocolMode.SECOND || table.getTable().getRowCount() != 2); i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> mode[0] = screen[0].bundleModeSelector.getComboBox().getSelectedItem());
        }
        assertEquals(2, table.getTable().getRowCount());
        // Refresh All reads the session's tables again one by one (ItemRegistry.onStatus), here the
        // bundle mode's before the bundles': the mode is unknown meanwhile.
        final DeviceHandle bundleMode = (DeviceHandle) scope.getCachedPublisher(ProtocolDefinitions.BUNDLE_MODE_KEY);
        EventQueue.invokeAndWait(() -> {
            bundleMode.start();
            bundleMode.getRoot().refresh();
        });
        mode[0] = null;
        for (int i = 0; i < 300 && mode[0] != ProtocolMode.SECOND; i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> mode[0] = screen[0].bundleModeSelector.getComboBox().getSelectedItem());
        }
        assertEquals(ProtocolMode.SECOND, mode[0]);
        assertEquals(2, table.getTable().getRowCount());
    }
}
