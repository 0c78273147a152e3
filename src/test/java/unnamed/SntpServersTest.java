package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import portal.publishers.ColumnList;
import portal.ui.widgets.ListEditorWidget;
import syviza.definition.Attributes;

/**
 * Date and time: two servers added on the SNTP server list of the time screen and typed
 * in, key by key, are written to the device's server slots by the session's commit (Commit All).
 */
public class SntpServersTest {

    /**
     * [Add] (its action: the editor's first value appended to the list; the button is enabled as
     * the shown list changes), then the address typed into the new row's cell key by key.
     */
    private static void add(ColumnList list, JTable servers, String address) throws Exception {
        final int rows = servers.getRowCount();
        EventQueue.invokeAndWait(() -> list.add(new IpAddress("0.0.0.0")));
        for (int i = 0; i < 300 && servers.getRowCount() == rows; i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> servers.editCellAt(rows, 0));
        final JTextComponent field = (JTextComponent) servers.getEditorComponent();
        EventQueue.invokeAndWait(() -> field.selectAll());
        for (int i = 0; i < address.length(); i++) {
            final int at = i;
            EventQueue.invokeAndWait(() -> {
                field.replaceSelection(address.substring(at, at + 1));
            });
            // A text that is no address yet is looked up off the event thread.
            Thread.sleep(100);
        }
        EventQueue.invokeAndWait(() -> servers.getCellEditor().stopCellEditing());
    }

    @Test(timeout = 60000)
    public void serversAddedOnTheScreenReachTheDevice() throws Exception {
        final ServiceController session = DeviceSession.start();
        final SntpSettingsPanel[] screen = new SntpSettingsPanel[1];
        EventQueue.invokeAndWait(() -> screen[0] = new SntpSettingsPanel(session.getProtocolFactory()));
        // The server list read as the screen reads it once shown (a headless screen shows nothing).
        Field list = ListEditorWidget.class.getDeclaredField("selection");
        list.setAccessible(true);
        ColumnList servers = (ColumnList) list.get(screen[0].portField);
        servers.addListener(new Notifiable() {
            public void run() {
            }
        });
        JTable table = screen[0].portField.getTable();
        for (int i = 0; i < 300 && table.getRowCount() == 0; i++)
            Thread.sleep(100);
        int rows = table.getRowCount();
        // SNTP on: the servers can be edited (the enable box's handler; a headless screen binds
        // nothing).
        EventQueue.invokeAndWait(() -> screen[0].portField.setEnabled(true));
        add(servers, table, "10.0.0.31");
        add(servers, table, "10.0.0.32");
        assertEquals(rows + 2, table.getRowCount());
        DeviceSession.commit();
        byte[] second = null;
        for (int i = 0; i < 300 && !Arrays.equals(new byte[] {10, 0, 0, 32}, second); i++) {
            Thread.sleep(100);
            second = DeviceSession.read(Attributes.SNTP_SERVERS, rows + 2);
        }
        assertArrayEquals(new byte[] {10, 0, 0, 32}, second);
        assertArrayEquals(new byte[] {10, 0, 0, 31}, DeviceSession.read(Attributes.SNTP_SERVERS, rows + 1));
    }
}
