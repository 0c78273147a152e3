package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ButtonStyle;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventOID;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Event browser: the session's correlated event log keeps the terminal's log entries in
 * order, once each; an entry that lowers an alarm clears the raising entry it refers to.
 */
public class AlarmLogModelTest {

    @Test
    public void aLoweringEntryClearsTheEntryItRefersTo() throws Exception {
        AlarmLogModel log = (AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel);
        AlarmDescriptor alarm = new AlarmDescriptor(new EventOID("1.9.7"), "Link down", 4, true, AlarmSeverity.MAJOR, null);
        ZonedDate raisedAt = new ZonedDate(new Date(1000000000000L), TimeZone.getTimeZone("UTC"));
        ZonedDate loweredAt = new ZonedDate(new Date(1000000060000L), TimeZone.getTimeZone("UTC"));
        int before = log.getItems().size();
        log.report(alarm, "terminal", "Link down", true, "", raisedAt, 5, -1, "raised", 0);
        log.report(alarm, "terminal", "Link down", true, "", raisedAt, 5, -1, "raised", 0);
        log.report(alarm, "terminal", "Link down", false, "", loweredAt, 6, 5, "lowered", 0);
        List entries = log.getItems();
        assertEquals(before + 2, entries.size());
        assertSame(ButtonStyle.RAISED, ((AlarmEvent) entries.get(before)).getState());
        assertSame(ButtonStyle.LOWERED, ((AlarmEvent) entries.get(before + 1)).getState());
    }

    /** A description that ends shortly after "Prot" (no room for a context name there). */
    @Test
    public void anEntryWhoseDescriptionEndsInProtReachesTheLog() throws Exception {
        AlarmLogModel log = (AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel);
        AlarmDescriptor alarm = new AlarmDescriptor(new EventOID("1.9.8"), "Switched", 4, true, AlarmSeverity.MINOR, null);
        ZonedDate at = new ZonedDate(new Date(1000000120000L), TimeZone.getTimeZone("UTC"));
        log.report(alarm, "terminal", "Switched", true, "", at, 9, -1, "Switched to Prot", 0);
        AlarmEvent entry = null;
        for (Object item : new ArrayList(log.getItems()))
            if (((AlarmEvent) item).getPriority() == 9)
                entry = (AlarmEvent) item;
        assertEquals("Switched to Prot", entry.getUserText());
    }

    @Test
    public void theDevicesLogEntriesReachTheLog() throws Exception {
        put(1);
        AlarmEvent read = read((AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel), 1);
        assertEquals("Invalid software", read.getName());
        assertEquals(ContextId.SLOT1, read.getSlot());
    }

    /**
     * The connection lost while the log's polls wait for their replies (the read thread
     * held in a reply whose handling then fails, which ends the read loop as a lost connection does)
     * and made again: an entry the device logs after that reaches the log.
     */
    @Test(timeout = 90000)
    public void anEntryLoggedAfterTheConnectionIsLostAndMadeAgainReachesTheLog() throws Exception {
        AlarmLogModel log = (AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel);
        java.util.concurrent.CountDownLatch release = MultilinkPppTabTest.holdReadThread(() -> {
            throw new IllegalStateException("the connection lost");
        });
        // The log's next polls (every second) sent, their replies behind the held one.
        Thread.sleep(2500);
        release.countDown();
        for (int i = 0; i < 100 && wmt.common.framework.ConnectionManager.getInstance().isConnected(); i++)
            Thread.sleep(100);
        for (int i = 0; i < 100 && !wmt.common.framework.ConnectionManager.getInstance().isConnected(); i++)
            Thread.sleep(100);
        put(2);
        assertNotNull(read(log, 2));
    }

    /** Entries 1 to last of the device's alarm log table (OID 1.3.6.1.4.1.147.77.7.3), and the last index, set on the device. */
    private static void put(int last) throws Exception {
        List values = new ArrayList();
        values.add(value("LAST_ALARM_INDEX", new IntValue(0), String.valueOf(last).getBytes()));
        for (int i = 1; i <= last; i++) {
            IntValue entry = new IntValue(new InstanceOid(new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 0}), new InstanceInt(i));
            values.addAll(java.util.Arrays.asList(value("EVENT_OID", entry, new byte[] {7, 3, 1, 2, 2, 3}), value("CONTEXT", entry, "slot1".getBytes()),
                value("ALARM_STATUS", entry, "1".getBytes()), value("DATE_AND_TIME", entry, new byte[] {7, -22, 12, 12, 20, 30, 0, 0, 43, 0, 0}),
                value("DESCRIPTION", entry, "rejected".getBytes()), value("DETAIL", entry, "0".getBytes())));
        }
        DeviceSession.put((MessageBase[]) values.toArray(new MessageBase[0]));
    }

    /** The log's entry of the index, once read (30 s at most), else null. */
    private static AlarmEvent read(AlarmLogModel log, int index) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Object item : new ArrayList(log.getItems()))
                if (((AlarmEvent) item).getPriority() == index)
                    return (AlarmEvent) item;
            Thread.sleep(100);
        }
        return null;
    }

    /** A value as the console sends it: octets as they are, other values as their text. */
    private static MessageBase value(String name, IntValue instance, byte[] value) {
        MessageBase m = ObjectDefinitions.createAttribute(ObjectDefinitions.getInstance().find(name), instance, ContextIdentifier.PRIMARY);
        if (m instanceof OctetStringAttribute)
            m.setValue(value);
        else
            m.setText(new String(value));
        return m;
    }
}
