package unnamed;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The DAC's tributary-line table on the plug-ins screen lists its lines, and
 * a line's name changed there is written by Commit All and read again at Refresh All.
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
        // the stand-in's E1 1-4: number, enabled, name and status (E1 1's as a first attempt left it)
        assertEquals(4, table.getRowCount());
        final ContextIdentifier dac = ContextIdentifier.fromTypeName(ContextId.SLOT3, true);
        final String before = new String(DeviceSession.read(dac, syviza.definition.ObjectDefs.tributaryName, 1));
        assertEquals(before, nameOf(table));
        // as long as the name column takes it (128); before, the object took 32, and the read
        // of the reply ended the connection
        final String name = (before.startsWith("Line A") ? "Line B " : "Line A ") + "0123456789".repeat(10).substring(7);
        SwingUtilities.invokeAndWait(() -> table.getModel().setValueAt(name, 0, 2));
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        assertEquals(name, new String(DeviceSession.read(dac, syviza.definition.ObjectDefs.tributaryName, 1)));
        SwingUtilities.invokeAndWait(() -> session.start());
        for (int i = 0; i < 300 && !name.equals(nameOf(table)); i++)
            Thread.sleep(100);
        assertEquals(name, nameOf(table));
    }

    /** The first line's name as the table shows it, read on the event thread as the table reads it. */
    private static Object nameOf(final JTable table) throws Exception {
        final Object[] name = new Object[1];
        SwingUtilities.invokeAndWait(() -> name[0] = table.getModel().getValueAt(0, 2));
        return name[0];
    }
}
