package unnamed;

import static org.junit.Assert.assertEquals;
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
 * Job 31 (event browser): the session's correlated event log keeps the terminal's log entries in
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

    @Test
    public void theDevicesLogEntriesReachTheLog() throws Exception {
        // Entry 1 of the device's alarm log table (OID 1.3.6.1.4.1.147.77.7.3), up to the last index.
        IntValue entry = new IntValue(new InstanceOid(new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 0}), new InstanceInt(1));
        DeviceSession.put(new MessageBase[] {value("LAST_ALARM_INDEX", new IntValue(0), "1".getBytes()),
            value("EVENT_OID", entry, new byte[] {7, 3, 1, 2, 2, 3}), value("CONTEXT", entry, "slot1".getBytes()),
            value("ALARM_STATUS", entry, "1".getBytes()), value("DATE_AND_TIME", entry, new byte[] {7, -22, 12, 12, 20, 30, 0, 0, 43, 0, 0}),
            value("DESCRIPTION", entry, "rejected".getBytes()), value("DETAIL", entry, "0".getBytes())});
        AlarmLogModel log = (AlarmLogModel) DeviceSession.open(ComponentId.terminalCorrelatedAlarmLogModel);
        AlarmEvent read = null;
        for (int i = 0; i < 300 && read == null; i++) {
            for (Object item : new ArrayList(log.getItems()))
                if (((AlarmEvent) item).getPriority() == 1)
                    read = (AlarmEvent) item;
            Thread.sleep(100);
        }
        assertEquals("Invalid software", read.getName());
        assertEquals(ContextId.SLOT1, read.getSlot());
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
