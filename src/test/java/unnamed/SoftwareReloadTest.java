package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;

import org.junit.Test;

import wmt.common.components.SensorSelectionTable;
import wmt.common.framework.PhysicalLocation;

/**
 * File > [RELOAD_SCREEN] on the software screen reads the modules' detection and the
 * protected contexts again; the status table's rows, read right after it as its repaint reads them,
 * still list the modules (the progress sensor asked its unread filter for every module its unread
 * detection did not report). A class of its own: its load is the session's first, as the loads
 * stuck after F5 were.
 */
public class SoftwareReloadTest {

    @Test(timeout = 120000)
    public void theModulesStayListedWhileReloadScreenReadsThemAgain() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final ServiceController session = DeviceSession.start();
        final SensorSelectionTable table = SoftwareLoadTest.table();
        final java.util.List<String> listed = new java.util.ArrayList<>();
        final java.util.List<String> reread = new java.util.ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            final GuiManager gui = new GuiManager(MainFrame.createFrame(options -> { }));
            gui.setSession(session);
            listed.addAll(locations(table));
            gui.navigateTo(new ScreenIdentifier("ReloadScreen"));
            reread.addAll(locations(table));
            gui.frame.dispose();
        });
        assertTrue("no module rows", !listed.isEmpty());
        assertEquals(listed, reread);
    }

    /**
     * A load started right after the session starts over, as at F5 (the slots then give
     * new component objects), ends: the load's modules are those the table listed at its start.
     */
    @Test(timeout = 120000)
    public void aLoadStartedRightAfterTheSessionStartsOverEnds() throws Exception {
        final ServiceController session = DeviceSession.start();
        SoftwareLoadTest.table();
        EventQueue.invokeAndWait(() -> session.start());
        assertTrue("the load did not end", SoftwareLoadTest.load("RADIO-05_05_32.bdf", "radio image").isValid());
    }

    /** The location column of the status table's rows, as its repaint reads them. */
    private static java.util.List<String> locations(SensorSelectionTable table) {
        java.util.List<String> locations = new java.util.ArrayList<>();
        for (int row = 0; row < table.getSettings().getRowCount(); row++)
            locations.add(((PhysicalLocation[]) table.getValue(row, 1))[0].getLabel());
        return locations;
    }
}
