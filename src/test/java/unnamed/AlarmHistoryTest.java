package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portal.publishers.Row;
import wmt.common.framework.ZonedDate;

/**
 * Alarm history: the terminal's history rows reach the history screen's table with their
 * source and time.
 */
public class AlarmHistoryTest {

    /** The history is opened while the device holds none; the rows raised then reach it once read again (Refresh All). */
    @Test
    public void theDevicesHistoryRowsReachTheTable() throws Exception {
        final Scope scope = DeviceSession.scope();
        // The alarm I/O lines, read first as the main window's alarm models read them (AlarmIoModel), share EVENT_OID with the history.
        final portal.publishers.ColumnTable lines = SettingsRecordSource.create(scope);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                lines.addListener(new Notifiable() {
                    public void update() {
                    }
                });
            }
        });
        for (int i = 0; i < 300 && !lines.isBound(); i++)
            Thread.sleep(100);
        final AlarmHistoryPanel[] built = new AlarmHistoryPanel[1];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                built[0] = new AlarmHistoryPanel(scope);
            }
        });
        AlarmHistoryPanel panel = built[0];
        for (int i = 0; i < 300 && !panel.alarmsTable.dataSource.isBound(); i++)
            Thread.sleep(100);
        DeviceSession.put(row(7, "terminal", new byte[] {7, -47, 12, 12, 20, 30, 0, 0, 43, 0, 0}, new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 1, 2, 2, 3}));
        DeviceSession.put(row(8, "slot1 port 2", new byte[] {7, -47, 12, 12, 21, 15, 30, 0, 43, 0, 0}, new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 1, 16, 1, 1}));
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                scope.refresh();
            }
        });
        List rows = rows(panel, 2);
        assertEquals(2, rows.size());
        Row first = (Row) rows.get(0);
        assertEquals("slot1 port 2", first.get(SnmpInterfaceTable.colAddress));
        assertEquals(21, ((ZonedDate) first.get(SnmpInterfaceTable.colName)).toCalendar().get(java.util.Calendar.HOUR_OF_DAY));
    }

    /** One history row as the device keeps it: the objects of the history table at one instance. */
    private static MessageBase[] row(int instance, String source, byte[] time, byte[] eventOid) {
        String line = (source + "                                ").substring(0, 32);
        return new MessageBase[] {value("NOTES", instance, "note".getBytes()), value("TIMESTAMP", instance, time),
            value("STATE_FLAGS", instance, "1".getBytes()), value("SOURCE_ADDRESS", instance, ("history entry         " + line + "end").getBytes()),
            value("INDEX_REF", instance, "0".getBytes()), value("EVENT_OID", instance, eventOid),
            value("TYPE", instance, "INU terminal".getBytes()), value("DESCRIPTION", instance, "raised".getBytes()),
            value("SEVERITY", instance, "2".getBytes()), value("ACCESS_STATUS", instance, "0".getBytes())};
    }

    /** A value as the console sends it: octets as they are, other values as their text. */
    private static MessageBase value(String name, int instance, byte[] value) {
        MessageBase m = ObjectDefinitions.createAttribute(ObjectDefinitions.getInstance().find(name), new IntValue(instance), ContextIdentifier.PRIMARY);
        if (m instanceof OctetStringAttribute)
            m.setValue(value);
        else
            m.setText(new String(value));
        return m;
    }

    private static List rows(AlarmHistoryPanel panel, int expected) throws Exception {
        for (int i = 0; i < 300 && panel.alarmsTable.getItems().size() != expected; i++)
            Thread.sleep(100);
        return new ArrayList(panel.alarmsTable.getItems());
    }
}
