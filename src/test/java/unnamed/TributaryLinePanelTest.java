package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * Issue 92, 2 (job 18): the DAC's tributary-line table on the plug-ins screen lists its lines, and
 * a line's name changed there is written by Commit All.
 */
public class TributaryLinePanelTest {

    /** The stand-in's slot 3 holds a DAC. */
    @BeforeClass
    public static void fitADac() {
        System.setProperty("device.fit", "3=3");
        java.awt.GraphicsEnvironment.isHeadless();
    }

    @Test
    public void theDacsLinesAreListedAndANameChangedThereIsCommitted() throws Exception {
        final ServiceController session = DeviceSession.start();
        DeviceSession.resolve(ContextId.SLOT3);
        final JTable table = (JTable) PluginScreenTest.find(
            PluginScreenTest.showPresenter(session, ContextId.SLOT3, ModuleType.DAC, TributaryLinePanel.class), JTable.class);
        for (int i = 0; i < 300 && table.getRowCount() < 4; i++)
            Thread.sleep(100);
        // the stand-in's E1 1-4: number, enabled, name and status
        assertEquals(4, table.getRowCount());
        assertEquals("E1 1", table.getModel().getValueAt(0, 2));
        SwingUtilities.invokeAndWait(() -> table.getModel().setValueAt("Line A", 0, 2));
        DeviceSession.commit();
        String name = syviza.definition.ObjectDefs.tributaryName.getObjectId() + "/12291/1=4c696e652041";
        for (int i = 0; i < 300 && ProtectionPairingTest.active().indexOf(name) < 0; i++)
            Thread.sleep(100);
        assertTrue(ProtectionPairingTest.active().indexOf(name) >= 0);
    }
}
