package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import org.junit.Test;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import syviza.definition.ProtocolAttributes;

/**
 * Terminal summary: the summary lists the terminal's components, the module each slot
 * should hold and the one the device reports, and the terminal itself last.
 */
public class OverviewPanelTest {

    @Test
    public void theSummaryListsTheTerminalsComponents() throws Exception {
        JTable table = table(summary());
        for (int i = 0; i < 300 && !(table.getRowCount() == 5 && "ROOT".equals(String.valueOf(table.getValueAt(4, 1)))); i++)
            Thread.sleep(100);
        // The stand-in's slot 1 holds a DAC-GE, expected and found.
        assertEquals("DAC_GE", String.valueOf(table.getValueAt(0, 0)));
        assertEquals("DAC_GE", String.valueOf(table.getValueAt(0, 1)));
        assertEquals("ROOT", String.valueOf(table.getValueAt(4, 1)));
    }

    /**
     * A channel set nobody keeps is let go. ChannelSet.getInstance builds one on every
     * call and returns the one its scope keeps (weakly); the one built listened to itself through its
     * selection, so the terminal's tables kept every one, and each Refresh All read them all again.
     * The scope's own registry wrapper keeps the one built here.
     */
    @Test
    public void aChannelSetNobodyKeepsIsLetGo() throws Exception {
        java.lang.ref.WeakReference built = new java.lang.ref.WeakReference(ChannelSet.getInstance(DeviceSession.scope().withCachedRegistry()));
        for (int i = 0; i < 50 && built.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertNull(built.get());
    }

    /**
     * The detail and session columns show the values their row reads for its context: the
     * terminal's detail, and its session while its name status is in service (7, green).
     */
    @Test
    public void theDetailAndSessionColumnsShowTheirRowsValues() throws Exception {
        DeviceSession.put(new MessageBase[] {value(ProtocolAttributes.DETAIL, 5), value(ObjectDefs.NAME_TABLE, 7), value(ProtocolAttributes.SESSION_PERCENTAGE, 42)});
        JTable table = table(summary());
        for (int i = 0; i < 300 && !(table.getRowCount() == 5 && "42".equals(String.valueOf(table.getValueAt(4, 4)))); i++)
            Thread.sleep(100);
        assertEquals("5", String.valueOf(table.getValueAt(4, 2)));
        assertEquals("42", String.valueOf(table.getValueAt(4, 4)));
    }

    /** The summary screen, built on the event thread as the client builds its screens. */
    private static Component summary() throws Exception {
        final Scope scope = DeviceSession.scope();
        final Component[] built = new Component[1];
        java.awt.EventQueue.invokeAndWait(() -> built[0] = new OverviewPanel(scope).getPanel());
        return built[0];
    }

    private static IntegerAttribute value(ObjectDef object, int value) {
        IntegerAttribute attribute = new IntegerAttribute(ContextIdentifier.PRIMARY, object, 0);
        attribute.setInt(value);
        return attribute;
    }

    private static JTable table(Component c) {
        if (c instanceof JTable)
            return (JTable) c;
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            JTable found = table(child);
            if (found != null)
                return found;
        }
        return null;
    }
}
